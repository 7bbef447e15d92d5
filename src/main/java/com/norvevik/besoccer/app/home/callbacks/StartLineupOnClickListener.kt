/*
 * Reports a request to create a lineup from a LineupStart, or to share a given View.
 */
package com.norvevik.besoccer.app.home.callbacks

import android.view.View

import com.norvevik.besoccer.app.models.home.LineupStart

interface StartLineupOnClickListener {
    fun onCreateLineupClicked(lineupStart: LineupStart)
    fun onShareClicked(view: View)
}
