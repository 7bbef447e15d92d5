/*
 * Holds settings for displaying images. The Int constructor uses one resource id for the
 * empty-URI, load-failure and loading placeholders.
 */
package com.norvevik.besoccer.app.app_core.utils.images

class RFDisplayImageOptions() {

    var imgEmptyUriId: Int = 0
    var imgLoadFailerId: Int = 0
    var imgLoadingId: Int = 0
    var isCacheMemory: Boolean = false
    var isCacheDisc: Boolean = false
    var roundSize: Int = 0
    var scaleType: Int = 0
    var resizeWidth = 0
    var resizeHeigth = 0

    constructor(defaultResource: Int) : this() {
        this.imgEmptyUriId = defaultResource
        this.imgLoadFailerId = defaultResource
        this.imgLoadingId = defaultResource
    }
}
