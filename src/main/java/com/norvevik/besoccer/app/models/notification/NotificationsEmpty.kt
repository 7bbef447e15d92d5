/*
 * A GenericItem with no fields, told apart from other items only by its type.
 */
package com.norvevik.besoccer.app.models.notification

import com.norvevik.besoccer.app.models.GenericItem

class NotificationsEmpty : GenericItem()
