/*
 * Shows a group of news items as a horizontal list that moves one page at a time, with one tab per
 * item and the two kept in step. The init block sets up the horizontal layout and snap helper once
 * per holder. Each bind replaces the adapter items and rebuilds the tabs from the same GroupNews.
 * When the list snaps to a page, the tab at that index is selected. Selecting a tab smooth-scrolls
 * the list to the same index, so swiping and tapping lead to the same state.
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
import com.norvevik.besoccer.app.home.callbacks.NewsOnClickListener
import com.norvevik.besoccer.app.home.callbacks.VideoNewsOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.NewsHomeAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.VideoNewsHomeAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.GroupNews
import com.google.android.material.tabs.TabLayout

class HomeHorizontalNewsViewHolder(parentView: ViewGroup, layoutId: Int, private val newsOnClickListener: NewsOnClickListener,
                                   private val videoNewsOnClickListener: VideoNewsOnClickListener) :
    BaseViewHolder(parentView, layoutId), CustomPagerSnapHelper.OnSnapPageChangeListener {
    /**
     * Built on the first bind only. After that, binds reuse it and swap its contents.
     */
    private var adapter: RecyclerAdapter? = null
    override fun bind(item: GenericItem) {
        // Throws ClassCastException for any item that is not a GroupNews.
        val groupGames = item as GroupNews
        setAdapterData(groupGames)
        setupTabs(groupGames)
    }

    init {
        val linearManager = LinearLayoutManager(parentView.context, LinearLayoutManager.HORIZONTAL, false)

        itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearManager
        itemView.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)

        // Calls onPageSnaped with the page the list comes to rest on.
        val snapHelper = CustomPagerSnapHelper(linearManager)
        snapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.recycler_view))
        snapHelper.setPageSnapPageChangeListener(this)
    }
    override fun onPageSnaped(page: Int) {
        notifyTabsRecyclerScrolled(page)
    }

    private fun notifyTabsRecyclerScrolled(position : Int){
        // A page index with no matching tab gives null from getTabAt, and the selection is
        // skipped.
        if (itemView.findViewById<TabLayout>(R.id.tab_layout) != null) itemView.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)?.select()

    }


    private fun setAdapterData(item: GroupNews){
        // Defaults to 0, so an out-of-range saved position falls back to the first item.
        var newPosition : Int = 0
        if (adapter==null){
            val adapterDelegates = arrayOf<BaseAdapterDelegate<*, *>>(
                NewsHomeAdapterDelegate(newsOnClickListener), VideoNewsHomeAdapterDelegate( videoNewsOnClickListener)
            )
            // The adapter gets both a news delegate and a video-news delegate, so one list can mix
            // both kinds of item.
            adapter = RecyclerAdapter.with(*adapterDelegates)
            itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

            // Only restore a saved scroll position that lies within the list
            if (item.scroll_position>=0 && item.news != null && item.scroll_position <=item.news!!.size -1)
                newPosition = item.scroll_position
            // The list is filled before scrolling, so the position exists in the new items.
            adapter!!.swapItems(ArrayList( item.news.orEmpty() ))

            // This always holds, because newPosition is never negative. For example,
            // scroll_position 2 with 4 news items restores item 2, while 4 restores item 0.
            // Rebinds take the else branch and do not scroll.
            if (newPosition>= 0){
                itemView.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(newPosition)
            }
        }else adapter!!.swapItems(ArrayList( item.news.orEmpty() ))

    }

    private fun setupTabs(item: GroupNews?) {
        // A null news list leaves the earlier tabs untouched.
        if (item == null || item.news==null) return
        // Same bounds check as in setAdapterData, so on a first bind the highlighted tab matches
        // the restored page.
        val newPosition = if (item.scroll_position >=0 && item.news != null && item.scroll_position <=item.news!!.size -1)
            item.scroll_position
        else 0
        // Clearing listeners before adding the selected tab keeps that selection from starting a
        // smooth scroll. The listener is added back once the tabs are built.
        itemView.findViewById<TabLayout>(R.id.tab_layout).clearOnTabSelectedListeners()
        itemView.findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
        // Adds one tab per news item, so tab index equals adapter position.
        for (i in item.news!!.indices) {
            val selected = i == newPosition
            itemView.findViewById<TabLayout>(R.id.tab_layout).addTab(itemView.findViewById<TabLayout>(R.id.tab_layout).newTab(), selected)
        }

        itemView.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // The safe call skips the scroll when the list view is not found. A completed
                // scroll snaps and re-selects this tab through onPageSnaped.
                itemView.findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

}
