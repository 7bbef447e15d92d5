/*
 * Plain holder for a video's channel, cover, ids, date and title, each nullable and null by
 * default.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class YoutubeVideo : GenericItem() {

    var channel: String? = null
    var cover_url: String? = null
    var id: String? = null
    var publication_date: String? = null
    var title: String? = null
    var video_id: String? = null
}
