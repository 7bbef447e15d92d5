/*
 * Names a topic, whether it should be active, and the token the change applies to.
 */
package com.norvevik.besoccer.app.models.notification

class EditUserNotificationsRequest(var topic: String?, var isActive: Boolean, var token: String?)
