/*
 * Draws one team row from main_team_item: bind casts the item to Team, shows its image or a
 * placeholder, fills the team and league names, and makes the card's click area report the team to
 * the optional listener. The bound team is kept in mTeam, so a click reports the team the row
 * shows now, even after the row is recycled.
 */
package com.norvevik.besoccer.app.teams.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Team
import com.norvevik.besoccer.app.teams.callbacks.TeamOnClickListener

import kotlinx.android.synthetic.main.main_team_item.view.*

class TeamViewHolder(parentView: ViewGroup, private val teamOnClickListener: TeamOnClickListener?) :
        BaseViewHolder(parentView, R.layout.main_team_item) {
    private var mTeam: Team? = null

    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        // Any item that is not a Team throws ClassCastException here.
        bindTeam(item as Team)
    }

    private fun bindTeam(team: Team) {
        mTeam = team
        // A null imageUrl starts no load and shows the placeholder image.
        if (team.imageUrl != null) {
            val imageShow = RFImageLoader()
            imageShow.displayImage(
                context,
                team.imageUrl,
                itemView.teamImageViewTeamImage,
                RFDisplayImageOptions(R.drawable.nofoto_team)
            )
        } else {
            itemView.teamImageViewTeamImage.setImageResource(R.drawable.nofoto_team)
        }
        itemView.teamTextViewTeamName.text = team.teamName
        itemView.teamTextViewTLeagueName.text = team.leagueName
        // Each bind replaces the previous listener; with a null teamOnClickListener clicks do
        // nothing.
        itemView.teamCardViewClickArea.setOnClickListener {
            if (teamOnClickListener != null) {
                teamOnClickListener.onTeamClicked(mTeam)
            }
        }
    }
}
