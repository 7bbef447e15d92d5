/*
 * Adds the teams repository and presenter as Koin factories to the module given to invoke; as a
 * function type, the object can be passed wherever a (Module) -> Unit is expected.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.teams.model.TeamsRepository
import com.norvevik.besoccer.app.teams.model.TeamsRepositoryImpl
import com.norvevik.besoccer.app.teams.view.TeamsContract
import com.norvevik.besoccer.app.teams.view.TeamsPresenter
import org.koin.core.module.Module

internal object TeamsModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<TeamsRepository> { TeamsRepositoryImpl(get(), get(), get()) }
        // The view is passed in as the first definition parameter.
        module.factory<TeamsPresenter> { (view: TeamsContract.View) ->
            TeamsPresenter(view, get())
        }
    }
}
