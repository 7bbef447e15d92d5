/*
 * Shows a group of games as a horizontal list that moves one page at a time, with a row of tabs
 * holding one tab per match, and keeps the two in step in both directions. The init block sets up
 * the layout manager and snap helper once per holder. Each bind swaps the adapter's items and
 * rebuilds the tabs from the same GroupGames. When the list snaps to a page, the matching tab is
 * selected. Selecting a tab smooth-scrolls the list, and the snap callback that follows re-selects
 * that same tab, which does nothing more.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.custom_class.CustomPagerSnapHelper
import com.norvevik.besoccer.app.home.callbacks.BetBannerOnClickListener
import com.norvevik.besoccer.app.home.callbacks.GameOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.HomeSingleGameAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.GroupGames
import com.google.android.material.tabs.TabLayout

class HomeHorizontalGamesViewHolder( parentView: ViewGroup, layoutId: Int, private val gameOnClickListener: GameOnClickListener,private val bannerOnClickListener: BetBannerOnClickListener) :
    BaseViewHolder(parentView, layoutId), CustomPagerSnapHelper.OnSnapPageChangeListener {
    /**
     * Created on the first bind and reused after that, so later binds only replace its items.
     */
    private var adapter: RecyclerAdapter? = null

    override fun bind(item: GenericItem) {
        // The cast throws ClassCastException if the item is not a GroupGames.
        val groupGames = item as GroupGames
        setAdapterData(groupGames)
        setupTabs(groupGames)
    }

    init {
        val linearManager = LinearLayoutManager(parentView.context, LinearLayoutManager.HORIZONTAL, false)

        itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearManager
        itemView.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)

        // Reports the page the list settles on after a drag or fling, through this holder's
        // onPageSnaped.
        val snapHelper = CustomPagerSnapHelper(linearManager)
        snapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.recycler_view))
        snapHelper.setPageSnapPageChangeListener(this)


    }

    override fun onPageSnaped(page: Int) {
            notifyTabsRecyclerScrolled(page)
    }
    private fun notifyTabsRecyclerScrolled(position : Int){
            // getTabAt returns null for a position outside the tabs, so a snap past the last tab
            // selects nothing.
            if (itemView.findViewById<TabLayout>(R.id.tab_layout) != null) itemView.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)?.select()
    }
    private fun setAdapterData(item: GroupGames){
        // Starts at 0, so when the saved position is invalid the first build scrolls to the first
        // item.
        var newPosition : Int = 0
        if (adapter==null){
            val adapterDelegates = arrayOf<BaseAdapterDelegate<*, *>>(
                HomeSingleGameAdapterDelegate(gameOnClickListener,bannerOnClickListener)
            )
            adapter = RecyclerAdapter.with(*adapterDelegates)
            itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

            // Only restore a saved scroll position that lies within the list
            if (item.scroll_position>=0 && item.matches != null && item.scroll_position <=item.matches!!.size -1)
                newPosition = item.scroll_position
            // The items are set before scrolling, so the target position refers to the new list.
            adapter!!.swapItems(ArrayList<GenericItem>( item.matches.orEmpty() ))

            // Always true here. For example, scroll_position 3 with 5 matches scrolls to item 3,
            // while 5 or -1 scrolls to 0. Later binds skip this branch and keep the current
            // scroll.
            if (newPosition>= 0){
                itemView.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(newPosition)
            }

        }else adapter!!.swapItems(ArrayList<GenericItem>( item.matches.orEmpty() ))

    }
    private fun setupTabs(item: GroupGames?) {
        // With no matches, the tabs from the previous bind are left as they were.
        if (item == null || item.matches==null) return
        // Uses the same bounds check as setAdapterData, so on a first bind the selected tab
        // matches the page the list was restored to.
        val newPosition = if (item.scroll_position >=0 && item.matches != null && item.scroll_position <=item.matches!!.size -1)
            item.scroll_position
        else 0

        // Old listeners are removed first, so adding the pre-selected tab below fires no scroll.
        // The new listener is attached only after all tabs exist.
        itemView.findViewById<TabLayout>(R.id.tab_layout).clearOnTabSelectedListeners()
        itemView.findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
        // Adds one blank tab per match, so tab positions line up with adapter positions.
        for (i in item.matches!!.indices) {
            val selected = i == newPosition
            itemView.findViewById<TabLayout>(R.id.tab_layout).addTab(itemView.findViewById<TabLayout>(R.id.tab_layout).newTab(), selected)
        }

        itemView.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // The scroll lands on a page whose snap calls onPageSnaped, which re-selects this
                // same tab.
                if (itemView.findViewById<RecyclerView>(R.id.recycler_view) != null) itemView.findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

}
