/*
 * Generic API reply pairing a status block with a typed, nullable data payload.
 */
package com.norvevik.besoccer.app.models

import com.google.gson.annotations.SerializedName

class ApiResponse<T>(
    @SerializedName("response")
    var response: Response?,
    @SerializedName("data")
    var data: T?
)
