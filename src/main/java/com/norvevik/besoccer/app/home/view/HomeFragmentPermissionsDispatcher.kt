/*
 * Runtime permission check for sharing an image from HomeFragment. If storage write access is
 * already held, the share runs at once; otherwise a pending request is stored and the system
 * dialog is shown. The fragment must forward onRequestPermissionsResult here, which grants the
 * pending share or shows a denial message, then clears the pending request.
 */
@file:JvmName("HomeFragmentPermissionsDispatcher")

package com.norvevik.besoccer.app.home.view

import android.view.View
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_SHAREIMAGE = 1

/**
 * Shared across calls, it holds the view to share until the permission result arrives.
 */
private var PENDING_SHAREIMAGE: GrantableRequest? = null

internal val PERMISSION_SHAREIMAGE = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE"
)

fun HomeFragment.shareImageWithPermissionCheck(view: View?) {
    if (PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *PERMISSION_SHAREIMAGE
        )
    ) {
        shareImage(view)
    } else {
        PENDING_SHAREIMAGE = HomeFragmentShareImagePermissionRequest(
            this,
            view
        )
        // There are either no rationales or the user has already seen them
        requestPermissions(PERMISSION_SHAREIMAGE, REQUEST_SHAREIMAGE)
    }
}


fun HomeFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHAREIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // Permission has been granted, proceed with the original action
                PENDING_SHAREIMAGE?.grant()
            } else {
                // Having no rationale to show after a denial means the user chose not to be asked
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_SHAREIMAGE
                    )
                ) {
                    // PermissionDeniedHandling: Show next steps.
                    showNeverAskAgain()
                } else {
                    showDeniedPermission()
                }
            }
            PENDING_SHAREIMAGE = null
        }
    }
}
