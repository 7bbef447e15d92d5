/*
 * Reports a tap on a club info item by passing the ClubInfo.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.ClubInfo

interface ClubInfoOnclickListener {
    fun onClubInfoClicked(clubInfo: ClubInfo)
}
