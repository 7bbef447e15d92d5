/*
 * Mirrors NewsHome without a type field. The two constructor payloads go to News and also give the
 * streaming URL and body, while a YoutubeVideo is copied field by field and its video_url comes
 * from video_id.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.utils.stringFormatDate

class NewsVideo : News {

    var video_url: String? = null
    var body: String? = null

    constructor(constructor: HomeConstructor) : super(constructor) {
        this.video_url = constructor.url_streaming
        this.body = constructor.body
    }

    constructor(constructor: NewsConstructor) : super(constructor) {
        this.video_url = constructor.url_streaming
        this.body = constructor.body
    }

    constructor(video: YoutubeVideo) {
        this.video_url = video.video_id
        this.title = video.title
        this.img = video.cover_url
        this.date = video.publication_date?.stringFormatDate("yyyy-MM-dd HH:mm:ss", "yyy/MM/dd HH:mm:ss")
        this.author = video.channel
    }
}
