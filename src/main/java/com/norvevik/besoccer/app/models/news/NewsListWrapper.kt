/*
 * Holds a list of News items that stays null when none is supplied.
 */
package com.norvevik.besoccer.app.models.news

import com.norvevik.besoccer.app.models.home.News

class NewsListWrapper(val news: List<News>? = null)
