/*
 * Draws one standing-table row. Each bind picks colors from the row's mark, its list position and
 * whether the row is featured for the holder's team id, then fills the text cells and loads the
 * shield image. The team id is fixed per holder at construction, so every row it binds is compared
 * against the same id. Every background, text and image is set on each bind, so a recycled view
 * does not carry over the previous row's look.
 */
package com.norvevik.besoccer.app.team_detail.classification.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClassificationRow

class ClassificationViewHolder(
    parentView: ViewGroup,
    currentTeamId: String?
) : BaseViewHolder(parentView, R.layout.team_classification_item) {

    /**
     * Used for resource-name lookups and for resolving every color below.
     */
    private val context: Context = parentView.context
    // Falls back to a fixed team id when none is given
    private val currentTeamId =
        if (currentTeamId == null || currentTeamId == "") "12219" else currentTeamId

    /**
     * Any item of another type fails the cast with a `ClassCastException`.
     */
    override fun bind(item: GenericItem) {
        drawClassification(item as ClassificationRow)
    }

    private fun drawClassification(item: ClassificationRow) {
        // The position is read at bind time, so the zebra stripes follow list order, not row data.
        // Even positions get the dark gray and odd positions the light gray; for example, 0 is
        // dark and 3 is light.
        val pos = adapterPosition
        // mark may be null. A null mark looks up "legendnull", which is no color.
        val mark = item.mark
        // A mark of "2" builds "legend2".
        val colorMarkName = "legend$mark"
        // `getIdentifier` returns 0 when the app package has no color resource with that name.
        // Zero is the "no mark color" case tested below.
        val colorMarkId = context.resources.getIdentifier(colorMarkName, "color", context.packageName)

        // A resolved mark color wins over the stripe. `backColor` is used only for the mark strip
        // of rows that are not featured.
        val backColor = if (colorMarkId != 0) {
            ContextCompat.getColor(context, colorMarkId)
        } else if (pos % 2 == 0) {
            ContextCompat.getColor(context, R.color.gray_classification_dark)
        } else {
            ContextCompat.getColor(context, R.color.gray_classification_light)
        }

        // Featured rows get white text, to sit on the `colorPrimary` background set further down.
        val textColor = if (item.isFeatured(currentTeamId)) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            ContextCompat.getColor(context, R.color.textBackgroundWhiteColor)
        }
        val textPointsColor = if (item.isFeatured(currentTeamId)) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            ContextCompat.getColor(context, R.color.colorPrimary)
        }
        // The info background ignores the mark and depends only on the stripe.
        val bgInfoColor = if (pos % 2 == 0) {
            ContextCompat.getColor(context, R.color.gray_classification_dark)
        } else {
            ContextCompat.getColor(context, R.color.gray_classification_light)
        }
        // A negative difference is checked first, so it stays red even on a featured row. For
        // example, -3 featured gives red, 0 featured gives white, and 5 not featured gives
        // `black_trans_80`.
        val textGDColor = when {
            item.goals_difference < 0 -> ContextCompat.getColor(context, R.color.red)
            item.isFeatured(currentTeamId) -> ContextCompat.getColor(context, R.color.white)
            else -> ContextCompat.getColor(context, R.color.black_trans_80)
        }

        // Both branches set the same four backgrounds. A featured row keeps its mark color on the
        // strip when one resolved, and otherwise uses `colorPrimary`.
        if (item.isFeatured(currentTeamId)) {
            if (colorMarkId != 0) {
                itemView.findViewById<View>(R.id.classificationViewMark)
                    .setBackgroundColor(ContextCompat.getColor(context, colorMarkId))
            } else {
                itemView.findViewById<View>(R.id.classificationViewMark)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
            itemView.findViewById<LinearLayout>(R.id.classificationLlBg).setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            itemView.findViewById<View>(R.id.separator1).setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            itemView.findViewById<View>(R.id.separator2).setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        } else {
            // The strip shows the mark color, or the stripe gray when no mark color resolved.
            itemView.findViewById<View>(R.id.classificationViewMark).setBackgroundColor(backColor)
            itemView.findViewById<LinearLayout>(R.id.classificationLlBg).setBackgroundColor(bgInfoColor)
            itemView.findViewById<View>(R.id.separator1).setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
            itemView.findViewById<View>(R.id.separator2).setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
        }

        // Position, team and points are assigned as text directly; the counts below are converted
        // with `toString`.
        itemView.findViewById<TextView>(R.id.classificationTextViewPos).text = item.position
        itemView.findViewById<TextView>(R.id.classificationTextViewTeam).text = item.team
        itemView.findViewById<TextView>(R.id.classificationTextViewTeam).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.classificationTextViewPoints).text = item.points
        // Points use their own color, `colorPrimary` unless featured, while the team and count
        // cells share `textColor`.
        itemView.findViewById<TextView>(R.id.classificationTextViewPoints).setTextColor(textPointsColor)
        itemView.findViewById<TextView>(R.id.classificationTextViewGamesPlayer).text = item.games_played.toString()
        itemView.findViewById<TextView>(R.id.classificationTextViewGamesPlayer).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.classificationTextViewGamesWin).text = item.games_win.toString()
        itemView.findViewById<TextView>(R.id.classificationTextViewGamesWin).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.classificationTextViewGamesDraw).text = item.games_draw.toString()
        itemView.findViewById<TextView>(R.id.classificationTextViewGamesDraw).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.classificationTextViewGamesLoose).text = item.games_loose.toString()
        itemView.findViewById<TextView>(R.id.classificationTextViewGamesLoose).setTextColor(textColor)
        // Uses `textGDColor`, the only cell whose color depends on its value.
        itemView.findViewById<TextView>(R.id.classificationTextViewGoalsDifference).text = item.goals_difference.toString()
        itemView.findViewById<TextView>(R.id.classificationTextViewGoalsDifference).setTextColor(textGDColor)

        // The shield is copied into a local so the null check holds for the loader call.
        val shield = item.shield
        if (shield != null) {
            RFImageLoader().displayImage(context, shield, itemView.findViewById<ImageView>(R.id.classificationImageViewShield))
        } else {
            // Clearing the image stops a recycled view from showing the previous row's shield.
            itemView.findViewById<ImageView>(R.id.classificationImageViewShield).setImageDrawable(null)
        }
    }
}
