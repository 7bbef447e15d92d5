/*
 * Koin definition that builds a LineupPresenter from a view supplied by the caller and a
 * LineupRepository resolved from the container.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.lineups.models.LineupRepository
import com.norvevik.besoccer.app.match_detail.lineups.view.LineupContract
import com.norvevik.besoccer.app.match_detail.lineups.view.LineupPresenter
import org.koin.core.definition.Definition

/**
 * The destructured view is the first injection parameter, so every request for this presenter must
 * pass it.
 */
val LineupPresenterDefinition: Definition<LineupPresenter> = { (view: LineupContract.View) ->
    LineupPresenter(view, get<LineupRepository>())
}
