package com.norvevik.besoccer.app.news.callbacks

import android.view.View

import com.norvevik.besoccer.app.models.news.Photo

/**
 * Receives the tapped photo together with the view that was clicked.
 */
interface PhotosOnClickListener {

    /**
     * Delegate to trigger on item click
     */
    fun onPhotoOnClick(photo: Photo, view: View)

}
