/*
 * Pairs a Response with an image file; both are non-null.
 */
package com.norvevik.besoccer.app.models.session

import com.norvevik.besoccer.app.models.Response
import java.io.File

class UploadPhotoResponse(
    val response: Response,
    val imageFile: File
)
