/*
 * Sends the device's push token to the backend. It reads the new token, an optional old token and
 * the last-update text from the intent, adds the user id when a session is logged in, and
 * subscribes to RetrofitAPI.registerToken on a new thread. The answer arrives later in
 * handleResponse or handleError. Success stores the current time as the last token update, and
 * both paths broadcast ACTION_FIN so listeners know the attempt ended.
 */
package com.norvevik.besoccer.app.fcm

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.models.fcm.RegisterTokenRequest
import com.norvevik.besoccer.app.models.fcm.TokenResponseWrapper
import com.norvevik.besoccer.app.network.retrofit.RetrofitAPI
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RegsiterTokenService : IntentService(RegsiterTokenService::class.java.name) {


    /**
     * Null intents are ignored. The last-update extra is required, since a missing one throws
     * before any request is made. The old token is null when its extra is absent.
     */
    override fun onHandleIntent(intent: Intent?) {
       if(intent != null){
           val tokenToRegister = intent.getStringExtra("com.cdbajadjoz.besoccer.app.extras.token")
           val lastUpdate = intent.getStringExtra("com.cdbajadjoz.besoccer.app.extras.last_update")
           val tokenToRemove: String?
           if (intent.hasExtra("com.cdbajadjoz.besoccer.app.extras.token_old")) {
               tokenToRemove = intent.getStringExtra("com.cdbajadjoz.besoccer.app.extras.token_old")
           } else {
               tokenToRemove = null
           }
           val sessionManager = SessionManager(this)
           var idUser: String? = null
           if (sessionManager.isLoggedIn()) {
               idUser = sessionManager.userId
           }
           val req = RegisterTokenRequest(
               idUser,
               tokenToRegister,
               tokenToRemove, lastUpdate!!
           )

           // The request finishes after onHandleIntent returns, and its callbacks run on the new
           // thread.
           RetrofitAPI(baseContext).registerToken(req)
               .subscribeOn(Schedulers.newThread())
               .subscribe(Consumer<TokenResponseWrapper> { tokenResponseWrapper ->
                   handleResponse(
                       tokenResponseWrapper
                   )
               }, Consumer<Throwable> { throwable -> handleError(throwable) })

       }
    }



    /**
     * isSuccess is compared with true, so null counts as failure. Only success stores the refresh
     * time, but the finish broadcast is sent either way.
     */
    private fun handleResponse(tokenResponseWrapper: TokenResponseWrapper) {

        val isOk = tokenResponseWrapper.isSuccess
        Log.d(TAG, "TEST RegisterTokenInRFService req=token response= $isOk")


        if (isOk == true) {
            updateDateRefreshToken()
        }
        finishService()

    }

    private fun handleError(throwable: Throwable) {
        finishService()
    }

    /**
     * The broadcast carries only the action, so any receiver registered for ACTION_FIN gets it.
     */
    private fun finishService() {
        val intent1 = Intent()
        intent1.action = ACTION_FIN
        sendBroadcast(intent1)
    }


    /**
     * Stores the current local time as text under last_updated_device_token. Locale.US keeps the
     * digits ASCII.
     */
    private fun updateDateRefreshToken() {
        val prefs = SharedPreferenceHelper(this)
        val mCalendar = Calendar.getInstance()
        val date = mCalendar.time
        val simpleDateFormat = SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.US)
        prefs.putString(
            "last_updated_device_token",
            simpleDateFormat.format(date)
        )
    }



    companion object {
        private val TAG = RegsiterTokenService::class.java.simpleName
        const val ACTION_PROGRESO =
            "com.norvevik.besoccer.app.intent.action.PROGRESO"
        const val ACTION_FIN = "com.norvevik.besoccer.app.intent.action.FIN"
    }
}
