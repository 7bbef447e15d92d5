/*
 * A list item grouping a YouTube channel name with its nullable video list.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class LatestYoutube(var channelYoutube: String?, var youtubeList: List<YoutubeVideo>?) :
    GenericItem()
