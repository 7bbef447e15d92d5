/*
 * Shows a player's career as a vertical list, or an empty view when there is nothing to show.
 * newInstance stores the list in the argument bundle, getDataFromArguments reads it back into
 * carrerList, and onViewCreated calls setRecyclerAdapter. setRecyclerAdapter builds the adapter
 * from three delegates and hands it the list. Because setRecyclerAdapter reads carrerList, the
 * list appears only if getDataFromArguments has filled it before the view is created.
 */
package com.norvevik.besoccer.app.player_detail.carrer

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.player_detail.carrer.adpaters.delegates.PlayerCarrerAdapterDelegate
import com.norvevik.besoccer.app.player_detail.carrer.adpaters.delegates.PlayerCarrerHeaderAdapterDelegate
import com.norvevik.besoccer.app.player_detail.carrer.adpaters.delegates.PlayerCarrerTotalAdapterDelegate

class PlayerCarrerFragment : BaseFragment() {

    private var carrerList: MutableList<GenericItem>? = null
    private var recyclerAdapter: RecyclerAdapter? = null

    companion object {
        fun newInstance(carreList: List<GenericItem>): PlayerCarrerFragment {
            val args = Bundle()
            // The list must be an ArrayList at runtime, or this cast throws; the key string must
            // match the one read in getDataFromArguments.
            args.putParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.player_stats", carreList as ArrayList<GenericItem>)
            val fragment = PlayerCarrerFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_generic
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerAdapter()
    }

    override fun getDataFromArguments(args: Bundle?) {
        // A null bundle or missing key leaves carrerList null, which setRecyclerAdapter treats the
        // same as an empty list.
        carrerList = args?.getParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.player_stats")

    }

    override fun setRecyclerAdapter() {
        // Each item goes to the first delegate that accepts it: PLAYER rows, GLOBAL totals rows,
        // or GenericHeader rows.
        recyclerAdapter = RecyclerAdapter.with(
            PlayerCarrerAdapterDelegate(),
            PlayerCarrerTotalAdapterDelegate(),
            PlayerCarrerHeaderAdapterDelegate()
        )
        // view!! throws if the view does not exist yet, which is why this runs from onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerAdapter
        // With a null or empty list, swapItems is never called and the adapter stays empty behind
        // the empty view.
        if (carrerList.isNullOrEmpty()){
            showEmptyView(true)
        } else{
            showEmptyView(false)
            recyclerAdapter?.swapItems(carrerList)
        }
    }

    private fun showEmptyView(show: Boolean) {
        // The safe call means a layout without emptyView is left unchanged, but view!! still
        // requires the view to exist.
        view!!.findViewById<View>(R.id.emptyView)?.visibility = if (show) View.VISIBLE else View.GONE
    }

}
