/*
 * Shows a match's live-game feed in a RecyclerView. newInstance stores the match id and year in
 * the arguments bundle, getDataFromArguments reads them back into fields, and onViewCreated builds
 * the adapter before asking the injected presenter to load. The presenter then calls back into the
 * View methods here to toggle the progress bar and empty view, swap in items or toast an error.
 */
package com.norvevik.besoccer.app.match_detail.livegame.view

import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.match_detail.livegame.view.adapter.delegates.LiveGameAdapterDelegate
import com.norvevik.besoccer.app.match_detail.livegame.view.adapter.delegates.LiveGameTweetAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem

import kotlinx.android.synthetic.main.fragment_list_generic.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LiveGameFragment() : BaseFragment(), LiveGameContract.View {
    /**
     * Koin resolves the presenter lazily on first access, passing this fragment through
     * parametersOf so the presenter can call back into it.
     */
    val presenter: LiveGamePresenter by inject { parametersOf(this) }
    var liveGameAdapter: RecyclerAdapter? = null
    var matchId: String? = null
    var matchYear: String? = null

    companion object {
        /**
         * The bundle keys must match those read in getDataFromArguments exactly, including case,
         * or matchId and matchYear stay null.
         */
        fun newInstance(matchId: String?, year: String?): LiveGameFragment {
            val arguments = Bundle()
            arguments.putString("com.cdbajadjoz.besoccer.app.extras.match_id", matchId)
            arguments.putString("com.cdbajadjoz.besoccer.app.extras.Year", year)
            val fragment = LiveGameFragment()
            fragment.arguments = arguments
            return fragment
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_generic
    }

    override fun getDataFromArguments(args: Bundle?) {
        matchId = args?.getString("com.cdbajadjoz.besoccer.app.extras.match_id")
        matchYear = args?.getString("com.cdbajadjoz.besoccer.app.extras.Year")
    }

    /**
     * The adapter must exist before the load starts, because onLoadLiveSuccess swaps items into it
     * and does nothing while it is null.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerAdapter()
        presenter.getMatchLive(matchId, matchYear)
    }

    override fun showLoading(show: Boolean) {
        // The safe call skips the change when the synthetic view lookup returns null.
        progressBar?.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        emptyView?.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun setRecyclerAdapter() {
        liveGameAdapter = RecyclerAdapter.with(LiveGameAdapterDelegate(), LiveGameTweetAdapterDelegate(null))
        // recyclerView is used without a null check, so this must run only while the fragment's
        // view exists.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = liveGameAdapter
    }

    override fun onLoadLiveSuccess(items: List<GenericItem>) {
        liveGameAdapter?.swapItems(items)
    }

    /**
     * The cast requires the fragment to be attached to a BaseActivity when the error arrives; a
     * null or different activity throws.
     */
    override fun onLoadLiveError(error: String) {
        (activity as BaseActivity).showToast(error, Toast.LENGTH_SHORT)
    }
}
