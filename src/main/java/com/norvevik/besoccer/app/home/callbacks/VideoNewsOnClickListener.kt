/*
 * Reports a tap on a video news entry by passing the NewsVideo item.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.NewsVideo

interface VideoNewsOnClickListener {
    fun onVideoNewsOnClick(item: NewsVideo)
}
