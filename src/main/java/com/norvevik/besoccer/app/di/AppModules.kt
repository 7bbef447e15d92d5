/*
 * Declares the app's Koin dependency graph as a set of module values that take effect only once
 * they are loaded together into a Koin container. appModule holds the shared helpers, and the
 * feature modules pair a repository definition with a presenter definition. Each presenter
 * receives its view as a definition parameter at request time, and get() fills every other
 * constructor argument by type. Several helpers call androidContext(), so the Android context has
 * to be registered when Koin starts, before any of these definitions are resolved.
 */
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
import com.norvevik.besoccer.app.home.model.HomeRepository
import com.norvevik.besoccer.app.home.model.HomeRepositoryImpl
import com.norvevik.besoccer.app.home.view.HomeContract
import com.norvevik.besoccer.app.home.view.HomePresenter
import com.norvevik.besoccer.app.login.remember_password.model.RememberPasswordRepository
import com.norvevik.besoccer.app.login.remember_password.model.RememberPasswordRepositoryImpl
import com.norvevik.besoccer.app.login.remember_password.view.RememberPasswordContract
import com.norvevik.besoccer.app.login.remember_password.view.RememberPasswordPresenter
import com.norvevik.besoccer.app.profile.edit_profile.model.EditProfileRepository
import com.norvevik.besoccer.app.profile.edit_profile.model.EditProfileRepositoryImpl
import com.norvevik.besoccer.app.profile.edit_profile.view.EditProfileContract
import com.norvevik.besoccer.app.profile.edit_profile.view.EditProfilePresenter
import com.norvevik.besoccer.app.profile.reset_password.model.ResetPasswordRepository
import com.norvevik.besoccer.app.profile.reset_password.model.ResetPasswordRepositoryImpl
import com.norvevik.besoccer.app.profile.reset_password.view.ResetPasswordContract
import com.norvevik.besoccer.app.profile.reset_password.view.ResetPasswordPresenter
import com.norvevik.besoccer.app.quiz_game.questions.QuestionContract
import com.norvevik.besoccer.app.signin.model.SignInRepository
import com.norvevik.besoccer.app.signin.model.SignInRepositoryImpl
import com.norvevik.besoccer.app.signin.view.SignInContract
import com.norvevik.besoccer.app.signin.view.SigninPresenter
import com.norvevik.besoccer.app.splash.model.SplashRepository
import com.norvevik.besoccer.app.splash.model.SplashRepositoryImp
import com.norvevik.besoccer.app.splash.view.SplashContract
import com.norvevik.besoccer.app.splash.view.SplashPresenter
import com.norvevik.besoccer.app.sponsors_rrss.models.SponsorsRrssRepositoryImpl
import com.norvevik.besoccer.app.sponsors_rrss.models.SponsorsRssRepository
import com.norvevik.besoccer.app.sponsors_rrss.views.SponsorRrssPresenter
import com.norvevik.besoccer.app.start_lineup.models.StartLineupRepository
import com.norvevik.besoccer.app.start_lineup.models.StartLineupRepositoryImpl
import com.norvevik.besoccer.app.start_lineup.view.StartLineupPresenter
import com.norvevik.besoccer.app.team_detail.classification.models.ClassificationRepository
import com.norvevik.besoccer.app.team_detail.classification.models.ClassificationRepositoryImpl
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationContract
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationPresenter
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/* -------------------------------------------------------------------------------------------------
 *                      GLOBAL
   ------------------------------------------------------------------------------------------------ */

val appModule = module {
    // single means one ResourcesHelper per Koin container, so every get() of this type returns
    // that same instance.
    single { ResourcesHelper(androidContext()) }
    // Shared singleton, so all presenters and repositories that ask for SessionManager read and
    // write the same session state.
    single { SessionManager(androidContext()) }
    single { SharedPreferenceHelper(androidContext()) }

    // A factory returns a fresh CompositeDisposable on each request, so clearing one consumer's
    // disposables leaves other consumers' subscriptions untouched.
    factory { CompositeDisposable() }

    // The activity must be supplied through parametersOf(activity); a request without that
    // parameter fails when Koin resolves the definition.
    factory { (activity: BaseActivity) -> Navigator(activity) }
}

/**
 * Módulo Koin para la listing de asociaciones.
 *
 */
val associationsModule = module {

    // This repository is a single, unlike the factory-scoped repositories below, so every
    // associations presenter shares one instance for the container's lifetime. Its three get()
    // calls resolve from the types of the constructor parameters.
    single<AssociationsRepository> { AssociationsRepositoryImpl(get(), get(), get()) }

    // The view is supplied as the first definition parameter
    factory<AssociationsContract.Presenter> { (view: AssociationsContract.View) ->
        AssociationsPresenter(get(), view, get())
    }

}

/**
 * Módulo Koin para la listing de las clasificaciones de las ligas.
 *
 */
val classificationModule = module {


    // A factory, so each ClassificationPresenter built below gets its own repository instance.
    factory<ClassificationRepository> { ClassificationRepositoryImpl(get(), get(), get()) }

    /**
     * Inyectamos un factory de [ClassificationPresenter]
     * para definir una nueva siempre que indiquemos obtenerla.
     * ej-> get<[ClassificationPresenter]> { parametersOf(mViewInstance) }
     */

    factory { (view: ClassificationContract.View) -> ClassificationPresenter(view, get()) }
}

/**
 * Módulo Koin para la ventana editar perfil.
 *
 */
val editProfileModule = module {

    /**
     * Inyectamos un factory de [EditProfileRepository]
     * para definir un nuevo repositorio cada vez que
     * se pida.
     */
    factory<EditProfileRepository> { EditProfileRepositoryImpl(get(), get(), get()) }
    /**
     * Inyectamos un factory de [EditProfilePresenter]
     * para definir un nuevo presentador cada vez que
     * se pida.
     */
    factory { (view: EditProfileContract.View) ->
        val repository: EditProfileRepository = get()
        // The explicit local types steer get() to the SessionManager and ResourcesHelper
        // singletons from appModule.
        val sessionManager: SessionManager = get()
        val resourcesHelper: ResourcesHelper = get()
        // Lookup order does not matter here: each argument was fetched by type above and is only
        // now placed in constructor order.
        EditProfilePresenter(resourcesHelper, view, repository, sessionManager)
    }

}

/**
 * Módulo Koin para Home.
 *
 */
val homeModule = module {

    /**
     * Inyectamos un factory de [HomeRepository]
     * para definir un nuevo repositorio cada vez que se pida.
     */
    factory<HomeRepository> { HomeRepositoryImpl(get(), get(), get(), get(), get()) }
    /**
     * Inyectamos un factory de [HomePresenter]
     * para definir un nuevo presentador cada vez que se pida.
     * ej-> get<[HomePresenter]> { parametersOf(mViewInstance) }
     */
    factory { (view: HomeContract.View) -> HomePresenter(view, get(), get(), get()) }

}

/**
 * quizQuestionModule takes its definition from a named value instead of a lambda.
 */
val quizQuestionModule: Module = module {
    // QuestionPresenter takes no dependencies; a new one is built on every request.
    factory<QuestionContract.Presenter>(definition = QuizQuestionPresenterFactory)
}

val rememberPassModule: Module = module {
    // Three constructor arguments, each resolved by type when a presenter first asks for this
    // repository.
    factory<RememberPasswordRepository> { RememberPasswordRepositoryImpl(get(), get(), get()) }

    // The view is passed in as a definition parameter
    factory<RememberPasswordContract.Presenter> { (view: RememberPasswordContract.View) ->
        RememberPasswordPresenter(get(), view, get())
    }
}

val resetPasswordModule: Module = module {
    // This implementation takes four injected dependencies.
    factory<ResetPasswordRepository> { ResetPasswordRepositoryImpl(get(), get(), get(), get()) }

    // The view is passed in as a definition parameter
    factory { (view: ResetPasswordContract.View) ->
        ResetPasswordPresenter(get(), view, get(), get())
    }
}

val siginModule: Module = module {
    // A new SignInRepository is created for every SigninPresenter request.
    factory<SignInRepository> { SignInRepositoryImpl(get(), get(), get()) }

    // The view is passed in as a definition parameter
    factory { (view: SignInContract.View) ->
        SigninPresenter(get(), get(), view, get(), get())
    }
}

val splashModule = module {

    // The class name is spelled SplashRepositoryImp, without the final l.
    factory<SplashRepository> { SplashRepositoryImp(get(), get(), get()) }
    // it is the DefinitionParameters object. component1() returns the first supplied parameter,
    // and its type is inferred from SplashPresenter's constructor, so the caller must pass the
    // view first.
    factory<SplashContract.Presenter> {
        SplashPresenter(
            it.component1(),
            get()
        )
    }

}

val sponsorRrssModule = module {

    factory<SponsorsRssRepository> { SponsorsRrssRepositoryImpl(get(), get(), get()) }
    // No explicit binding type is given, so this definition is registered under
    // SponsorRrssPresenter itself and must be requested by that concrete type.
    factory {
        SponsorRrssPresenter(
            it.component1(),
            get()
        )
    }

}

val startLineupModule = module {

    factory<StartLineupRepository> { StartLineupRepositoryImpl(get(), get(), get()) }
    // androidContext() supplies the context registered at Koin startup, not the requesting screen.
    // The view is still read from the first definition parameter.
    factory {
        StartLineupPresenter(
            androidContext(),
            it.component1(),
            get()
        )
    }

}

/**
 * VideosModuleInit receives the module under construction as this, so whatever it declares is
 * registered inside videosModule.
 */
val videosModule = module { VideosModuleInit(this) }
/**
 * The same delegation pattern is used here: the definitions come from TeamsWithNotificationsModule
 * acting on this module.
 */
val teamsWithnotificationsModule = module { TeamsWithNotificationsModule(this) }

/**
 * QuizPagerModuleDefinition adds its definitions to quizPagerModule through the passed receiver.
 */
val quizPagerModule = module { QuizPagerModuleDefinition(this) }

/**
 * Each match module below delegates in the same way, one definition function per module value.
 */
val matchDetailModule = module { MatchDetailModuleDefinition(this) }
val matchLiveModule = module { MatchLiveModule(this) }
val matchStatisticModule = module { MatchStatisticModule(this) }
val matchLineupsModule = module { MatchLineupsModule(this) }
val matchHistoricalModule = module { MatchHistoricalModuleDefinition(this) }

/**
 * TeamsModule populates teamsModule through the receiver.
 */
val teamsModule = module { TeamsModule(this) }
val teamDetailModule = module { TeamDetailModule(this) }

/**
 * PromoModuleDefinition fills promoModule the same way.
 */
val promoModule = module { PromoModuleDefinition(this) }

/**
 * loginModule and profileModule are separate from rememberPassModule, resetPasswordModule and
 * editProfileModule above. Each must still be loaded on its own for its definitions to exist.
 */
val loginModule = module { LoginModuleDefinition(this) }
val profileModule = module { ProfileModuleDefinition(this) }
