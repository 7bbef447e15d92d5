/*
 * Shows the sponsors of a ClubPartners item as a four-column grid in a nested RecyclerView. On the
 * first bind, the holder creates the adapter and a GridLayoutManager, and keeps them for later
 * binds. Each bind copies the sponsor list and hands it to the adapter. Level 1 sponsors span two
 * columns and all others span one.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.PartnerLogoAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClubPartners
import com.norvevik.besoccer.app.models.home.Sponsor

class PartnerGridViewHolder(parentView: ViewGroup, private val sponsorOnClickListener: SponsorOnClickListener)
    : BaseViewHolder(parentView, R.layout.partner_grid_layout) {

    private val context: Context = parentView.context
    private var adapter: RecyclerAdapter? = null

    override fun bind(item: GenericItem) {
        // Any item other than ClubPartners makes this cast throw ClassCastException.
        val items = item as ClubPartners

        // the first time create the adapter for this grid
        if (adapter == null) {
            adapter = RecyclerAdapter.with(PartnerLogoAdapterDelegate(sponsorOnClickListener))

            // Level 1 sponsors take two of the four columns
            val layoutManager = GridLayoutManager(
                    context, 4)

            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The span lookup reads from the adapter, so every item in it must be a
                    // Sponsor. Example: two level-1 sponsors fill one row (2+2), or one level-1
                    // sponsor plus two others do (2+1+1).
                    val item = adapter!!.getItem(position) as Sponsor
                    return if (item.level == 1) {
                        2
                    } else 1
                }
            }

            itemView.findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(layoutManager)
        }

        // The ArrayList constructor copies the sponsors, so the adapter gets its own list rather
        // than the model's.
        val list = ArrayList<GenericItem>(items.sponsors)
        // The adapter is reattached on every bind, while the layout manager is set only when the
        // adapter is first created.
        itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter!!.setItems(list)
    }
}
