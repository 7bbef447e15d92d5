/*
 * Shows a horizontal list of posters under a header. bind stores the group, creates a poster
 * adapter on the first call and reuses it afterwards with the new posters. The header click tells
 * the listener without passing any item data.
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
import com.norvevik.besoccer.app.home.callbacks.PosterOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.PosterAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.GroupPosters

class HomePostersHorizontalViewHolder(parentView: ViewGroup, private val posterOnClickListener: PosterOnClickListener?) :
    BaseViewHolder(parentView, R.layout.home_horizontal_poster_item) {

    private var adapter: RecyclerAdapter? = null
    /**
     * Holds the group from the latest bind. setAdapterData reads the posters from this field, not
     * from its parameter.
     */
    private var groupPosters: GroupPosters? = null


    init {
        //init recyclerview
        itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(parentView.context, RecyclerView.HORIZONTAL, false)
        itemView.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
    }

    override fun bind(item: GenericItem) {
        // Throws ClassCastException if the item is not a GroupPosters.
        val groupAtls = item as GroupPosters
        setAdapterData(groupAtls)
    }


    private fun setAdapterData(item: GroupPosters?) {
        groupPosters = item
        if (adapter == null) {
            //init PosterAdapterDelegate
            val posterAdapterDelegate = PosterAdapterDelegate(posterOnClickListener)
            val delegates = arrayOf<BaseAdapterDelegate<*, *>>(posterAdapterDelegate)
            adapter = RecyclerAdapter.with(*delegates)
            itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            // Both !! throw a NullPointerException if the group or its posters list is null.
            adapter!!.swapItems(ArrayList<GenericItem>(groupPosters!!.posters!!))
        } else {
            adapter!!.swapItems(ArrayList<GenericItem>(groupPosters!!.posters!!))
        }
        // The same call is made whatever group is bound, so this listener does not depend on the
        // item.
        itemView.findViewById<RelativeLayout>(R.id.posters_rl_header).setOnClickListener {
            posterOnClickListener?.onMuseumPosterClicked()
        }
    }
}
