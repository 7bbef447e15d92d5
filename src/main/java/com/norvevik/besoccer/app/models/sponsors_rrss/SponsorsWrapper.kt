/*
 * Holds a nullable list of Sponsor that only this class can assign.
 */
package com.norvevik.besoccer.app.models.sponsors_rrss

import com.norvevik.besoccer.app.models.home.Sponsor

class SponsorsWrapper {

    var sponsors: List<Sponsor>? = null
        private set

}
