/*
 * Carries an optional banner URL as a GenericItem list entry.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem

class AdBets : GenericItem() {

    var bannerUrl: String? = null

}
