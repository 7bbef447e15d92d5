/*
 * Gates sharing a news image behind runtime read access to external storage.
 * shareNewsImageWithPermissionCheck shares at once or asks for the permission under request code
 * 2. The activity must then forward its permission result to onRequestPermissionsResult, which
 * shares on a grant or chooses a denial message.
 */
@file:JvmName("NewsDetailActivityPermissionsDispatcher")

package com.norvevik.besoccer.app.news.view.detail

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_SHARENEWSIMAGE = 2

private val PERMISSION_SHARENEWSIMAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Shares at once when storage read access is already held; otherwise the outcome is handled in
 * onRequestPermissionsResult.
 */
fun NewsDetailActivity.shareNewsImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHARENEWSIMAGE)) {
        shareNewsImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SHARENEWSIMAGE, REQUEST_SHARENEWSIMAGE)
    }
}

fun NewsDetailActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are ignored.
    when (requestCode) {
        REQUEST_SHARENEWSIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                shareNewsImage()
            } else {
                // A denial with no rationale to show is treated as never-ask-again and gets its
                // own message.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHARENEWSIMAGE)) {
                    showNeverAskAgain()
                } else {
                    showDeniedPermission()
                }
            }
        }
    }
}
