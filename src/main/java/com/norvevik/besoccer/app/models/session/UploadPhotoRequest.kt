/*
 * Request carrying a file with an id, a type and an optional hash that defaults to null.
 */
package com.norvevik.besoccer.app.models.session

import java.io.File

class UploadPhotoRequest(
    var file: File,
    var id: String,
    val type: String,
    val hash: String? = null
)
