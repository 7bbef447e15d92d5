/*
 * Binds one list row that shows up to two past matches side by side, in a left slot and a right
 * slot. bind casts the item to HistoricalMatchDouble and shows or hides each slot's container
 * depending on whether that match is present. It then hands each present match to drawLocalMatch
 * for the left slot or drawVisitorMatch for the right slot. The two draw methods run the same
 * steps on different views: team abbreviations, formatted score, round label, outcome circle,
 * visitor shield, and bold type for the side with the higher score.
 */
package com.norvevik.besoccer.app.match_detail.historical.view.adapters.viewholders

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.MatchsUtils
import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.HistoricalMatch
import com.norvevik.besoccer.app.models.match_detail.HistoricalMatchDouble
import kotlinx.android.synthetic.main.historical_matches_item.view.*

class MatchHistoricalViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.historical_matches_item) {

    // Context taken from the parent so the draw methods can reach string resources and pass it to
    // the image loader.
    private val viewContext: Context = parentView.context

    override fun bind(item: GenericItem) {
        // Precondition: the adapter must only pass HistoricalMatchDouble here, because any other
        // GenericItem makes this cast throw ClassCastException.
        val double = item as HistoricalMatchDouble

        if (double.local != null)
        {
            itemView.match_historical_ll_local_container.visibility = View.VISIBLE
            drawLocalMatch(double.local!!)
        }
        else
        {
            // INVISIBLE rather than GONE keeps the slot's layout space, so a row with only a
            // right-hand match still shows it on the right.
            itemView.match_historical_ll_local_container.visibility = View.INVISIBLE
        }

        if (double.visitor != null)
        {
            itemView.match_historical_ll_visitor_container.visibility = View.VISIBLE
            drawVisitorMatch(double.visitor!!)
        }
        else
        {
            itemView.match_historical_ll_visitor_container.visibility = View.INVISIBLE
        }
    }

    private fun drawLocalMatch(localMatch: HistoricalMatch)
    {
        //Team names (abbr)
        itemView.match_historical_tv_left_local.text = localMatch.local_abbr
        itemView.match_historical_tv_left_visitor.text = localMatch.visitor_abbr

        //Result
        val strResult = String.format("%s-%s", localMatch.local_result, localMatch.visitor_result)
        // Both scores are joined as "local-visitor", for example "2-1", and passed with the two
        // penalty values to MatchsUtils.getResultToString, whose return value becomes the
        // displayed result.
        val matchResultFormatted = MatchsUtils.getResultToString(viewContext.resources, strResult, localMatch.local_penalties, localMatch.visitor_penalties)
        itemView.match_historical_tv_left_result.text = matchResultFormatted

        //Round
        var roundFormatted = ""
        if (localMatch.round != null)
        {
            // When round is null the label stays an empty string, which clears any round text left
            // on this view from an earlier bind.
            roundFormatted = viewContext.resources.getString(R.string.round_x_abbr2,localMatch.round)
        }
        itemView.match_historical_tv_left_round.text = roundFormatted

        //Round circle background
        var idBackgroundResource = R.drawable.shape_circle_historical_draw
        // outcome must be non-null or the !! throws NullPointerException. The comparison ignores
        // case, so "w" and "W" both select the win circle, and any value other than W or L, such
        // as "D", keeps the draw circle.
        if (localMatch.outcome!!.equals("W",true))
        {
            idBackgroundResource = R.drawable.shape_circle_historical_win
        }
        else if (localMatch.outcome.equals("L", true))
        {
            idBackgroundResource = R.drawable.shape_circle_historical_loose
        }
        itemView.match_historical_tv_left_round.setBackgroundResource(idBackgroundResource)

        //Shield
        if (localMatch.visitor_shield != null)
        {
            // The shield is only loaded when a URL is present, and a new RFImageLoader is created
            // on each call.
            RFImageLoader().displayImage(viewContext, localMatch.visitor_shield, itemView.match_historical_iv_left_visitor_shield)
        }

        //Winner in bold
        val localMatchResult = localMatch.local_result.toIntSaveMode()
        val visitorMatchResult = localMatch.visitor_result.toIntSaveMode()

        // Scores are compared after toIntSaveMode conversion. For example, 3 against 1 bolds the
        // local name, and 1 against 1 leaves both names normal. Each branch sets both typefaces,
        // so bold type from an earlier bind is always reset.
        if (localMatchResult > visitorMatchResult)
        {
            itemView.match_historical_tv_left_local.setTypeface(null, Typeface.BOLD)
            itemView.match_historical_tv_left_visitor.setTypeface(null, Typeface.NORMAL)
        }
        else if (visitorMatchResult > localMatchResult)
        {
            itemView.match_historical_tv_left_local.setTypeface(null, Typeface.NORMAL)
            itemView.match_historical_tv_left_visitor.setTypeface(null, Typeface.BOLD)
        }
        else
        {
            itemView.match_historical_tv_left_local.setTypeface(null, Typeface.NORMAL)
            itemView.match_historical_tv_left_visitor.setTypeface(null, Typeface.NORMAL)
        }
    }

    // Mirrors drawLocalMatch step for step, writing to the right-hand views instead of the
    // left-hand ones.
    private fun drawVisitorMatch(visitorMatch: HistoricalMatch)
    {
        //Team names (abbr)
        itemView.match_historical_tv_right_local.text = visitorMatch.local_abbr
        itemView.match_historical_tv_right_visitor.text = visitorMatch.visitor_abbr

        //Result
        val strResult = String.format("%s-%s", visitorMatch.local_result, visitorMatch.visitor_result)
        val matchResultFormatted = MatchsUtils.getResultToString(viewContext.resources, strResult, visitorMatch.local_penalties, visitorMatch.visitor_penalties)
        itemView.match_historical_tv_right_result.text = matchResultFormatted

        //Round
        var roundFormatted = ""
        if (visitorMatch.round != null)
        {
            // An empty string when the round is null clears any stale round text, the same as on
            // the left side.
            roundFormatted = viewContext.resources.getString(R.string.round_x_abbr2,visitorMatch.round)
        }
        itemView.match_historical_tv_right_round.text = roundFormatted

        //Round circle background
        var idBackgroundResource = R.drawable.shape_circle_historical_draw
        // The same non-null outcome precondition and case-insensitive W/L matching apply as on the
        // left side.
        if (visitorMatch.outcome!!.equals("W",true))
        {
            idBackgroundResource = R.drawable.shape_circle_historical_win
        }
        else if (visitorMatch.outcome.equals("L", true))
        {
            idBackgroundResource = R.drawable.shape_circle_historical_loose
        }
        itemView.match_historical_tv_right_round.setBackgroundResource(idBackgroundResource)

        //Shield
        if (visitorMatch.visitor_shield != null)
        {
            RFImageLoader().displayImage(viewContext, visitorMatch.visitor_shield, itemView.match_historical_iv_right_visitor_shield)
        }

        //Winner in bold
        val localMatchResult = (visitorMatch.local_result ?: "0").toIntSaveMode()
        val visitorMatchResult = (visitorMatch.visitor_result ?: "0").toIntSaveMode()
        if (localMatchResult > visitorMatchResult)
        {
            itemView.match_historical_tv_right_local.setTypeface(null, Typeface.BOLD)
            itemView.match_historical_tv_right_visitor.setTypeface(null, Typeface.NORMAL)
        }
        else if (visitorMatchResult > localMatchResult)
        {
            itemView.match_historical_tv_right_local.setTypeface(null, Typeface.NORMAL)
            itemView.match_historical_tv_right_visitor.setTypeface(null, Typeface.BOLD)
        }
        else
        {
            itemView.match_historical_tv_right_local.setTypeface(null, Typeface.NORMAL)
            itemView.match_historical_tv_right_visitor.setTypeface(null, Typeface.NORMAL)
        }
    }
}
