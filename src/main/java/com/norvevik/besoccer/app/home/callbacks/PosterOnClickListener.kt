/*
 * Reports a poster tap with its View and Poster, or a museum poster tap with no arguments.
 */
package com.norvevik.besoccer.app.home.callbacks

import android.view.View

import com.norvevik.besoccer.app.models.home.Poster

interface PosterOnClickListener {
    fun onPosterClicked(view: View, poster: Poster)
    fun onMuseumPosterClicked()
}
