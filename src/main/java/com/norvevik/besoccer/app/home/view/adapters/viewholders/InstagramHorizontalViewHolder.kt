/*
 * Shows an Instagram gallery as one row: a header that opens the account, and a horizontal list of
 * the gallery's media. The constructor sets the inner list's horizontal layout once. Each bind
 * wires the header click and pushes the media into an inner adapter, which is created on the first
 * bind and reused after that. The same optional click listener serves the header and, through the
 * item delegate, each picture in the list.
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
import com.norvevik.besoccer.app.home.callbacks.InstagramOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.InstagramAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.InstagramGallery

class InstagramHorizontalViewHolder(
  parentView: ViewGroup,
  private val instagramOnClickListener: InstagramOnClickListener?
): BaseViewHolder(parentView, R.layout.instagram_horizontal_list_item) {

  /**
   * Null until the first bind. Keeping it means later binds of this recycled holder only swap
   * items and do not rebuild the adapter and delegates.
   */
  private var adapter: RecyclerAdapter? = null

  init {
    val mLayoutManager = LinearLayoutManager(parentView.context, LinearLayoutManager.HORIZONTAL, false)
    itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = mLayoutManager
    itemView.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
  }

  override fun bind(item: GenericItem) {
    val instagram = item as InstagramGallery
    setHeaderListener(instagram)
    setAdapterData(instagram)
  }

  private fun setHeaderListener(item: InstagramGallery) {
    itemView.findViewById<RelativeLayout>(R.id.instagram_rl_channel_header).setOnClickListener {
      // The account is read at tap time, so profileAccount must be non-null by then. With no
      // listener the tap does nothing.
      instagramOnClickListener?.onSeeInstagramAccountClicked(item.profileAccount!!)
    }
  }

  private fun setAdapterData(item: InstagramGallery) {
    // The first bind builds the single-delegate adapter and attaches it to the list. Every later
    // bind reaches the else branch and only replaces the items.
    if (adapter == null) {
      val delegates = arrayOf<BaseAdapterDelegate<*, *>>(InstagramAdapterDelegate(instagramOnClickListener))
      adapter = RecyclerAdapter.with(*delegates)
      itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
      // media must be non-null. It is wrapped in a new ArrayList typed as GenericItem to match
      // swapItems.
      adapter!!.swapItems(ArrayList<GenericItem>(item.media!!))
    } else {
      adapter!!.swapItems(ArrayList<GenericItem>(item.media!!))
    }
  }

}
