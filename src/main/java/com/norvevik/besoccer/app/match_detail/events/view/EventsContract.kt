/*
 * View contract for the events screen, which can only toggle its empty view.
 */
package com.norvevik.besoccer.app.match_detail.events.view

object EventsContract {

    interface View {
        fun showEmptyView(show: Boolean)
    }
}
