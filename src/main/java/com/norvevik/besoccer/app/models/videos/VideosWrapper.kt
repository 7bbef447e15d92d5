package com.norvevik.besoccer.app.models.videos

import com.norvevik.besoccer.app.models.home.YoutubeVideo

/**
 * Data model for videos request.
 */
class VideosWrapper {
    //region request response fields
    var videos: List<YoutubeVideo>? = null
    //endregion
}
