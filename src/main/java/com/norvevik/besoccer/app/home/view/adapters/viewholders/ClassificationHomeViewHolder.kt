/*
 * Binds a home-screen league table card that shows the league name, the round and up to five table
 * rows, from a ClassificationHome item. bind stores the item and writes the header.
 * drawClassification then fills or hides the layout's five fixed row slots. For each filled slot,
 * drawClassficationRow finds that slot's views by row number and colours them by whether the row
 * is featured and by its legend mark, and setupSeparators colours the slot's separators. The
 * stored item is shared with the card's click handler, which reads it when tapped and passes six
 * of its fields to the optional listener.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.home.callbacks.ClassificationOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClassificationHome
import com.norvevik.besoccer.app.models.home.ClassificationRowHome

/**
 * The context is used to resolve strings, colours and resource identifiers. The listener may be
 * null, and then taps on the card do nothing.
 */
class ClassificationHomeViewHolder(parentView: ViewGroup,
                                   private val context: Context,
                                   private val listener: ClassificationOnClickListener?):
        BaseViewHolder(parentView, R.layout.home_clasification_item) {

    /**
     * Holds the last item accepted by bind. The click handler reads this field when tapped, not
     * when bound, so a tap always uses the item bound most recently.
     */
    private var classificationHome: ClassificationHome? = null

    /**
     * Only ClassificationHome items are drawn. For any other GenericItem, neither the views nor
     * the stored item change.
     */
    override fun bind(item: GenericItem) {
        if (item is ClassificationHome) {
            classificationHome = item
            itemView.findViewById<TextView>(R.id.classificationHomeTextViewLeague).text =
                classificationHome?.league ?: ""
            // The round is shown after the league name with a leading " - ". For example, round 12
            // becomes " - " followed by round_x_abbr formatted with 12. Without a round, the text
            // is cleared, so a recycled card shows no old round.
            itemView.findViewById<TextView>(R.id.classificationHomeTextViewRound).text =
                when {
                    // The !! is needed because the null check on a mutable property read through
                    // ?. does not smart-cast. It holds because the branch is taken only when round
                    // is not null.
                    classificationHome?.round != null -> " - " + context.resources.getString(R.string.round_x_abbr, classificationHome?.round!!)
                    else -> ""
                }
            // Rows are drawn after the header. The click listener is attached inside row drawing,
            // so a card with no rows gets no listener during this bind.
            drawClassification(classificationHome?.classification)
        }
    }

    /**
     * Loops over the five slots by index. Index i is drawn as row number i + 1, and slots past the
     * end of the list are hidden.
     */
    private fun drawClassification(classification: List<ClassificationRowHome>?) {
        // A null or empty list leaves all five slots exactly as they were. No slot is filled and
        // none is hidden.
        if (classification != null && classification.isNotEmpty()) {
            // Only the first five rows are drawn, because the layout has five fixed row slots.
            // With a 3-row list, slots 1 to 3 are filled and slots 4 and 5 are hidden, so a
            // recycled card shows no rows of the table it showed before.
            for (i in 0..4) {
                if (i < classification.size) {
                    drawClassficationRow(classification[i], i + 1)
                } else {
                    // The id list is in slot order, so index i picks the background of slot i + 1.
                    // For example, i = 3 hides classificationHomeViewRowBg4.
                    itemView.findViewById<View>(listOf(R.id.classificationHomeViewRowBg1, R.id.classificationHomeViewRowBg2,
                            R.id.classificationHomeViewRowBg3, R.id.classificationHomeViewRowBg4, R.id.classificationHomeViewRowBg5)[i]).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills one slot. numRow picks which slot's views are used, and classificationRow supplies the
     * values and the featured flag that chooses every colour.
     */
    private fun drawClassficationRow(classificationRow: ClassificationRowHome, numRow: Int) {

        val posText: TextView?
        val teamText: TextView?
        val pointsText: TextView?
        val gamesText: TextView?
        val winsText: TextView?
        val looseText: TextView?
        val drawText: TextView?
        val goalsDiffText: TextView?
        val background: LinearLayout?
        val statusRow: View
        val legendSeparatorLeft: View
        val legendSeparatorRight: View

        // Rows 2 to 5 have their own branch. Row 1, and any number outside 1..5, falls to the else
        // branch and draws into slot 1.
        when (numRow) {
           2 -> {
               posText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPos2)
               teamText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewTeam2)
               pointsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPoints2)
               gamesText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGames2)
               winsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewWins2)
               looseText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewLoose2)
               drawText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewDraw2)
               goalsDiffText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGoalsDiff2)
               background = itemView.findViewById<LinearLayout>(R.id.classificationHomeViewRowBg2)
               statusRow = itemView.findViewById(R.id.status_row2)
               legendSeparatorLeft = itemView.findViewById(R.id.separator_left2)
               legendSeparatorRight = itemView.findViewById(R.id.separator_right2)
           }
            3 -> {
                posText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPos3)
                teamText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewTeam3)
                pointsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPoints3)
                gamesText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGames3)
                winsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewWins3)
                looseText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewLoose3)
                drawText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewDraw3)
                goalsDiffText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGoalsDiff3)
                background = itemView.findViewById<LinearLayout>(R.id.classificationHomeViewRowBg3)
                statusRow = itemView.findViewById(R.id.status_row3)
                legendSeparatorLeft = itemView.findViewById(R.id.separator_left3)
                legendSeparatorRight = itemView.findViewById(R.id.separator_right3)
            }
            4 -> {
                posText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPos4)
                teamText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewTeam4)
                pointsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPoints4)
                gamesText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGames4)
                winsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewWins4)
                looseText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewLoose4)
                drawText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewDraw4)
                goalsDiffText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGoalsDiff4)
                background = itemView.findViewById<LinearLayout>(R.id.classificationHomeViewRowBg4)
                statusRow = itemView.findViewById(R.id.status_row4)
                legendSeparatorLeft = itemView.findViewById(R.id.separator_left4)
                legendSeparatorRight = itemView.findViewById(R.id.separator_right4)
            }
            5 -> {
                posText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPos5)
                teamText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewTeam5)
                pointsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPoints5)
                gamesText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGames5)
                winsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewWins5)
                looseText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewLoose5)
                drawText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewDraw5)
                goalsDiffText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGoalsDiff5)
                background = itemView.findViewById<LinearLayout>(R.id.classificationHomeViewRowBg5)
                statusRow = itemView.findViewById(R.id.status_row5)
                legendSeparatorLeft = itemView.findViewById(R.id.separator_left5)
                legendSeparatorRight = itemView.findViewById(R.id.separator_right5)
            }
            else -> {
                posText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPos1)
                teamText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewTeam1)
                pointsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewPoints1)
                gamesText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGames1)
                winsText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewWins1)
                looseText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewLoose1)
                drawText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewDraw1)
                goalsDiffText = itemView.findViewById<TextView>(R.id.classificationHomeTextViewGoalsDiff1)
                background = itemView.findViewById<LinearLayout>(R.id.classificationHomeViewRowBg1)
                statusRow = itemView.findViewById(R.id.status_row1)
                legendSeparatorLeft = itemView.findViewById(R.id.separator_left1)
                legendSeparatorRight = itemView.findViewById(R.id.separator_right1)
            }
        }

        // Colour resource for the row's legend mark, 0 when there is none
        val legendColorId = context.resources.getIdentifier(
                "legend" + classificationRow.mark, "color", context.packageName)

        // For a featured row the cell background is colorPrimary, and the team text, details and
        // separators are white. For other rows the background is white, and the text uses the two
        // text colours meant for a white background.
        val commonColor = if (classificationRow.feature) ContextCompat.getColor(context, R.color.colorPrimary) else ContextCompat.getColor(context, R.color.white)
        val teamColor = if (classificationRow.feature) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(
                context, R.color.textBackgroundWhiteColor)
        val detailsColor = if (classificationRow.feature) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(
                context, R.color.textSecondBackgroundWhiteColor)
        // This holds a colour resource id, not a resolved colour; it is resolved when set on the
        // goal difference text. For a row that isn't featured, goals_difference below zero after
        // toIntSaveMode, as in "-3", gives red, while "0" or "5" gives the secondary text colour.
        val goalsDiffColor = if (classificationRow.feature) R.color.white else if (classificationRow.goals_difference.toIntSaveMode() < 0) R.color.red else R.color.textSecondBackgroundWhiteColor

        // A legend colour, when the resource exists, overrides the default. Otherwise the status
        // bar matches the row background, colorPrimary when featured and white when not.
        if (legendColorId != 0) {
            statusRow.setBackgroundColor(ContextCompat.getColor(context, legendColorId))
        } else {
            if (classificationRow.feature) {
                statusRow.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                statusRow.setBackgroundColor(commonColor)
            }
        }

        // The ordinal sign is appended to the position. For example, position 3 is shown as "3º".
        posText?.text = classificationRow.position.toString() + "º"
        posText!!.setTextColor(teamColor)

        if (teamText != null) {
            teamText.setBackgroundColor(commonColor)
            teamText.text = classificationRow.team
            teamText.setTextColor(teamColor)
        }

        // Points get inverted colours. A featured row shows white on colorPrimary, and any other
        // row shows colorPrimary on its white background.
        if (pointsText != null) {
            if (classificationRow.feature) {
                pointsText.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                pointsText.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                pointsText.setBackgroundColor(commonColor)
                pointsText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
            pointsText.text = classificationRow.points
        }

        if (gamesText != null) {
            gamesText.setBackgroundColor(commonColor)
            gamesText.text = classificationRow.games_played
            gamesText.setTextColor(detailsColor)
        }

        if (winsText != null) {
            winsText.setBackgroundColor(commonColor)
            winsText.text = classificationRow.games_win
            winsText.setTextColor(detailsColor)
        }

        if (drawText != null) {
            drawText.setBackgroundColor(commonColor)
            drawText.text = classificationRow.games_draw
            drawText.setTextColor(detailsColor)
        }

        if (looseText != null) {
            looseText.setBackgroundColor(commonColor)
            looseText.text = classificationRow.games_loose
            looseText.setTextColor(detailsColor)
        }

        if (goalsDiffText != null) {
            goalsDiffText.setBackgroundColor(commonColor)
            goalsDiffText.text = classificationRow.goals_difference
            goalsDiffText.setTextColor(ContextCompat.getColor(context, goalsDiffColor))
        }

        // Making the slot visible is needed because drawClassification may have hidden this slot
        // for a shorter table bound earlier to the same recycled card.
        background?.setBackgroundColor(commonColor)
        background?.visibility = View.VISIBLE

        // Separators follow the same featured flag as the rest of the row, so they stay visible
        // against either background.
        setupSeparators(legendSeparatorLeft, legendSeparatorRight, classificationRow.feature)

        // The listener is set once for each drawn row, up to five times for each bind, on the same
        // card, and the last one set is kept. Each one does the same thing: it fires only when the
        // listener and all six fields of the stored item are not null, and otherwise a tap does
        // nothing.
        itemView.findViewById<CardView>(R.id.root).setOnClickListener {
            if (listener != null && classificationHome?.league_id != null && classificationHome?.year != null &&
                    classificationHome?.group != null && classificationHome?.round != null &&
                    classificationHome?.league != null && classificationHome?.date != null) {
                listener.onClassificationClicked(
                        classificationHome!!.league_id!!,
                        classificationHome!!.year!!,
                        classificationHome!!.group!!,
                        classificationHome!!.round!!,
                        classificationHome!!.league!!,
                        classificationHome!!.date!!)
            }
        }
    }

    /**
     * Colours both separators of one slot, white on a featured row's colorPrimary background and
     * gray on a white background.
     */
    private fun setupSeparators(separatorLeft: View, separatorRight: View, isFeatured: Boolean) {
        if (isFeatured) {
            val separatorColor = ContextCompat.getColor(context, R.color.white)
            separatorLeft.setBackgroundColor(separatorColor)
            separatorRight.setBackgroundColor(separatorColor)
        } else {
            val separatorColor = ContextCompat.getColor(context, R.color.gray)
            separatorLeft.setBackgroundColor(separatorColor)
            separatorRight.setBackgroundColor(separatorColor)
        }
    }
}
