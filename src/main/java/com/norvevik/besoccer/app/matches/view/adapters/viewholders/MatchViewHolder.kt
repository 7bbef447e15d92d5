/*
 * Renders one match card. bind casts the item to Match and drawMatch fills the team names and
 * shields, bolds the winner, and shows the result or kick-off hour. It also fills the match date,
 * the status text with its colour, the competition and round labels, and a card background chosen
 * by the match's cellType. Every visual property is set on each bind, in every branch, because the
 * holder is recycled for other matches.
 */
package com.norvevik.besoccer.app.matches.view.adapters.viewholders

import android.content.Context
import android.text.format.DateFormat
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.MatchsUtils
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.UIUtilsManager
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.matches.callbacks.MatchOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.Match
import com.norvevik.besoccer.app.utils.getDateFromString
import com.norvevik.besoccer.app.utils.stringFormatDate
import kotlinx.android.synthetic.main.game_item.view.*

class MatchViewHolder(parentView: ViewGroup,
                      val onClickListener: MatchOnClickListener?) : BaseViewHolder(parentView, R.layout.game_item) {

    // Context, helper and clock format are fixed when the holder is created and reused on every
    // bind.
    private val context: Context = parentView.context
    private val resourcesHelper = ResourcesHelper(context)
    // Read once per holder, so each match formatted by getResultOrHour in this holder uses the
    // same 12h/24h choice.
    private val is24hFormat = DateFormat.is24HourFormat(context)


    override fun bind(item: GenericItem) {
        drawMatch(item as Match)
    }

    private fun drawMatch(match: Match) {
        // Each bind replaces the listener and captures the current match, so a recycled card
        // reports the match it last showed; with a null listener a click does nothing.
        itemView.card_view.setOnClickListener { onClickListener?.onMatchOnClick(match) }

        itemView.matchTextViewLocalTeamName.text = match.local
        RFImageLoader().displayImage(context, match.localShield, itemView.matchImageViewLocalShield)

        itemView.matchTextViewVisitorTeamName.text = match.visitor
        RFImageLoader().displayImage(context, match.visitorShield, itemView.matchImageViewVisitorShield)

        // To know who is the winner is and bold that one
        if (MatchsUtils.localWin(context.resources, match)) {
            // Both names get a typeface in every branch; otherwise a bold font left by an earlier
            // bind would stay on a recycled row.
            itemView.matchTextViewLocalTeamName.typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
            itemView.matchTextViewVisitorTeamName.typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
        } else if (MatchsUtils.visitorWin(context.resources, match)) {
            itemView.matchTextViewLocalTeamName.typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
            itemView.matchTextViewVisitorTeamName.typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
        } else {
            itemView.matchTextViewLocalTeamName.typeface = ResourcesCompat.getFont(context,R.font.opensans_regular)
            itemView.matchTextViewVisitorTeamName.typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
        }

        // Date and result
        val dateResultString = MatchsUtils.getResultOrHour(context.resources, match, is24hFormat)

        // Set text
        itemView.matchTextViewTimeAndScore.text = dateResultString
        // Reset on each bind so the colour does not depend on the row this view showed before.
        itemView.matchTextViewTimeAndScore.setTextColor(ContextCompat.getColor(context, R.color.black_trans_80))

        // Match Date
        val date = match.shedule.getDateFromString("yyy/MM/dd")
        // getDateForMatch may return null, and then the raw schedule string is reformatted
        // directly to the "dd MMM" pattern instead.
        var dateForMatch = UIUtilsManager.getDateForMatch(context, date)

        if (dateForMatch == null) {
            dateForMatch = match.shedule.stringFormatDate("yyy/MM/dd", "dd MMM")
        }
        itemView.matchTextViewMatchDate.text = dateForMatch

        // Status
        val matchStatus = MatchsUtils.getStatusText(resourcesHelper, match)
        // The colour is chosen by comparing the status text with the localized finished-status
        // string, so the status is told apart by text equality.
        if (matchStatus == context.getString(com.norvevik.besoccer.app.R.string.status_game_end)
        ) {
            itemView.matchTextViewStatus.setTextColor(ContextCompat.getColor(context, R.color.game_status_finish))
        } else {
            itemView.matchTextViewStatus.setTextColor(ContextCompat.getColor(context, R.color.textSecondBackgroundWhiteColor))
        }
        itemView.matchTextViewStatus.text = matchStatus

        // League tittle and Round
        val leagueTitle = match.competition
        // Friendly matches get no round; any other match formats round_x_abbr with match.round.
        var leagueRound: String? = if (!match.isFriendly()) {
            context.resources.getString(R.string.round_x_abbr, match.round)
        } else {
            null
        }

        when {
            // A null round becomes an empty string, an empty one is left as is, and any other text
            // T is shown as ":: T" after the league name.
            leagueRound == null -> leagueRound = ""
            leagueRound.equals("", ignoreCase = true) -> {
            }
            else -> leagueRound = ":: $leagueRound"
        }
        itemView.matchTextViewLeagueName.text = leagueTitle
        itemView.matchTextViewRound.text = leagueRound

        // Card background by the cell type: 1 top, 2 bottom, otherwise center
        if (match.cellType == 1) {
            // A cellType of 1 or 2 picks the top or bottom card shape; any other value, including
            // 0, falls to the center shape.
            itemView.card_view.setBackgroundResource(R.drawable.card_bgwhi_top)
        } else if (match.cellType == 2) {
            itemView.card_view.setBackgroundResource(R.drawable.card_bgwhi_bottom)
        } else {
            itemView.card_view.setBackgroundResource(R.drawable.card_bgwhi_center)
        }
    }
}
