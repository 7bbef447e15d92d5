/*
 * Handles taps on an Instagram picture and on a link to see an account by name.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.InstagramItem

interface InstagramOnClickListener {
    fun onInstragramPictureClicked(instagramItem: InstagramItem)
    fun onSeeInstagramAccountClicked(account:String)
}
