/*
 * Carries a single nullable newsId that names the news item to load.
 */
package com.norvevik.besoccer.app.models.news

class NewsDetailRequest(val newsId: String?)
