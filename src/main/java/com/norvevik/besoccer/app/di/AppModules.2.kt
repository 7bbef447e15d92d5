package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.login.remember_password.model.RememberPasswordRepository
import com.norvevik.besoccer.app.login.remember_password.model.RememberPasswordRepositoryImpl
import com.norvevik.besoccer.app.login.remember_password.view.RememberPasswordContract
import com.norvevik.besoccer.app.login.remember_password.view.RememberPasswordPresenter
import com.norvevik.besoccer.app.profile.reset_password.model.ResetPasswordRepository
import com.norvevik.besoccer.app.profile.reset_password.model.ResetPasswordRepositoryImpl
import com.norvevik.besoccer.app.profile.reset_password.view.ResetPasswordContract
import com.norvevik.besoccer.app.profile.reset_password.view.ResetPasswordPresenter
import com.norvevik.besoccer.app.quiz_game.questions.QuestionContract
import com.norvevik.besoccer.app.quiz_game.questions.QuizQuestionPresenter
import com.norvevik.besoccer.app.signin.model.SignInRepository
import com.norvevik.besoccer.app.signin.model.SignInRepositoryImpl
import com.norvevik.besoccer.app.signin.view.SignInContract
import com.norvevik.besoccer.app.signin.view.SigninPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val quizQuestionModule: Module = module {
    // A new presenter is built on every request, and its three dependencies are resolved from the
    // Koin graph by constructor parameter type.
    factory<QuestionContract.Presenter> { QuizQuestionPresenter(get(), get(), get()) }
}

val rememberPassModule: Module = module {
    factory<RememberPasswordRepository> { RememberPasswordRepositoryImpl(get(), get(), get()) }

    // The view is passed in as a definition parameter
    factory<RememberPasswordContract.Presenter> { (view: RememberPasswordContract.View) ->
        RememberPasswordPresenter(get(), view, get())
    }
}

/**
 * The presenter here is bound under its concrete class, not the contract, so it must be requested
 * as ResetPasswordPresenter with the view passed through parametersOf.
 */
val resetPasswordModule: Module = module {
    factory<ResetPasswordRepository> { ResetPasswordRepositoryImpl(get(), get(), get(), get()) }

    // The view is passed in as a definition parameter
    factory { (view: ResetPasswordContract.View) ->
        ResetPasswordPresenter(get(), view, get(), get())
    }
}

/**
 * As above, request SigninPresenter itself and supply the view; each request also builds a fresh
 * SignInRepository.
 */
val siginModule: Module = module {
    factory<SignInRepository> { SignInRepositoryImpl(get(), get(), get()) }

    // The view is passed in as a definition parameter
    factory { (view: SignInContract.View) ->
        SigninPresenter(get(), get(), view, get(), get())
    }
}
