/*
 * Builds the league line for a `ClassificationInfo` item from its league name and optional round.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.ClassificationInfo

class ClassificationInfoViewHolder(parentView: ViewGroup) :
    BaseViewHolder(parentView, R.layout.team_classification_info_item) {

    /**
     * Taken from the parent so the round label can be read from string resources.
     */
    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        drawClassificationInfo(item as ClassificationInfo)
    }

    /**
     * Example: league "Liga" with round 5 gives "Liga :: " followed by `round_x_abbr` formatted
     * with 5. A null league with round 5 gives " :: …", starting with a space. A null league and
     * null round give empty text.
     */
    private fun drawClassificationInfo(item: ClassificationInfo) {
        // Set League Name
        var leagueStr = item.league?.let {
            if (!it.equals("", true)) {  //true == ignoring case
                it
            } else {
                ""
            }
        } ?: ""

        // When round is null the league name is shown alone.
        item.round?.let {
            leagueStr += " :: ${context.resources.getString(R.string.round_x_abbr, it)}"
        }

        itemView.findViewById<TextView>(R.id.classification_info_tv_league).text = leagueStr
    }
}
