/*
 * Registers the teams-with-notifications repository and presenter as Koin factories on the module
 * handed to invoke, so a new instance is made per request.
 */
package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.notifications.teams_notifications.models.TeamsWithNotificationRepository
import com.norvevik.besoccer.app.notifications.teams_notifications.models.TeamsWithNotificationRepositoryImpl
import com.norvevik.besoccer.app.notifications.teams_notifications.view.TeamsWithNotificationContract
import com.norvevik.besoccer.app.notifications.teams_notifications.view.TeamsWithNotificationPresenter
import org.koin.core.module.Module

internal object TeamsWithNotificationsModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<TeamsWithNotificationRepository> { TeamsWithNotificationRepositoryImpl(get(), get(), get()) }
        // The view is passed in as the first definition parameter.
        module.factory<TeamsWithNotificationContract.Presenter> { (view: TeamsWithNotificationContract.View) ->
            TeamsWithNotificationPresenter(view, get())
        }
    }
}
