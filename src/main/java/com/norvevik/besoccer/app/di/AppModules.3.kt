package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.signin.model.SignInRepository
import com.norvevik.besoccer.app.signin.model.SignInRepositoryImpl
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
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val siginModule = module {

    // factory builds a new repository on every request; its three dependencies must be declared in
    // some loaded module.
    factory<SignInRepository> { SignInRepositoryImpl(get(), get(), get()) }
    factory {
        // it.component1() is the first value passed by the caller through parametersOf; resolving
        // this presenter without that parameter fails.
        SigninPresenter(
            it.component1(),
            get()
        )
    }

}

val splashModule = module {

    factory<SplashRepository> { SplashRepositoryImp(get(), get(), get()) }
    factory<SplashContract.Presenter> {
        // Bound to SplashContract.Presenter, so callers must request the interface type, not
        // SplashPresenter.
        SplashPresenter(
            it.component1(),
            get()
        )
    }

}

val sponsorRrssModule = module {

    factory<SponsorsRssRepository> { SponsorsRrssRepositoryImpl(get(), get(), get()) }
    factory {
        SponsorRrssPresenter(
            it.component1(),
            get()
        )
    }

}

val startLineupModule = module {

    factory<StartLineupRepository> { StartLineupRepositoryImpl(get(), get(), get()) }
    factory {
        // androidContext() only resolves if Koin was started with an Android context; otherwise
        // creating this presenter fails.
        StartLineupPresenter(
            androidContext(),
            it.component1(),
            get()
        )
    }

}
