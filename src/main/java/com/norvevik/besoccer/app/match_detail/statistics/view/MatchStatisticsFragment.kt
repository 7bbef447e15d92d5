/*
 * Shows a match's statistics as a list. newInstance stores the match id, year and both shields
 * under fixed argument keys, and getDataFromArguments reads them back into fields. onViewCreated
 * builds the adapter and then asks the injected presenter for data. The presenter calls back into
 * the View methods, which toggle the progress bar and empty view, prepend a shield header to the
 * results and hand them to the adapter.
 */
package com.norvevik.besoccer.app.match_detail.statistics.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.match_detail.statistics.view.adapters.delegates.MatchDetailStatisticsAdapterDelegate
import com.norvevik.besoccer.app.match_detail.statistics.view.adapters.delegates.MatchDetailStatisticsHeaderAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.StatisticsHeader

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MatchStatisticsFragment : BaseFragment(), MatchStatisticsContract.View {

    companion object {
        fun newInstance(
            matchId: String?, year: String?,
            homeTeamShield: String?, visitorTeamShield: String?
        ): MatchStatisticsFragment {
            val arguments = Bundle()
            with(arguments) {
                // Each key must match the key read in getDataFromArguments, or that field stays
                // null.
                putString("com.cdbajadjoz.besoccer.app.extras.match_id", matchId)
                putString("com.cdbajadjoz.besoccer.app.extras.Year", year)
                putString("com.cdbajadjoz.besoccer.app.extras.local_team_shield", homeTeamShield)
                putString("com.cdbajadjoz.besoccer.app.extras.visitor_team_shield", visitorTeamShield)
            }
            val fragment = MatchStatisticsFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    private var matchId: String? = null
    private var matchYear: String? = null
    private var homeTeamShield: String? = null
    private var visitorTeamShield: String? = null

    /**
     * Created on first access, here in onViewCreated, with this fragment passed as the injection
     * parameter.
     */
    val presenter: MatchStatisticPresenter by inject {
        parametersOf(this@MatchStatisticsFragment)
    }

    private var statisticsAdapter: RecyclerAdapter? = null

    /**
     * A null bundle or a missing key leaves the field null, and a null id or year is passed on to
     * the presenter unchanged.
     */
    override fun getDataFromArguments(args: Bundle?) {
        matchId = args?.getString("com.cdbajadjoz.besoccer.app.extras.match_id")
        matchYear = args?.getString("com.cdbajadjoz.besoccer.app.extras.Year")
        homeTeamShield = args?.getString("com.cdbajadjoz.besoccer.app.extras.local_team_shield")
        visitorTeamShield = args?.getString("com.cdbajadjoz.besoccer.app.extras.visitor_team_shield")
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set up before the request so it exists when results arrive; while it is
        // null, the swapItems call below is skipped and the items are dropped.
        setRecyclerAdapter()
        presenter.getMatchStatistics(matchId, matchYear)
    }

    override fun setRecyclerAdapter() {
        statisticsAdapter = RecyclerAdapter.with(MatchDetailStatisticsHeaderAdapterDelegate(), MatchDetailStatisticsAdapterDelegate())
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = statisticsAdapter
        }
    }

    override fun showLoading(show: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.run {
            // GONE, unlike INVISIBLE, also frees the space the bar takes in the layout.
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun showEmptyView(show: Boolean) {
        view?.findViewById<android.view.View>(R.id.emptyView)?.run {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onLoadStatisticsuccess(items: List<GenericItem>) {
        /*
        Put a header holding both team shields at the top of the list
         */
        val homeHeader = StatisticsHeader(homeTeamShield, visitorTeamShield)
        (items as ArrayList).add(0, homeHeader)
        // The header goes into the list received from the presenter, so 3 statistic rows become 4
        // items, with the header at index 0 for the header delegate to render.
        statisticsAdapter?.swapItems(items)
    }

    /**
     * The error appears only as a short toast, because the presenter has already hidden the loader
     * and shown the empty view.
     */
    override fun onLoadStatisticsError(error: String) {
        (activity as BaseActivity).showToast(error, Toast.LENGTH_SHORT)
    }

    override fun getLayoutId(): Int = R.layout.fragment_list_generic
}
