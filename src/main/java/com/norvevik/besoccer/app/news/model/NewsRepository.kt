/*
 * Declares the asynchronous news data source: each load takes a request object and reports back
 * later through a GenericApiResponseCallback instead of returning a value.
 */
package com.norvevik.besoccer.app.news.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.news.NewsDetail
import com.norvevik.besoccer.app.models.news.NewsDetailRequest
import com.norvevik.besoccer.app.models.news.NewsListRequest

interface NewsRepository {

    /**
     * load news list
     */
    fun loadNewsList(request: NewsListRequest, callback: GenericApiResponseCallback<List<GenericItem>?>)

    /**
     * load news detail
     */
    fun loadNewsDetail(request: NewsDetailRequest, callback: GenericApiResponseCallback<NewsDetail>)

}
