/*
 * Reports a news tap with both the News item and the tapped View.
 */
package com.norvevik.besoccer.app.home.callbacks

import android.view.View

import com.norvevik.besoccer.app.models.home.News

interface NewsOnClickListener {
    fun onNewsClick(news: News, view: View)
}
