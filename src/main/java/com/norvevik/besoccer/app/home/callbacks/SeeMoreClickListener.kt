/*
 * Reports a tap on a see-more control, passing a page number as an Int.
 */
package com.norvevik.besoccer.app.home.callbacks

interface SeeMoreClickListener {
    fun onSeeMoreClickListener(page: Int)
}
