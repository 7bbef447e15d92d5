/*
 * Holds two player names for one row, left and right, and reports whether each side, or both
 * sides, are filled.
 */
package com.norvevik.besoccer.app.models.match_detail

import com.norvevik.besoccer.app.models.GenericItem

class SharePlayerDouble : GenericItem() {

    var left: String? = null
    var right: String? = null

    fun isFull(): Boolean {
        return hasLeftPlayer() && hasRightPlayer()
    }

    /**
     * A side counts as present only when it is non-null and not equal to the empty string.
     */
    fun hasLeftPlayer(): Boolean {
        return left != null && !left.equals("", true)
    }

    fun hasRightPlayer(): Boolean {
        return right != null && !right.equals("", true)
    }
}
