/*
 * Koin definition that builds a LiveGamePresenter from a view passed as the first injection
 * parameter and a LiveGameRespository resolved from the container.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.match_detail.livegame.models.LiveGameRespository
import com.norvevik.besoccer.app.match_detail.livegame.view.LiveGameContract
import com.norvevik.besoccer.app.match_detail.livegame.view.LiveGamePresenter
import org.koin.core.definition.Definition

val LiveGamePresenterDefinition: Definition<LiveGamePresenter> = { (view: LiveGameContract.View) ->
    LiveGamePresenter(view, get<LiveGameRespository>())
}
