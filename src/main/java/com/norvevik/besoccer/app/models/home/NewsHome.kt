/*
 * Wraps a news entry for the home feed. It is built from a HomeConstructor or NewsConstructor,
 * which go to the News constructor and also supply the streaming URL and body, or from a
 * YoutubeVideo, whose fields are copied one by one. Every constructor sets type to SMALL_NEWS.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.utils.stringFormatDate

class NewsHome : News {

    var video_url: String? = null
    var body: String? = null
    var type: Int = 0

    constructor(constructor: HomeConstructor) : super(constructor) {
        this.video_url = constructor.url_streaming
        this.body = constructor.body
        this.type = TYPE.SMALL_NEWS
    }

    constructor(constructor: NewsConstructor) : super(constructor) {
        this.video_url = constructor.url_streaming
        this.body = constructor.body
        this.type = TYPE.SMALL_NEWS
    }

    constructor(video: YoutubeVideo) {
        this.video_url = video.id
        this.title = video.title
        this.img = video.cover_url
        // A null publication date leaves date null, because the safe call skips the reformat.
        this.date = video.publication_date?.stringFormatDate("yyyy-MM-dd HH:mm:ss", "yyy/MM/dd HH:mm:ss")
        this.author = video.channel
        this.type = TYPE.SMALL_NEWS
    }

    interface TYPE {
        companion object {
            val SMALL_NEWS = 0
            val BIG_NEWS = 1
        }
    }
}
