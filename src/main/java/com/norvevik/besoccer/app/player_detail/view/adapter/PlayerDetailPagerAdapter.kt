/*
 * Supplies the player detail pager with one page per non-empty list: career gets page id 0 and
 * stats page id 1, in that order. Ids are fixed while positions are not, so with only stats
 * present the single page at position 0 has id 1. getItem maps a page id to its fragment, getCount
 * follows the pages list, and getPageTitle resolves each title. Because getItemPosition always
 * answers POSITION_NONE, every notifyDataSetChanged drops and recreates all fragments.
 */
package com.norvevik.besoccer.app.player_detail.view.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.Pages
import com.norvevik.besoccer.app.models.match_detail.Event
import com.norvevik.besoccer.app.models.match_detail.MatchDetailInfo
import com.norvevik.besoccer.app.player_detail.carrer.PlayerCarrerFragment
import com.norvevik.besoccer.app.player_detail.stats.PlayerStatsFragment

class PlayerDetailPagerAdapter(internal var context: Context, fm: FragmentManager, private val carrerList: List<GenericItem>?, private val globalStatsList: List<GenericItem>?) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built in init; notifyDataSetChanged(mPages, …) can later replace it wholesale.
     */
    var pages: MutableList<Pages>? = ArrayList()
    var pageCurrent: Int = 0

    init {

        if (this.carrerList?.isNotEmpty() == true) {
            this.pages!!.add(Pages(0, this.context.resources.getString(R.string.path), "", true))
        }
        if (this.globalStatsList?.isNotEmpty() == true) {
            this.pages!!.add(Pages(1, this.context.resources.getString(R.string.page_stats), "", true))
        }

    }

    override fun getItem(position: Int): Fragment {
        // Dispatch is by page id, not by position, so a missing career page does not shift stats
        // onto the career fragment.
        when (this.pages!![position].id) {
            0 -> {
                // The not-null assertion holds for pages built in init, because id 0 is only added
                // when carrerList is non-empty; the same applies to id 1 below.
                return PlayerCarrerFragment.newInstance(this.carrerList!!)
            }
            1 -> {
                return PlayerStatsFragment.newInstance(this.globalStatsList!!)
            }
            else -> return Fragment()
        }
    }

    override fun getCount(): Int {
        return this.pages?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The title is first looked up as a string resource name; an identifier of 0 means no such
        // resource, and the title text is then shown as is.
        val titleId = ResourcesManager.getStringIdentifier(this.context, this.pages!![position].title)
        return if (titleId != 0) {
            this.context.resources.getString(titleId)
        } else {
            this.pages!![position].title
        }
    }

    fun getPageGALabel(position: Int): String {
        val pages = this.pages
        // Positions past the end, or a null pages list, give an empty label instead of throwing.
        if (pages != null && position < pages.size) {
            return pages[position].getmGaLabel() ?: ""
        }
        return ""
    }

    /**
     * Replaces the pages and refreshes the adapter.
     */
    fun notifyDataSetChanged(mPages: MutableList<Pages>, eventList: List<Event>, info: MatchDetailInfo) {

        this.pages = mPages

        // With POSITION_NONE above, this rebuilds every page from the new list.
        this.notifyDataSetChanged()
    }
}
