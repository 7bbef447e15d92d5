/*
 * Holds a club image URL and a link, both nullable.
 */
package com.norvevik.besoccer.app.models.home

class ClubInfo {
    var image_url: String? = null
    var link: String? = null
}
