/*
 * Gson fills newsDetail from the JSON key "new", so the response's single item sits under that
 * key.
 */
package com.norvevik.besoccer.app.models.news

import com.google.gson.annotations.SerializedName

class NewsDetailWrapper(
    @SerializedName("new")
    val newsDetail: NewsDetail
)
