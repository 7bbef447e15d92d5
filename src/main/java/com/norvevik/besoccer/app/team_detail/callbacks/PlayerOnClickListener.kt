/*
 * Callback for a tap on a squad player, passing its avatar view too.
 */
package com.norvevik.besoccer.app.team_detail.callbacks

import android.view.View
import com.norvevik.besoccer.app.models.teams.Squad

interface PlayerOnClickListener {

    fun onPlayerClicked(player: Squad, avatarImageView: View)
}
