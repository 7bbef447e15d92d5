/*
 * Builds a home-screen news group from a HomeConstructor: the init block copies the scroll
 * position and turns the raw news entries into News or NewsVideo items through getNewsList. Only
 * an item taken from the first input entry keeps its own type; every later item is relabelled
 * NEWS_SIMPLE.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class GroupNews(homeConstructor: HomeConstructor) : GenericItem(homeConstructor) {
    var news: List<GenericItem>? = null
    var scroll_position: Int = 0


    init {
        news = getNewsList(homeConstructor.news)
        scroll_position = homeConstructor.scroll_position
    }

    companion object {

        /**
         * Returns an empty list, never null, for null or empty input; entries whose typeItem is
         * neither NEWS nor NEWS_VIDEO are skipped, so the result can be shorter than the input.
         */
        fun getNewsList(newsConstructors: List<NewsConstructor>?): List<GenericItem> {
            val newsList = ArrayList<GenericItem>()

            if (newsConstructors != null && !newsConstructors.isEmpty()) {

                val size = newsConstructors.size
                for (i in 0 until size) {
                    val newsConstructor = newsConstructors[i]

                    when (newsConstructor.typeItem) {
                        HomeWrapper.HOME_TYPE.NEWS -> {
                            val news = News(newsConstructor)

                            // The input index decides, not the output position: for [NEWS_VIDEO,
                            // NEWS], index 0 keeps NEWS_VIDEO and index 1 becomes NEWS_SIMPLE, and
                            // if index 0 is skipped, no item keeps its original type.
                            if (i > 0) {
                                news.typeItem = HomeWrapper.HOME_TYPE.NEWS_SIMPLE
                            }
                            newsList.add(news)
                        }

                        HomeWrapper.HOME_TYPE.NEWS_VIDEO -> {
                            val newsVideo = NewsVideo(newsConstructor)
                            if (i > 0) {
                                newsVideo.typeItem = HomeWrapper.HOME_TYPE.NEWS_SIMPLE
                            }
                            newsList.add(newsVideo)
                        }
                    }
                }
            }

            return newsList
        }
    }
}
