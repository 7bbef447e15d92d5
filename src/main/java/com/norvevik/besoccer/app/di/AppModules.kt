package com.norvevik.besoccer.app.di

import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.associations.models.AssociationsRepository
import com.norvevik.besoccer.app.associations.models.AssociationsRepositoryImpl
import com.norvevik.besoccer.app.associations.view.AssociationsContract
import com.norvevik.besoccer.app.associations.view.AssociationsPresenter
import com.norvevik.besoccer.app.home.model.HomeRepository
import com.norvevik.besoccer.app.home.model.HomeRepositoryImpl
import com.norvevik.besoccer.app.home.view.HomeContract
import com.norvevik.besoccer.app.home.view.HomePresenter
import com.norvevik.besoccer.app.profile.edit_profile.model.EditProfileRepository
import com.norvevik.besoccer.app.profile.edit_profile.model.EditProfileRepositoryImpl
import com.norvevik.besoccer.app.profile.edit_profile.view.EditProfileContract
import com.norvevik.besoccer.app.profile.edit_profile.view.EditProfilePresenter
import com.norvevik.besoccer.app.team_detail.classification.models.ClassificationRepository
import com.norvevik.besoccer.app.team_detail.classification.models.ClassificationRepositoryImpl
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationContract
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationPresenter
import org.koin.dsl.module

/**
 * Módulo Koin para la listing de asociaciones.
 *
 */
val associationsModule = module {

    /**
     * Inyectamos un factory de [AssociationsRepository]
     * para definir uno nuevo siempre que indiquemos obtenerlo.
     * ej-> get<[AssociationsRepository]>()
     */
    factory<AssociationsRepository> { AssociationsRepositoryImpl(get(), get(), get()) }
    /**
     * Inyectamos un factory de [AssociationsContract.Presenter]
     * para definir uno nuevo siempre que indiquemos obtenerlo.
     * ej-> get<[AssociationsContract.Presenter]> { parametersOf(mViewInstance) }
     */
    factory<AssociationsContract.Presenter> { (view: AssociationsContract.View) -> AssociationsPresenter(view, get()) }

}

/**
 * Módulo Koin para la listing de las clasificaciones de las ligas.
 *
 */
val classificationModule = module {


    // A new repository is built on every request, so presenters never share state through it. Its
    // three arguments are resolved by type when it is created, so each type must be declared in a
    // loaded module or resolution fails at runtime.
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
        // The declared type on each local is what tells the generic get() which definition to
        // resolve. Dropping it leaves nothing to infer from.
        val sessionManager: SessionManager = get()
        val resourcesHelper: ResourcesHelper = get()
        // The constructor takes the helper first and the view second, unlike the order the values
        // are fetched in. The view comes from parametersOf at the call site, not from the
        // container, so requesting this presenter without it fails.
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
