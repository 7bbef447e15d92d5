/*
 * Home item pairing an optional title with two nullable ClubInfo entries.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class HomeClubInfo(val title: String?, var club1: ClubInfo?, var club2: ClubInfo?) : GenericItem()
