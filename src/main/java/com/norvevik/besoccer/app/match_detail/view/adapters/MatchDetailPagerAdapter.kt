/*
 * Builds one fragment per match detail tab, picking the fragment type by each page descriptor's
 * id. Each fragment receives the match, team, events, penalties, info and optional bet banner data
 * given at construction. A refresh swaps in new pages, events and info, and because every item
 * reports POSITION_NONE, the pager rebuilds its fragments from that data.
 */
package com.norvevik.besoccer.app.match_detail.view.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.norvevik.besoccer.app.app_core.EmptyFragment
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.match_detail.events.view.EventsFragment
import com.norvevik.besoccer.app.match_detail.historical.view.MatchHistoricalFragment
import com.norvevik.besoccer.app.match_detail.info.view.InfoFragment
import com.norvevik.besoccer.app.match_detail.lineups.view.LineupFragment
import com.norvevik.besoccer.app.match_detail.livegame.view.LiveGameFragment
import com.norvevik.besoccer.app.match_detail.statistics.view.MatchStatisticsFragment
import com.norvevik.besoccer.app.models.Pages
import com.norvevik.besoccer.app.models.home.BetBanner
import com.norvevik.besoccer.app.models.match_detail.Event
import com.norvevik.besoccer.app.models.match_detail.MatchDetailInfo
import com.norvevik.besoccer.app.models.match_detail.PenaltiesWrapper

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed, and
 * neighbouring tabs the pager keeps alive stay at most started.
 */
class MatchDetailPagerAdapter(context: Context, fm: FragmentManager, private var pages: List<Pages>?
                              , private val matchId: String?
                              , private val year: String?
                              , private var mEventsList: List<Event>?
                              , private val mPenaltiesList: List<PenaltiesWrapper>?
                              , private var mInfo: MatchDetailInfo?
                              , private val homeTeamName: String?
                              , private val visitorTeamName: String?
                              , private val homeTeamShield: String?
                              , private val visitorTeamShield: String?
                              , private val localId: String?
                              , private val visitorId: String?
                              , private val competitionId: String?
                              , private val betBanner: BetBanner?) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    internal var context: Context
    var currentPage:Int = 0

    init {
        this.context = context
    }


    override fun getItem(position: Int): Fragment {
        // Expects pages to be non-null here; getCount returns 0 for a null list, so in that case
        // the pager has no positions to request.
        val page = pages!![position].id

        // Page ids: 1 lineups, 2 events, 5 info, 6 live game, 7 statistics, 9 historical
        when (page) {

            1 -> return LineupFragment.newInstance(matchId, year, mInfo?.appTeamId, localId, visitorId, mEventsList)

            // The events tab gets the banner only when status is not -1 and a banner exists, and
            // its last argument is true only when status equals 1; mInfo must be non-null for this
            // tab and for the info tab.
            2 -> return if (mInfo!!.status != -1 && betBanner != null) EventsFragment.newInstance(mEventsList, mPenaltiesList, betBanner, mInfo?.status == 1)
                else EventsFragment.newInstance(mEventsList, mPenaltiesList, mInfo?.status == 1)

            7 -> return MatchStatisticsFragment.newInstance(matchId, year, homeTeamShield, visitorTeamShield)
            6 -> return LiveGameFragment.newInstance(matchId, year)
            9 -> return MatchHistoricalFragment.newInstance(matchId, competitionId, year)
            // This is the opposite banner rule to the events tab: the info tab shows the banner
            // only when status is -1, so for any status the banner lands on at most one of the two
            // tabs.
            5 -> return if (mInfo!!.status == -1 && betBanner != null) InfoFragment.newInstance(mInfo!!,betBanner)
                else InfoFragment.newInstance(mInfo!!)
            else -> return EmptyFragment()

        }

    }

    override fun getCount(): Int {
        return if (pages != null) pages!!.size else 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Treats the title as a string resource name; a result of 0 counts as no match, and the
        // raw title is shown instead.
        val id = ResourcesManager.getStringIdentifier(this.context, pages!![position].title)
        return if (id != 0) this.context.resources.getString(id) else pages!![position].title
    }

    fun getPageGALabel(position: Int): String? {
        // Returns an empty string instead of failing when pages is null or the position is past
        // the end.
        return if (pages != null && position < pages!!.size) pages!![position].getmGaLabel() else ""
    }

    fun notifyDataSetChanged(mPages: List<Pages>?, eventList: List<Event>?, info: MatchDetailInfo?) {
        this.pages = mPages
        this.mEventsList = eventList
        this.mInfo = info
        notifyDataSetChanged()
    }

    override fun getItemPosition(item: Any): Int {
        // Without this, the state adapter would keep the existing fragments, which still hold the
        // data they were created with.
        return POSITION_NONE
    }
}
