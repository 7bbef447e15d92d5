package com.norvevik.besoccer.app.models.notification

import com.norvevik.besoccer.app.models.GenericItem

/**
 * A section title row of the notifications screen.
 */
class NotificationSimpleSection(var title: String?) : GenericItem()
