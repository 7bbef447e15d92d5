/*
 * Builder that gathers launch settings and then starts an activity. The flag methods change the
 * given Intent directly, while forResult, withAnimation and withTransition store settings; each of
 * these returns this for chaining. navigate() comes last: it picks startActivity or
 * startActivityForResult, passes the transition bundle when there is one, then applies any stored
 * animation. MENU holds five integer constants from 0 to 4.
 */
package com.norvevik.besoccer.app.app_core.navigation

import android.app.Activity
import android.content.Intent
import android.util.Pair

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

class Navigation(private val activity: Activity,
                 private val intent: Intent) {

    private var animationPair: Pair<Int, Int>? = null
    /**
     * Used only when forResult is true; otherwise it stays 0.
     */
    private var requestCode: Int = 0
    private var forResult: Boolean = false
    private var options: ActivityOptionsCompat? = null


    fun navigate() {
        // With no options, or options whose bundle is null, the plain Activity call is used
        // instead of ActivityCompat.
        if (forResult){
            options?.let {
                if (it.toBundle() != null) {
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, it.toBundle())
                } else {
                    activity.startActivityForResult(intent, requestCode)
                }
            } ?: run {
                activity.startActivityForResult(intent, requestCode)
            }
        } else {
            options?.let {
                if (it.toBundle() != null) {
                    ActivityCompat.startActivity(activity, intent, it.toBundle())
                } else {
                    activity.startActivity(intent)
                }
            } ?: run {
                activity.startActivity(intent)
            }
        }
        // Runs after the start call because overridePendingTransition applies to the transition
        // that was just started.
        animationPair?.let {
            activity.overridePendingTransition(it.first, it.second)
        }
    }

    fun forResult(requestCode: Int): Navigation {
        forResult = true
        this.requestCode = requestCode
        return this
    }

    fun clearBackStack(): Navigation {
        // NEW_TASK goes with CLEAR_TASK because CLEAR_TASK only works alongside it. The or keeps
        // any flags already set on the intent.
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        return this
    }

    fun singleTop(): Navigation {
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_SINGLE_TOP

        return this
    }

    fun clearTop(): Navigation {
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP

        return this
    }

    fun withAnimation(enterAnim: Int, exitAnim: Int): Navigation {
        animationPair = Pair.create(enterAnim, exitAnim)

        return this
    }

    fun withTransition(options: ActivityOptionsCompat): Navigation {
        this.options = options

        return this
    }

    interface MENU {
        /**
         * Objeto companion que tendrá varias constantes a las que accederemos sin tener que hacer una instancia
         */
        companion object {
            val HOME = 0
            val MATCHES = 1
            val TEAMS = 2
            val NEWS = 3
            val MORE = 4
        }
    }
}
