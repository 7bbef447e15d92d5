/*
 * Turns a loaded team into pager tabs. At construction it lists the squad, matches and
 * classification pages, in that order, but only for the data the team has. getItem then creates
 * the fragment for a page from its id. Titles come from the stored page entries, and every page is
 * recreated when the adapter is told its data changed.
 */
package com.norvevik.besoccer.app.team_detail.view.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.EmptyFragment
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.matches.view.MatchesTeamFragment
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.Pages
import com.norvevik.besoccer.app.models.teams.Competition
import com.norvevik.besoccer.app.models.teams.TeamDetail
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationFragment
import com.norvevik.besoccer.app.team_detail.squad.view.SquadFragment

class TeamDetailPagerAdapter(fm: FragmentManager,
                             private val mContext: Context,
                             private val team: TeamDetail,
                             private val teamId: String?,
                             private val competitions: ArrayList<Competition>?) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Positions index into this list, so a page's position shifts with the tabs left out; for
     * example, a team with no squad has MATCHES at position 0.
     */
    private val mPages = ArrayList<Pages>()

    init {
        configureTabs()
    }

    private fun configureTabs() {
        // A null or empty squad list adds no squad tab.
        team.squadRoleList?.let {
            //Squad tab
            if (it.isNotEmpty()) {
                mPages.add(Pages(SQUAD, mContext.resources
                        .getString(R.string.page_squad), "Detalle Equipo - Plantilla", true))
            }
        }
        //Matches tab
        if (team.isHasMatches) {
            mPages.add(Pages(MATCHES, mContext.resources
                    .getString(R.string.page_matches), "Detalle Equipo - Partidos", false))
        }
        //Classification tab
        team.category?.let {
            mPages.add(Pages(CLASSIFICATION, mContext.resources
                    .getString(R.string.page_classification), "Detalle Equipo - Clasificacion", false))
        }
    }

    override fun getItem(position: Int): Fragment =
            when (mPages[position].id) {
                MATCHES -> MatchesTeamFragment.newInstance(teamId)
                // The non-null assertion holds because the classification page is only added when
                // category is non-null.
                CLASSIFICATION -> team.category!!.let {
                    ClassificationFragment.newInstance(teamId,
                            it.year,
                            it.categoryId,
                            it.currentRound,
                            it.groupCode,
                            it.catName,
                            it.date)
                }
                SQUAD -> SquadFragment.newInstance(team.squadRoleList as ArrayList<GenericItem>)
                else -> EmptyFragment()
            }

    override fun getCount(): Int = mPages.size

    override fun getPageTitle(position: Int): CharSequence? {
        // A non-zero identifier means the title names a string resource, which is then resolved;
        // otherwise the title text is returned as it is.
        val titleId = ResourcesManager.getStringIdentifier(mContext, mPages[position].title)
        return if (titleId != 0)
            mContext.resources.getString(titleId)
        else
            mPages[position].title
    }

    fun getPageGALabel(position: Int): String {
        // Out-of-range positions and missing labels both give an empty string.
        return if (position < mPages.size)
            mPages[position].getmGaLabel() ?: ""
        else
            ""
    }

    /**
     * Returning POSITION_NONE makes the ViewPager drop and recreate every page fragment whenever
     * notifyDataSetChanged is called.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    companion object {

        /**
         * These are page ids matched in getItem, not positions.
         */
        private const val SQUAD = 0
        private const val MATCHES = 1
        private const val CLASSIFICATION = 2
    }
}
