/*
 * Shows a team's matches in a list. The fragment is created with a team id and passes it to an
 * injected presenter. The presenter calls back into the fragment to toggle the progress bar and
 * empty view, and to hand over the items to show. The list adapter combines three delegates, one
 * per kind of item. Match rows report clicks back to this fragment, which opens the match detail
 * screen. The adapter must exist before loading starts, because load results are written straight
 * into it.
 */
package com.norvevik.besoccer.app.matches.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.matches.callbacks.MatchOnClickListener
import com.norvevik.besoccer.app.matches.view.adapters.delegates.MatchAdapterDelegate
import com.norvevik.besoccer.app.matches.view.adapters.delegates.MatchHeaderAdapterDelegate
import com.norvevik.besoccer.app.matches.view.adapters.delegates.MatchSectionAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.Match
import kotlinx.android.synthetic.main.fragment_list_generic.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MatchesTeamFragment() : BaseFragment(), MatchesTeamContract.View,
    MatchOnClickListener {

    private lateinit var recyclerAdapter: RecyclerAdapter
    /**
     * Koin builds the presenter lazily on first access and is given this fragment as its
     * parameter.
     */
    val presenter: MatchesTeamContract.Presenter by inject { parametersOf(this) }
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Read from the arguments, and stays null if none was passed; the presenter's loadMatches does
     * not accept a null id.
     */
    private var mTeamId: String? = null

    companion object {
        /**
         * Stores the id under the same key that getDataFromArguments reads, so changing one key
         * without the other leaves mTeamId null.
         */
        fun newInstance(teamId: String?): MatchesTeamFragment {
            val args = Bundle()
            args.putString("com.cdbajadjoz.besoccer.app.extras.id", teamId)
            val fragment = MatchesTeamFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getDataFromArguments(arguments: Bundle?) {
        mTeamId = arguments?.getString("com.cdbajadjoz.besoccer.app.extras.id")
    }


    override fun getLayoutId(): Int = R.layout.fragment_list_generic

    override fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        emptyView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is assigned before the load because onMatchesLoadSuccess uses the lateinit
        // recyclerAdapter, which throws if it is still unset.
        setRecyclerAdapter()
        presenter.loadMatches(mTeamId)
    }

    override fun setRecyclerAdapter() {
        recyclerAdapter =
            RecyclerAdapter.with(
                MatchAdapterDelegate(this),
                MatchHeaderAdapterDelegate(),
                MatchSectionAdapterDelegate()
            )
        this.linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = recyclerAdapter
    }

    /**
     * Replaces the whole list and then puts the item at adapterStartPosition at the top. With 20
     * items, a position of 12 scrolls there, while 25 fails the size check and leaves the list at
     * its start.
     */
    override fun onMatchesLoadSuccess(matches: List<GenericItem>, adapterStartPosition: Int) {
        recyclerAdapter.clearData()
        recyclerAdapter.setItems(matches)
        if (adapterStartPosition < matches.size)
            linearLayoutManager?.scrollToPositionWithOffset(adapterStartPosition, 0)
    }

    override fun onMatchesLoadError(error: String) {
        activity?.apply { showToast(this, error, Toast.LENGTH_SHORT) }
    }

    override fun onMatchOnClick(match: Match) {
        // A click on a match that lacks its id or its year is ignored.
        if (match.id != null && match.year != null) {
            navigator.toMatchDetailActivity(
                matchId = match.id!!,
                matchYear = match.year!!
            ).navigate()
        }
    }
}
