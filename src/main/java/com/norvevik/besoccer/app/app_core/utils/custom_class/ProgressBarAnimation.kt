/*
 * Animates a ProgressBar between two values by setting its progress from the interpolated time on
 * every animation frame.
 */
package com.norvevik.besoccer.app.app_core.utils.custom_class

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation(private val progressBar: ProgressBar, private val startPosition: Float, private val endPosition: Float) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime,t)

        // The blend is linear: a start of 20, an end of 80 and a time of 0.5 give 50, and toInt
        // truncates any fraction.
        val interpPosition: Float = startPosition + ((endPosition - startPosition) * interpolatedTime)
        progressBar.progress = interpPosition.toInt()
    }
}
