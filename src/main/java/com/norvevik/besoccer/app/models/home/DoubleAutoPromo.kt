/*
 * A promo item with body text, a logo and a URL. It is built either from a HomeConstructor, which
 * is also passed to GenericItem, or directly from three strings.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

/**
 * Double auto promo item.
 */
class DoubleAutoPromo : GenericItem {
    var body: String? = null
    var promo_logo: String? = null
    var url: String? = null

    constructor(constructor: HomeConstructor) : super(constructor) {
        body = constructor.body
        promo_logo = constructor.promo_logo
        url = constructor.url
    }

    constructor(body: String, promo_logo: String, url: String) {
        this.body = body
        this.promo_logo = promo_logo
        this.url = url
    }
}
