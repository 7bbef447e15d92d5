/*
 * Declares Koin factories for matches: a repository built from three injected dependencies, and
 * two presenters built from a caller-supplied view plus one injected dependency.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.matches.model.MatchesRepository
import com.norvevik.besoccer.app.matches.model.MatchesRepositoryImpl
import com.norvevik.besoccer.app.matches.view.MatchesContract
import com.norvevik.besoccer.app.matches.view.MatchesPresenter
import com.norvevik.besoccer.app.matches.view.MatchesTeamContract
import com.norvevik.besoccer.app.matches.view.MatchesTeamPresenter
import org.koin.dsl.module

val matchesModule = module {
    factory<MatchesRepository> {
        MatchesRepositoryImpl(
                get(),
                get(),
                get()
        )
    }
    // The view arrives as the first definition parameter, so each lookup must supply it, and every
    // request creates a new presenter.
    factory<MatchesContract.Presenter> { (view: MatchesContract.View) ->
        MatchesPresenter(view, get())
    }
    factory<MatchesTeamContract.Presenter> { (view: MatchesTeamContract.View) ->
        MatchesTeamPresenter(view, get())
    }
}
