/*
 * Shows a player's stats as a scrolling list of mixed rows, where GenericHeader items go to the
 * header delegate and GenericFooter items to the legend delegate. The list travels through
 * fragment arguments: newInstance writes it and getDataFromArguments reads it under the same key,
 * so both key strings must stay identical. Once the view exists, the adapter is attached and
 * filled, or the empty view is shown instead.
 */
package com.norvevik.besoccer.app.player_detail.stats

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.player_detail.stats.adapters.delegates.PlayerLegendAdapterDelegate
import com.norvevik.besoccer.app.player_detail.stats.adapters.delegates.PlayerStatsAdapterDelegate
import com.norvevik.besoccer.app.player_detail.stats.adapters.delegates.PlayerStatsHeaderAdapterDelegate

class PlayerStatsFragment : BaseFragment() {

    private var statsList: List<GenericItem>? = null

    private var recyclerAdapter: RecyclerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerAdapter()
    }

    override fun getDataFromArguments(args: Bundle?) {
        // A missing bundle or key leaves statsList null, which later shows the empty view.
        statsList = args?.getParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.player_stats")
    }

    override fun setRecyclerAdapter() {
        // Each row goes to whichever of these delegates accepts its item type.
        this.recyclerAdapter = RecyclerAdapter.with(
            PlayerStatsHeaderAdapterDelegate(),
            PlayerStatsAdapterDelegate(),
            PlayerLegendAdapterDelegate()
        )

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = recyclerAdapter

        // Comparing with true sends both a null list and an empty list to the empty-view branch.
        if (statsList?.isNotEmpty() == true) {
            showEmptyView(false)
            // The !! is needed because Kotlin cannot smart-cast a mutable property, even right
            // after the null check above.
            recyclerAdapter?.swapItems(statsList!!)
        } else {
            showEmptyView(true)
        }

    }

    private fun showEmptyView(show: Boolean) {
        val view = requireView().findViewById<View>(R.id.emptyView)
        // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_generic
    }

    companion object {
        /**
         * The list must really be an ArrayList, since the cast below stores that same object
         * without copying and fails for other List types.
         */
        fun newInstance(carreList: List<GenericItem>): PlayerStatsFragment {
            val extras = Bundle().apply {
                putParcelableArrayList(
                    "com.cdbajadjoz.besoccer.app.extras.player_stats",
                    carreList as ArrayList<GenericItem>
                )
            }
            return PlayerStatsFragment().apply {
                arguments = extras
            }
        }
    }
}
