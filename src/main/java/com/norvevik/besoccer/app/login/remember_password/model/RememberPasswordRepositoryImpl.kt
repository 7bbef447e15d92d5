/*
 * Sends a forgot-password request through the API and delivers the result to the supplied callback
 * on the Android main thread. The API wrapper is unwrapped to its inner Response. A response
 * marked as successful goes to onApiResponseSuccess. A response not marked as successful, or any
 * transport error, goes to onApiResponseFail with a message string.
 */
package com.norvevik.besoccer.app.login.remember_password.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.ForgotPasswordRequest
import com.norvevik.besoccer.app.models.session.FrogotPasswordWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *  RememberPasswordRepositoryImpl.kt
 *      Implementación encargada del acceso a red (API) para la opción de recordar contraseña
 */
class RememberPasswordRepositoryImpl(
  val resourcesHelper: ResourcesHelper,
  val badajozAPI     : BadajozAPI,
  val disposable     : CompositeDisposable
) : RememberPasswordRepository {

  override fun apiDoRememberPassword(request: ForgotPasswordRequest, callback: GenericApiResponseCallback<Response>) {
    // The request runs on a fresh thread, and results are observed on the main thread, so callback
    // code can update views directly.
    val observable: Single<FrogotPasswordWrapper> = badajozAPI.rememberPassword(request)
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())

    val subscriber: Disposable = observable
      .map { response -> response.response }
      .subscribe({ genericResponse: Response -> handleResponse(genericResponse, callback) },
        { throwable: Throwable -> handleError(throwable, callback) }
      )
    // The subscription is added to the shared CompositeDisposable so its owner can cancel pending
    // requests; otherwise nothing would hold a handle to dispose it.
    disposable.add(subscriber)
  }

  // Gestión de la respuesta devuelta por el servicio
  private fun handleResponse(genericResponse: Response, callback: GenericApiResponseCallback<Response>) {
    if (genericResponse.isSuccess) {
      callback.onApiResponseSuccess(genericResponse)
    } else {
      // A failed response with a null message falls back to the generic localized error, so the
      // callback never receives null.
      callback.onApiResponseFail(genericResponse.message ?: resourcesHelper.getString(R.string.remember_password_generic_error))
    }
  }

  // Gestión de los errores de comunicación
  private fun handleError(throwable: Throwable, callback: GenericApiResponseCallback<Response>) {
    // No se muestra información específica al usuario, solo el mensaje de error genérico
    callback.onApiResponseFail(resourcesHelper.getString(R.string.remember_password_generic_error))
  }
}
