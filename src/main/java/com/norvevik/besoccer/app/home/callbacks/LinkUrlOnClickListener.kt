/*
 * Receives a tapped link as its URL string, with nothing returned.
 */
package com.norvevik.besoccer.app.home.callbacks

interface LinkUrlOnClickListener {
    fun onLinkClicked(url: String)
}
