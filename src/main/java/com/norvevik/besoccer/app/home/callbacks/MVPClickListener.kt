/*
 * Reports an MVP choice with nullable poll and player ids and a position.
 */
package com.norvevik.besoccer.app.home.callbacks

interface MVPClickListener {
    fun onMVPClick(pollId:String?, playerId:String?, mvpPosition: Int)
}
