/*
 * Shows a match's lineups in a recycler list on the generic list layout. The match, year and team
 * IDs arrive through the arguments bundle built by newInstance. onViewCreated installs the adapter
 * and asks the injected presenter to load. The presenter then calls back into showLoading,
 * showEmptyView and the success or error method. The team IDs go to the field and bench delegates,
 * while the match ID and year form the request.
 */
package com.norvevik.besoccer.app.match_detail.lineups.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.match_detail.lineups.view.adapters.delegates.LineupBenchAdapterDelegate
import com.norvevik.besoccer.app.match_detail.lineups.view.adapters.delegates.LineupFieldAdapterDelegate
import com.norvevik.besoccer.app.match_detail.lineups.view.adapters.delegates.SectionBenchAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.Event
import kotlinx.android.synthetic.main.fragment_list_generic.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LineupFragment : BaseFragment(), LineupContract.View {

    /**
     * Koin builds the presenter lazily on first access and hands this fragment to it as its view.
     */
    val presenter: LineupPresenter by inject { parametersOf(this) }
    private var events: List<Event>? = null
    private var matchId: String? = null
    private var matchYear: String? = null
    private var appTeamId: String? = null
    private var localId: String? = null
    private var visitorId: String? = null
    private var lineupAdapter: RecyclerAdapter? = null
    override fun getLayoutId(): Int = R.layout.fragment_list_generic

    /**
     * These keys must match the ones written in newInstance. A missing key leaves its field null.
     */
    override fun getDataFromArguments(args: Bundle?) {
        args?.apply {
            events = getParcelableArrayList<Event>("com.cdbajadjoz.besoccer.app.extras.events")
            matchId = getString("com.cdbajadjoz.besoccer.app.extras.match_id")
            appTeamId = getString("com.cdbajadjoz.besoccer.app.extras.app_team_id")
            matchYear = getString("com.cdbajadjoz.besoccer.app.extras.Year")
            localId = getString("com.cdbajadjoz.besoccer.app.extras.local_id")
            visitorId = getString("com.cdbajadjoz.besoccer.app.extras.visitor_id")
        }
    }

    /**
     * The adapter is installed before the load starts, so a delivered result has a list to go
     * into.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerAdapter()
        presenter.getMatchLineups(matchId, matchYear)
    }

    override fun setRecyclerAdapter() {
        // The field and bench delegates get the app team, local and visitor IDs. The section
        // delegate takes none.
        lineupAdapter = RecyclerAdapter.with(LineupFieldAdapterDelegate(appTeamId, localId, visitorId),
        LineupBenchAdapterDelegate(appTeamId, localId, visitorId), SectionBenchAdapterDelegate())
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = lineupAdapter

    }

    override fun showLoading(show: Boolean) {
        // The safe call means nothing happens if the view lookup gives null, for example after the
        // fragment's view is destroyed.
        progressBar?.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        emptyView?.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun onApiLoadLineupsSuccess(result: List<GenericItem>) {
    // Replaces the adapter's whole item list. Nothing happens if the adapter has not been set yet.
    lineupAdapter?.swapItems(result)
    }

    /**
     * The host must be a BaseActivity. The cast throws if the fragment is detached or hosted by
     * another activity type.
     */
    override fun onApiLoadLineupsError(error: String) {
        (activity as BaseActivity).showToast(error, Toast.LENGTH_SHORT)
    }

    override fun setupInfoLegendButton() {

    }


    companion object {
        /**
         * Any argument may be null, and a null value is stored as null. The bundle becomes the
         * fragment's arguments, which getDataFromArguments reads back.
         */
        fun newInstance(matchId: String?, matchYear: String?, appTeamId: String?,
                        localId: String?, visitorId: String?, eventList: List<Event>?): LineupFragment {

            val args = Bundle().apply {
                // eventList may be null or any List; it is copied into an ArrayList for the
                // bundle.
                putParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.events", eventList?.let { ArrayList(it) })
                putString("com.cdbajadjoz.besoccer.app.extras.match_id", matchId)
                putString("com.cdbajadjoz.besoccer.app.extras.Year", matchYear)
                putString("com.cdbajadjoz.besoccer.app.extras.app_team_id", appTeamId)
                putString("com.cdbajadjoz.besoccer.app.extras.local_id", localId)
                putString("com.cdbajadjoz.besoccer.app.extras.visitor_id", visitorId)
            }
            return LineupFragment().apply {
                arguments = args
            }
        }

    }
}
