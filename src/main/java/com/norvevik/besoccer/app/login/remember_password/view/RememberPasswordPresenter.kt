package com.norvevik.besoccer.app.login.remember_password.view

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.ValidateHelper
import com.norvevik.besoccer.app.login.remember_password.model.RememberPasswordRepository
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.ForgotPasswordRequest

/**
 *  RememberPasswordPresenter.kt
 *      Presentador en el MVP para la opción "Recordar contraseña".
 */
class RememberPasswordPresenter(
  val resourcesHelper: ResourcesHelper,
  val view: RememberPasswordContract.View,
  val repository: RememberPasswordRepository
) : RememberPasswordContract.Presenter, GenericApiResponseCallback<Response> {

  override fun onResetPasswordRequested(email: String) {
    // Invalid addresses never reach the network, and no loading is shown for them.
    if (ValidateHelper.isValidEmail(resourcesHelper, email, null)) {
      val request = ForgotPasswordRequest(email)

      view.showLoading(true)
      repository.apiDoRememberPassword(request,this)
    } else {
      view.notifyRememberPasswordError(resourcesHelper.getString(R.string.profile_error_email))
    }
  }

  // La llamada para recuperar la contraseña ha sido exitosa; se muestra el mensaje devuelto, si lo hay
  override fun onApiResponseSuccess(response: Response) {
    view.showLoading(false)
    // With a null or empty message the loading is hidden but nothing is shown, and the screen
    // stays open.
    if (!response.message.isNullOrEmpty()) view.notifyRememberPasswordResponse(response.message!!)
  }

  // Gestión de fallo al intentar recuperar la contraseña del usuario
  override fun onApiResponseFail(error: String) {
    // Loading is hidden before the error is reported, so the spinner never stays after a failure.
    view.showLoading(false)
    view.notifyRememberPasswordError(error)
  }
}
