/*
 * A list item pairing an optional Instagram profile name with nullable media entries.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class InstagramGallery(val profileAccount: String?, val media: List<InstagramItem>?) :
    GenericItem()
