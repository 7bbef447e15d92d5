package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.navigation.Navigator
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.associations.models.AssociationsRepository
import com.norvevik.besoccer.app.associations.models.AssociationsRepositoryImpl
import com.norvevik.besoccer.app.associations.view.AssociationsContract
import com.norvevik.besoccer.app.associations.view.AssociationsPresenter
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/* -------------------------------------------------------------------------------------------------
 *                      GLOBAL
   ------------------------------------------------------------------------------------------------ */

val appModule = module {
    // Built from the application context, so these singles may outlive any activity.
    single { ResourcesHelper(androidContext()) }
    single { SessionManager(androidContext()) }
    single { SharedPreferenceHelper(androidContext()) }

    // A new CompositeDisposable per injection, so one holder's dispose() never leaves another
    // holding a container that rejects further additions.
    factory { CompositeDisposable() }

    // The activity must be passed as a definition parameter; a Navigator is never shared between
    // activities.
    factory { (activity: BaseActivity) -> Navigator(activity) }
}

val associationsModule = module {
    // Each get() is resolved by type on first request, so a module providing these dependencies
    // must be loaded with this one; the repository is then shared app-wide.
    single<AssociationsRepository> { AssociationsRepositoryImpl(get(), get(), get()) }

    // The view is supplied as the first definition parameter
    factory<AssociationsContract.Presenter> { (view: AssociationsContract.View) ->
        AssociationsPresenter(get(), view, get())
    }
}
val videosModule = videosModule()
val teamsWithnotificationsModule = teamsWithnotificationsModule()

val rememberPassModule = rememberPassModule()
val notificationHomeModule = notificationHomeModule()
val notificationModalModule = notificationModalModule()

val quizPagerModule = quizPagerModule()
val quizQuestionModule = quizQuestionModule()

val splashModule = splashModule()

val homeModule = homeModule()
val matchesModule = matchesModule()
val newsModule = newsModule()

val matchDetailModule = matchDetailModule()
val matchLiveModule = matchLiveModule()
val matchStatisticModule = matchStatisticModule()
val matchLineupsModule = matchLineupsModule()
val matchHistoricalModule = matchHistoricalModule()

val teamsModule = teamsModule()
val teamDetailModule = teamDetailModule()

val classificationModule = classificationModule()
val promoModule = promoModule()

val playerDetailModule = playerDetailModule()

val sponsorRrssModule = sponsorRrssModule()

val loginModule = loginModule()
val siginModule = siginModule()
val profileModule = profileModule()
val resetPasswordModule = resetPasswordModule()
val startLineupModule = startLineupModule()
val editProfileModule = editProfileModule()
val menuMoreModule = menuMoreModule()
