/*
 * Shows a horizontally paged list of tweets with a row of tabs that act as page markers, and keeps
 * the two in step in both directions. In init the recycler view gets a horizontal layout manager
 * and a CustomPagerSnapHelper that reports each snapped page back through onPageSnaped, which
 * selects the tab at the same index. bind creates the adapter on the first call and afterwards
 * only swaps in the new tweets, then rebuilds one tab per tweet with a listener that scrolls the
 * list to the tapped tab's position. Clicking the header passes profile_url to the listener.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.custom_class.CustomPagerSnapHelper
import com.norvevik.besoccer.app.home.callbacks.TwitterOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.TweetAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.HomeTwitter
import com.google.android.material.tabs.TabLayout

class HomeHorizontalTwitterViewHolder(parentView: ViewGroup, private val twitterOnClickListener: TwitterOnClickListener?) :
    BaseViewHolder(parentView, R.layout.home_horizontal_list_twitter_item), CustomPagerSnapHelper.OnSnapPageChangeListener {

    /**
     * Created on the first bind and kept for later binds of this recycled holder, so only the item
     * list changes between binds.
     */
    private var adapter: RecyclerAdapter? = null


    init {
        //init recyclerview
        itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(parentView.context, RecyclerView.HORIZONTAL, false)
        itemView.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        // The cast holds because the line above installed a LinearLayoutManager on the same
        // recycler view.
        val snapHelper = CustomPagerSnapHelper(itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager)
        snapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.recycler_view))
        // Snapped pages come back to onPageSnaped, which keeps the tab row in step with swipes.
        snapHelper.setPageSnapPageChangeListener(this)
    }

    override fun onPageSnaped(currentSnapedIndex: Int) {
        notifyTabsRecyclerScrolled(currentSnapedIndex)
    }

    private fun notifyTabsRecyclerScrolled(position: Int) {
        // findViewById returns null when the inflated layout has no tab_layout, and then a snap
        // updates nothing.
        if (itemView.findViewById<TabLayout>(R.id.tab_layout) != null) {
            val tabToSelect = itemView.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)
            // getTabAt returns null for an index with no tab, for example index 4 with 3 tabs, and
            // the safe call skips the selection.
            tabToSelect?.select()
        }
    }

    override fun bind(item: GenericItem) {
        // Throws ClassCastException if the item is not a HomeTwitter.
        val twitterItem = item as HomeTwitter
        setAdapterData(twitterItem)
        setupTabs(twitterItem)
    }


    private fun setAdapterData(item: HomeTwitter) {
        if (adapter == null) {
            //init TweetAdapterDelegate
            val tweetAdapterDelegate = TweetAdapterDelegate(
                twitterOnClickListener
            )
            val delegates = arrayOf<BaseAdapterDelegate<*, *>>(tweetAdapterDelegate)
            adapter = RecyclerAdapter.with(*delegates)
            itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            // orEmpty turns null tweets into an empty list, so the adapter is cleared rather than
            // failing.
            adapter!!.swapItems(ArrayList<GenericItem>(item.tweets.orEmpty()))
        } else {
            adapter!!.swapItems(ArrayList<GenericItem>(item.tweets.orEmpty()))
        }
        // Set again on every bind, so the click uses the item bound most recently.
        itemView.findViewById<RelativeLayout>(R.id.twitter_rl_channel_header).setOnClickListener {
            // profile_url is read when the header is clicked; a null value ignores the click.
            item.profile_url?.let { twitterOnClickListener?.onSeeTwitterAccountClicked(it) }
        }
    }

    private fun setupTabs(item: HomeTwitter?) {
        if (item != null && item.tweets != null) {
            // Clearing first keeps a recycled holder from piling up tabs: binding 3 tweets and
            // then 5 gives 5 tabs, not 8.
            itemView.findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
            val tabsSize = item.tweets!!.size
            for (i in 0 until tabsSize) {
                //select page 0 in inflate its not necessary call addOnPageChangeListener to selectTabItem
                val addedTabIsSelected = i == 0
                itemView.findViewById<TabLayout>(R.id.tab_layout).addTab(itemView.findViewById<TabLayout>(R.id.tab_layout).newTab(), addedTabIsSelected)
            }

            // Clearing before adding keeps rebinds from stacking listeners. It also means the
            // initial selection of tab 0 above happens before any listener exists and triggers no
            // scroll.
            itemView.findViewById<TabLayout>(R.id.tab_layout).clearOnTabSelectedListeners()
            itemView.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    // After the scroll settles, the snap helper calls onPageSnaped, which selects
                    // this same tab again. TabLayout reports that as a reselect, which is ignored
                    // below, so no loop occurs.
                    itemView.findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        }
    }
}
