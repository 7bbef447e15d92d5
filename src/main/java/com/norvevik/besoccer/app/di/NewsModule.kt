/*
 * Declares Koin factories for news: a repository built from three injected dependencies, plus list
 * and detail presenters.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.news.model.NewsRepository
import com.norvevik.besoccer.app.news.model.NewsRepositoryImpl
import com.norvevik.besoccer.app.news.view.detail.NewsDetailContract
import com.norvevik.besoccer.app.news.view.detail.NewsDetailPresenter
import com.norvevik.besoccer.app.news.view.list.NewsContract
import com.norvevik.besoccer.app.news.view.list.NewsPresenter
import org.koin.dsl.module

val newsModule = module {
    factory<NewsRepository> {
        NewsRepositoryImpl(
                get(),
                get(),
                get()
        )
    }
    // Each presenter takes its view as a definition parameter given at lookup and resolves its
    // second argument from the graph.
    factory<NewsContract.Presenter> { (view: NewsContract.View) ->
        NewsPresenter(view, get())
    }
    factory<NewsDetailContract.Presenter> { (view: NewsDetailContract.View) ->
        NewsDetailPresenter(view, get())
    }
}
