/*
 * Declares the data source the promotions screen depends on, which delivers a promotion item list
 * or a failure through a callback.
 */
package com.norvevik.besoccer.app.promotions.model

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.promotions.PromotionNewsRequest

interface PromotionsRepository {
    fun loadPromotions(req: PromotionNewsRequest, callback: GenericApiResponseCallback<List<GenericItem>>)
}
