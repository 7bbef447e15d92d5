/*
 * Fills one statistics row of a match detail list with a title, each team's value as text, and two
 * progress bars. Both bars share a maximum equal to the sum of the two teams' numbers, so each bar
 * shows that team's share. bind casts the generic item, writes the texts, then sets and animates
 * the bars. It then puts the side with the larger number in bold with the primary drawable and
 * picks the row background from cellType. Views are found with findViewById on itemView at every
 * bind, and the parent's context is the only state kept.
 */
package com.norvevik.besoccer.app.match_detail.statistics.view.adapters.viewholders

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.custom_class.ProgressBarAnimation
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.StatisticsUIModel

class MatchDetailStatisticViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.matchdetail_statistics_item) {

    /**
     * Parent's context, kept for loading the bar drawables with ContextCompat in bind.
     */
    private val context = parentView.context

    /* Bind data to card item */
    override fun bind(item: GenericItem) {
        // Casts and smart-casts item; any other GenericItem type makes this throw a
        // ClassCastException.
        item as StatisticsUIModel

        this.itemView.findViewById<TextView>(R.id.statisticTextViewHomeTeamPercentage).text = item.homeTeamStatsValue
        this.itemView.findViewById<TextView>(R.id.statisticTextViewVisitorTeamPercentage).text = item.visitorTeamStatsValue
        this.itemView.findViewById<TextView>(R.id.statisticTextViewTitle).text = item.statisticsTitle

        // Both numeric stats must be non-null here, or the !! throws a NullPointerException; the
        // text values set above are displayed as given and are separate from these numbers.
        val homeTeamStatsPercentage = item.homeTeamStats!!
        val visitorTeamStatsPercentage = item.visitorTeamStats!!

        // Each animation gets a start of 0 and the team's number as its end, with a duration of
        // 700 ms, and is started on its bar below.
        val homeProgressBarAnimation = ProgressBarAnimation(
            this.itemView.findViewById(R.id.statisticProgressBarHomeTeam),
            0f,
            homeTeamStatsPercentage.toFloat()
        )
        homeProgressBarAnimation.duration = 700
        val visitorProgressBarAnim = ProgressBarAnimation(
            this.itemView.findViewById(R.id.statisticProgressBarVisitorTeam),
            0f,
            visitorTeamStatsPercentage.toFloat()
        )
        visitorProgressBarAnim.duration = 700

        this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarHomeTeam).progress = homeTeamStatsPercentage
        // The shared max makes the two bars proportional: home 6 and visitor 4 give a max of 10,
        // so the bars read 6/10 and 4/10.
        this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarHomeTeam).max = homeTeamStatsPercentage + visitorTeamStatsPercentage
        this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarHomeTeam).startAnimation(homeProgressBarAnimation)

        this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarVisitorTeam).progress = visitorTeamStatsPercentage
        this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarVisitorTeam).max = homeTeamStatsPercentage + visitorTeamStatsPercentage
        this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarVisitorTeam).startAnimation(visitorProgressBarAnim)

        // Each branch sets both text views and both bars, so no typeface or drawable from an
        // earlier bind of this view is left over; equal values, including 0 and 0, leave both
        // sides normal and gray.
        when {
            homeTeamStatsPercentage > visitorTeamStatsPercentage -> {
                this.itemView.findViewById<TextView>(R.id.statisticTextViewHomeTeamPercentage).setTypeface(null, Typeface.BOLD)
                this.itemView.findViewById<TextView>(R.id.statisticTextViewVisitorTeamPercentage).setTypeface(null, Typeface.NORMAL)

                this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarHomeTeam).progressDrawable =
                    ContextCompat.getDrawable(this.context, R.drawable.progressbar_primary)
                this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarVisitorTeam).progressDrawable =
                    ContextCompat.getDrawable(this.context, R.drawable.progressbar_gray)
            }
            homeTeamStatsPercentage < visitorTeamStatsPercentage -> {
                this.itemView.findViewById<TextView>(R.id.statisticTextViewHomeTeamPercentage).setTypeface(null, Typeface.NORMAL)
                this.itemView.findViewById<TextView>(R.id.statisticTextViewVisitorTeamPercentage).setTypeface(null, Typeface.BOLD)

                this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarHomeTeam).progressDrawable =
                    ContextCompat.getDrawable(this.context, R.drawable.progressbar_gray)
                this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarVisitorTeam).progressDrawable =
                    ContextCompat.getDrawable(this.context, R.drawable.progressbar_primary)
            }
            else -> {
                this.itemView.findViewById<TextView>(R.id.statisticTextViewHomeTeamPercentage).setTypeface(null, Typeface.NORMAL)
                this.itemView.findViewById<TextView>(R.id.statisticTextViewVisitorTeamPercentage).setTypeface(null, Typeface.NORMAL)

                this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarHomeTeam).progressDrawable =
                    ContextCompat.getDrawable(this.context, R.drawable.progressbar_gray)
                this.itemView.findViewById<ProgressBar>(R.id.statisticProgressBarVisitorTeam).progressDrawable =
                    ContextCompat.getDrawable(this.context, R.drawable.progressbar_gray)
            }
        }

        when {
            // cellType picks the background drawable: 3 gives the all variant, 1 the top, 2 the
            // bottom, and any other value, including 0, the center one.
            item.cellType == 3 -> {
                this.itemView.findViewById<LinearLayout>(R.id.statisticRlCellBg).setBackgroundResource(R.drawable.card_bgwhi_all)
            }
            item.cellType == 1 -> {
                this.itemView.findViewById<LinearLayout>(R.id.statisticRlCellBg).setBackgroundResource(R.drawable.card_bgwhi_top)
            }
            item.cellType == 2 -> {
                this.itemView.findViewById<LinearLayout>(R.id.statisticRlCellBg).setBackgroundResource(R.drawable.card_bgwhi_bottom)
            }
            else -> {
                this.itemView.findViewById<LinearLayout>(R.id.statisticRlCellBg).setBackgroundResource(R.drawable.card_bgwhi_center)
            }
        }
    }
}
