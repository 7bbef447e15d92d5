/*
 * Declares a class with no fields or members.
 */
package com.norvevik.besoccer.app.models.notification

class TeamsWithNotificationsRequest
