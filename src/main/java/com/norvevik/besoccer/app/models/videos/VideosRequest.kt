package com.norvevik.besoccer.app.models.videos

/**
 * Data model for videos request.
 */
class VideosRequest(val init: Int = 0)
