/*
 * Declares how video lists are requested and returned asynchronously through a generic
 * success/failure callback.
 */
package com.norvevik.besoccer.app.videos.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.videos.VideosRequest

interface VideosRepository {

    fun loadVideos(request: VideosRequest, callback: GenericApiResponseCallback<List<GenericItem>>)
}
