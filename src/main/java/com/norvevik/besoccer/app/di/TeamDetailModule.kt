/*
 * Registers team detail bindings as Koin factories on whatever module invoke receives, so every
 * lookup builds a new repository or presenter.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.team_detail.model.TeamDetailRepository
import com.norvevik.besoccer.app.team_detail.model.TeamDetailRespositoryImpl
import com.norvevik.besoccer.app.team_detail.view.TeamDetailContract
import com.norvevik.besoccer.app.team_detail.view.TeamDetailPresenter
import org.koin.core.module.Module

internal object TeamDetailModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each get() resolves one constructor argument from the container by the type the
        // implementation's constructor expects.
        module.factory<TeamDetailRepository> { TeamDetailRespositoryImpl(get(), get(), get()) }
        // The view is passed in as the first definition parameter.
        module.factory<TeamDetailPresenter> { (view: TeamDetailContract.View) ->
            TeamDetailPresenter(view, get())
        }
    }
}
