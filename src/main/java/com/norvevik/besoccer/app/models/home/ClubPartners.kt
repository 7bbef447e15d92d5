/*
 * Wraps a mutable list of sponsors as a single list item.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class ClubPartners (val sponsors: MutableList<Sponsor>) : GenericItem() {
}
