/*
 * Request pairing a base URL with an id.
 */
package com.norvevik.besoccer.app.models.session

class PhotosRequest (
    var baseUrl: String,
    var id: String
)
