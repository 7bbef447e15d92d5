/*
 * Home-screen shop item with five private nullable string fields and no accessors, so code outside
 * this class cannot read them.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class HomeShopItem : GenericItem() {

    private var external_id: String? = null
    private var title: String? = null
    private var price: String? = null
    private var url: String? = null
    private var image: String? = null
}
