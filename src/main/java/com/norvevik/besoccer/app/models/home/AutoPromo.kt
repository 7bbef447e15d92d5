/*
 * Copies url, promo_logo and body from a HomeConstructor at creation; later changes to it aren't
 * reflected.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class AutoPromo(constructor: HomeConstructor) : GenericItem() {

    var url: String? = constructor.url
    var promo_logo: String? = constructor.promo_logo
    var body: String? = constructor.body
}
