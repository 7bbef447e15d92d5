/*
 * Holds one news item's media links, body and page links, title and numc, and derives isVideoNews
 * from video_url.
 */
package com.norvevik.besoccer.app.models.news

class NewsDetail(
    var image_url: String? = null,
    var video_url: String? = null,
    var body_url: String? = null,
    var news_url: String? = null,
    val news_title: String? = null,
    val numc: String? = null
) {

    /**
     * False when video_url is null or empty; any other text, even blank spaces, counts as a video.
     */
    val isVideoNews: Boolean
        get() = video_url != null && !video_url!!.equals("", ignoreCase = true)
}
