/*
 * Binds one row of a match lineup bench list, showing a local-side and a visitor-side substitute
 * next to each other from a PlayerLineupDouble. bind passes matching items to
 * drawPlayerDoubleItem, which first colors both halves by comparing appTeamId with the two team
 * ids. It then shows or hides each half and hands the present player to that side's draw method,
 * which fills in the avatar, name, number, role, goals, entry minute and last card.
 * getCardsDrawable turns a card action code into an icon, or null so the card block is hidden.
 * Every optional view is set to shown or hidden on each bind, so a recycled row never keeps a
 * previous player's badges.
 */
package com.norvevik.besoccer.app.match_detail.lineups.view.adapters.viewholders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.UIUtilsManager
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupPlayers
import com.norvevik.besoccer.app.models.lineups.PlayerLineupDouble

/**
 * appTeamId is compared with localId and visitorId to pick which half gets the primary highlight;
 * under Kotlin's ==, two null ids count as equal.
 */
class LineupBenchViewHolder(
    parentView: ViewGroup,
    private val appTeamId: String?,
    private val localId: String?,
    private val visitorId: String?
) :
    BaseViewHolder(parentView, R.layout.lineups_bench_item) {

    /**
     * Taken from the parent once and used for every drawable, color and resources lookup in this
     * holder.
     */
    private val context: Context = parentView.context
    /**
     * One loader and one options object per holder instance, reused on every bind.
     */
    private val imageLoader = RFImageLoader()
    private val imageOptions =
        RFDisplayImageOptions(R.drawable.nofoto_player).apply { roundSize = 60 }

    /**
     * Items that are not a PlayerLineupDouble are ignored, and the row keeps whatever it last
     * showed.
     */
    override fun bind(item: GenericItem) {
        if(item is PlayerLineupDouble) {
            drawPlayerDoubleItem(item)
        }
    }

    //region DRAW PLAYER
    private fun drawPlayerDoubleItem(playerLineupDouble: PlayerLineupDouble) {
        // The !localIsApp guard means at most one side is highlighted; with appTeamId "10",
        // localId "10" and visitorId "10", only the local half becomes primary.
        val localIsApp = appTeamId == localId
        val visitorIsApp = !localIsApp && appTeamId == visitorId
        // Backgrounds and role colors are set before the null checks, so even a hidden half is
        // reset from its previous binding.
        itemView.findViewById<ImageView>(R.id.lineupBenchImageViewLocalAvatar).setBackgroundDrawable(
            ContextCompat.getDrawable(context, if (localIsApp) R.drawable.shape_circle_primary else R.drawable.shape_circle_secundary))
        itemView.findViewById<ImageView>(R.id.lineupBenchImageViewVisitorAvatar).setBackgroundDrawable(
            ContextCompat.getDrawable(context, if (visitorIsApp) R.drawable.shape_circle_primary else R.drawable.shape_circle_secundary))
        itemView.findViewById<TextView>(R.id.lineupBenchTextViewLocalRole).setTextColor(
            ContextCompat.getColor(context, if (localIsApp) R.color.colorPrimary else R.color.black_trans_60))
        itemView.findViewById<TextView>(R.id.lineupBenchTextViewVisitorRole).setTextColor(
            ContextCompat.getColor(context, if (visitorIsApp) R.color.colorPrimary else R.color.black_trans_60))
        if (null != playerLineupDouble.localPlayer) {
            itemView.findViewById<RelativeLayout>(R.id.lineupBenchRelativeLayoutLocalContainer).visibility = View.VISIBLE
            drawPlayerLocalItem(playerLineupDouble.localPlayer!!)
        } else {
            // INVISIBLE instead of GONE keeps the empty half's space, so the other player stays in
            // its own column.
            itemView.findViewById<RelativeLayout>(R.id.lineupBenchRelativeLayoutLocalContainer).visibility = View.INVISIBLE
        }
        if (null != playerLineupDouble.visitorPlayer) {
            itemView.findViewById<RelativeLayout>(R.id.lineupBenchRelativeLayoutVisitorContainer).visibility = View.VISIBLE
            drawPlayerVisitorItem(playerLineupDouble.visitorPlayer!!)
        } else {
            itemView.findViewById<RelativeLayout>(R.id.lineupBenchRelativeLayoutVisitorContainer).visibility = View.INVISIBLE
        }
    }

    private fun drawPlayerLocalItem(player: LineupPlayers) {
        // The avatar loads into the same ImageView whose circle background was set in
        // drawPlayerDoubleItem.
        imageLoader.displayImage(
            context.applicationContext,
            player.image,
            itemView.findViewById<ImageView>(R.id.lineupBenchImageViewLocalAvatar),
            imageOptions)
        itemView.findViewById<TextView>(R.id.lineupBenchTextViewLocalName).text = player.nick
        // The number is shown only when it is neither null nor empty; its old text is not cleared
        // because the view is GONE.
        if (null != player.num && player.num != "") {
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewLocalDorsal).text = player.num
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewLocalDorsal).visibility =
                View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewLocalDorsal).visibility =
                View.GONE
        }
        // Only the role text is set here, because its color depends on team ownership and was
        // already set in drawPlayerDoubleItem.
        itemView.findViewById<TextView>(R.id.lineupBenchTextViewLocalRole).text = UIUtilsManager.getPlayerRoleShortToString(player.role, context.getResources())
        //goals
        if (player.goals > 0) {
            // The goal badge appears only for a positive count, so 2 shows "2" and 0 hides the
            // container.
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutLocalGoalContainer).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewLocalGoals).text = player.goals.toString()
        } else {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutLocalGoalContainer).visibility = View.GONE
        }
        //change
        if (player.fieldIn != null && !player.fieldIn.equals("", ignoreCase = true) && !player.fieldIn.equals("0", ignoreCase = true)) {
            // fieldIn is the entry minute, where null, empty or "0" all mean no entry is shown;
            // "67" is displayed as "67'".
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutLocalChangeContainer).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewLocalChange).text =
                    player.fieldIn + "'"
        } else {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutLocalChangeContainer).visibility = View.GONE
        }
        //cards
        val cardsDrawable = getCardsDrawable(player.getLastCard()?.action ?: "")
        // With no last card, "" is passed; it matches no action code, so the drawable is null and
        // the card block is hidden.
        if (cardsDrawable != null) {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutLocalCardsContainer).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.lineupBenchImageViewLocalCards).setImageDrawable(
                cardsDrawable)
            // getLastCard is read a second time to format the minute with an apostrophe, so "45"
            // becomes "45'".
            val cardMinute =  String.format("%s'", player.getLastCard()!!.minute!!)
            (itemView.findViewById<TextView>(R.id.lineupBenchTextViewLocalCards)).text = cardMinute
        } else {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutLocalCardsContainer).visibility = View.GONE
        }
    }

    /**
     * Same steps as drawPlayerLocalItem, using the visitor-side view ids.
     */
    private fun drawPlayerVisitorItem(player: LineupPlayers) {
        imageLoader.displayImage(
            context.applicationContext,
            player.image,
            itemView.findViewById<ImageView>(R.id.lineupBenchImageViewVisitorAvatar),
            imageOptions)
        itemView.findViewById<TextView>(R.id.lineupBenchTextViewVisitorName).text = player.nick
        if (player.num != null && player.num != "") {
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewVisitorDorsal).text = player.num
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewVisitorDorsal).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewVisitorDorsal).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.lineupBenchTextViewVisitorRole).text = UIUtilsManager.getPlayerRoleShortToString(player.role, context.getResources())
        //goals
        if (player.goals > 0) {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutVisitorGoalContainer).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewVisitorGoals).text = player.goals.toString()
        } else {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutVisitorGoalContainer).visibility = View.GONE
        }
        //change
        if (player.fieldIn != null && !player.fieldIn.equals("", ignoreCase = true) && !player.fieldIn.equals("0", ignoreCase = true)) {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutVisitorChangeContainer).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.lineupBenchTextViewVisitorChange).text =
                player.fieldIn + "'"
        } else {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutVisitorChangeContainer).visibility = View.GONE
        }
        //cards
        val cardsDrawable = getCardsDrawable(player.getLastCard()?.action ?: "")
        if (cardsDrawable != null) {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutVisitorCardsContainer).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.lineupBenchImageViewVisitorCards).setImageDrawable(cardsDrawable)
            val cardMinute =  String.format("%s'", player.getLastCard()!!.minute!!)
            (itemView.findViewById<TextView>(R.id.lineupBenchTextViewVisitorCards)).text = cardMinute
        } else {
            itemView.findViewById<LinearLayout>(R.id.lineupBenchLinearLayoutVisitorCardsContainer).visibility = View.GONE
        }
    }
    //endregion

    //region UTILS
    private fun getCardsDrawable(action: String) : Drawable? {
        // Stays null for any code that is not one of the three below, and callers use that null to
        // hide the card container.
        var cardsDrawable: Drawable? = null
        // The yellow code is checked first, then double, then red; the comparisons ignore case,
        // although all three codes are digits.
        if (action.equals(ACTION_YELLOW_CARD, ignoreCase = true)) {
            cardsDrawable = ContextCompat.getDrawable(context, R.drawable.accion5)
        } else if (action.equals(ACTION_DOUBLE_CARD, ignoreCase = true)) {
            cardsDrawable = ContextCompat.getDrawable(context, R.drawable.accion4)
        } else if (action.equals(ACTION_RED_CARD, ignoreCase = true)) {
            cardsDrawable = ContextCompat.getDrawable(context, R.drawable.accion3)
        }
        return cardsDrawable
    }
    //endregion

    companion object {
        //Card action codes
        private const val ACTION_YELLOW_CARD = "5"
        /**
         * The codes are strings compared with the card's action field, not numbers.
         */
        private const val ACTION_RED_CARD = "3"
        private const val ACTION_DOUBLE_CARD = "4"
    }
}
