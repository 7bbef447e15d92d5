@file:JvmName("EditProfileActivityPermissionsDispatcher")

package com.norvevik.besoccer.app.profile.edit_profile.view

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * EditProfileActivity permissions check
 */

// request code used at requestPermission and onRequestPermissionsResult
private const val REQUEST_ASKPERMISSIONSANDOPENGALLERY = 0

// holds the permission for WRITE_EXTERNAL_STORAGE & CAMERA
private val PERMISSION_ASKPERMISSIONSANDOPENGALLERY =
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

/**
 * Opens the gallery if the permissions are already granted, otherwise requests them
 */

fun EditProfileActivity.askPermissionsAndOpenGalleryWithPermissionCheck() {
    // Both permissions must already be granted to skip the dialog; if either is missing, the pair
    // is requested together.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ASKPERMISSIONSANDOPENGALLERY)) {
        askPermissionsAndOpenGallery()
    } else {
        // The answer comes back through onRequestPermissionsResult with request code 0, which the
        // Activity has to forward to this file.
        ActivityCompat.requestPermissions(
                this,
                PERMISSION_ASKPERMISSIONSANDOPENGALLERY,
                REQUEST_ASKPERMISSIONSANDOPENGALLERY)
    }
}

/**
 * Handles the result of the permission request: opens the gallery when granted,
 * otherwise notifies a denial or a "never ask again" choice
 */

fun EditProfileActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ASKPERMISSIONSANDOPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                askPermissionsAndOpenGallery()
            } else {
                // After a denial, having no rationale to show means the user picked "never ask
                // again", so a different message is shown.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this,
                        *PERMISSION_ASKPERMISSIONSANDOPENGALLERY)) {
                    showNeverAskAgain()
                } else {
                    showDeniedPermission()
                }
            }
        }
    }
}
