/*
 * Home item holding a profile URL and a nullable tweet list, both fixed at construction.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class HomeTwitter(val profile_url: String?, val tweets: List<CustomTweet>?) : GenericItem()
