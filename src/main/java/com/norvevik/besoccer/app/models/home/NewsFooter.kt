/*
 * An empty list item type that carries no fields beyond GenericItem.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class NewsFooter : GenericItem()
