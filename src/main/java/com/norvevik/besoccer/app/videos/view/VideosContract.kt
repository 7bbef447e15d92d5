/*
 * Defines how the videos screen and its presenter talk: the presenter reports loading, emptiness,
 * data or failure through View.
 */
package com.norvevik.besoccer.app.videos.view

import com.norvevik.besoccer.app.models.GenericItem

object VideosContract {

    interface View {
        fun showLoading(show: Boolean)
        fun showEmptyView(show: Boolean)
        fun onLoadVideosData(data: List<GenericItem>)
        fun onLoadVideosFailed(error: String?)
    }

    interface Presenter {
        fun loadVideos()
    }
}
