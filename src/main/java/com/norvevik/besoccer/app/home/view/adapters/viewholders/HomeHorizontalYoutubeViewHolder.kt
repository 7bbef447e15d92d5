/*
 * Shows a horizontal list of YouTube videos under a channel header, using a layout id given by the
 * caller. bind first sets the header's click and the visibility of its channel link, based on
 * whether a channel is set. It then fills a video adapter, which is created on the first bind and
 * reused on later binds.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.home.callbacks.YoutubeVideoOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.YoutubeVideoAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.LatestYoutube

class HomeHorizontalYoutubeViewHolder(
    parentView: ViewGroup,
    layoutId: Int, private val youtubeVideoOnClickListener: YoutubeVideoOnClickListener?
) : BaseViewHolder(parentView, layoutId) {

    /**
     * Built once on the first bind and reused, so later binds only replace its items.
     */
    private var adapter: RecyclerAdapter? = null

    init {
        //init recyclerview
        itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(parentView.context, RecyclerView.HORIZONTAL, false)
        itemView.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
    }

    override fun bind(item: GenericItem) {
        val youtubeItem = item as LatestYoutube
        setHeaderListener(youtubeItem)
        setAdapterData(youtubeItem)
    }

    private fun setHeaderListener(item: LatestYoutube) {
        // A channel counts as present only if it is non-null and not empty. Comparing against ""
        // while ignoring case behaves as a plain emptiness check.
        if (item.channelYoutube != null && !item.channelYoutube.equals("", ignoreCase = true)) {
            itemView.findViewById<RelativeLayout>(R.id.youtube_rl_channel_header).setOnClickListener {
                // The !! holds at bind time because of the check above. The click reads the
                // captured item's channel.
                youtubeVideoOnClickListener?.onYoutubeChannelClicked(item.channelYoutube!!)
            }
            itemView.findViewById<TextView>(R.id.youtube_tv_channel_link).visibility = View.VISIBLE
        } else {
            // Removing the listener keeps a recycled header from still opening the channel of an
            // earlier item.
            itemView.findViewById<RelativeLayout>(R.id.youtube_rl_channel_header).setOnClickListener(null)
            itemView.findViewById<TextView>(R.id.youtube_tv_channel_link).visibility = View.GONE
        }
    }


    private fun setAdapterData(item: LatestYoutube) {
        if (adapter == null) {
            //init adapterdelegates
            val youtubeVideoAdapterDelegate = YoutubeVideoAdapterDelegate(
                youtubeVideoOnClickListener
            )

            val delegates = arrayOf<BaseAdapterDelegate<*, *>>(youtubeVideoAdapterDelegate)
            adapter = RecyclerAdapter.with(*delegates)
            itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            // youtubeList!! throws a NullPointerException when the bound item has no list.
            adapter!!.swapItems(ArrayList<GenericItem>(item.youtubeList!!))
        } else {
            adapter!!.swapItems(ArrayList<GenericItem>(item.youtubeList!!))
        }
    }
}
