/*
 * Holds the pending share action between the permission request and its result. The fragment is
 * held weakly, so each callback does nothing once the fragment is gone.
 */
package com.norvevik.besoccer.app.home.view

import android.view.View
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class HomeFragmentShareImagePermissionRequest(
    target: HomeFragment,
    private val view: View?
) : GrantableRequest {
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        // Same request code as the share image permission request in the dispatcher
        weakTarget.get()?.requestPermissions(
            PERMISSION_SHAREIMAGE,
            1
        )
    }

    override fun cancel() {
        weakTarget.get()?.showDeniedPermission()
    }

    override fun grant() {
        weakTarget.get()?.shareImage(view)
    }
}
