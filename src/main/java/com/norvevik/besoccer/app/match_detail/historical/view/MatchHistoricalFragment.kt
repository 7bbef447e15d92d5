/*
 * Shows a match's history as a list: newInstance stores match, competition and year in the
 * arguments, getDataFromArguments reads them back, and onViewCreated builds the adapter and asks
 * the presenter to load. The presenter then drives the view through the contract methods, toggling
 * the progress bar and empty view and handing data to the adapter or an error to a toast.
 * recyclerView, progressBar and emptyView come from the fragment_list_generic layout via synthetic
 * view properties.
 */
package com.norvevik.besoccer.app.match_detail.historical.view

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.delegates.adapter.GenericSectionAdapterDelegate
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates.Head2HeadAdapterDelegate
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates.HistoricalHeaderAdapterDelegate
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates.Match2h2AdapterDelegate
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates.MatchHistoricalAdapterDelegates
import com.norvevik.besoccer.app.match_detail.historical.view.adapters.delegates.MatchHistoricalLegend
import com.norvevik.besoccer.app.models.GenericItem

import kotlin.LazyThreadSafetyMode

import kotlinx.android.synthetic.main.fragment_list_generic.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MatchHistoricalFragment : BaseFragment(), MatchHistoricalContract.View {

    //region Fields
    private val presenter: MatchHistoricalPresenter by inject { parametersOf(this) }

    /**
     * Null until setRecyclerAdapter runs; results arriving earlier are dropped by the ?. call in
     * onLoadHistoricalSuccess.
     */
    private var recyclerAdapter: RecyclerAdapter? = null
    private var matchId: String? = null
    private var competitionId: String? = null
    private var year: String? = null
    //endregion

    //region Getters from arguments
    override fun getDataFromArguments(args: Bundle?) {
        // These keys must match the ones newInstance writes; a missing key leaves the field null,
        // and that null is passed on unchanged to the request.
        matchId = args?.getString("com.cdbajadjoz.besoccer.app.extras.match_id")
        competitionId = args?.getString("com.cdbajadjoz.besoccer.app.extras.competition_id")
        year = args?.getString("com.cdbajadjoz.besoccer.app.extras.Year")
    }
    //endregion

    //region Fragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created before the load starts, so the presenter's result has a target.
        setRecyclerAdapter()
        // The first access to presenter here resolves the Koin injection, which passes this
        // fragment as the presenter's view.
        presenter.loadMatchHistorical(matchId, competitionId, year)
    }
    //endregion

    //region Implementation
    override fun setRecyclerAdapter() {
        //------------ Me creo mi adapter con las delegates de partidos, secciones, cabecera, leyenda y h2h ------------//
        recyclerAdapter = RecyclerAdapter.with(MatchHistoricalAdapterDelegates(), GenericSectionAdapterDelegate(), HistoricalHeaderAdapterDelegate(),
            MatchHistoricalLegend(), Head2HeadAdapterDelegate(), Match2h2AdapterDelegate())
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = recyclerAdapter
    }

    override fun showLoading(show: Boolean) {
        progressBar?.run { visibility = if (show) View.VISIBLE else View.GONE }
    }

    override fun showEmptyView(show: Boolean) {
        emptyView?.run { visibility = if (show) View.VISIBLE else View.GONE }
    }

    override fun getLayoutId(): Int = R.layout.fragment_list_generic

    override fun onLoadHistoricalSuccess(data: List<GenericItem>) {
        // swapItems receives the full list built by the repository, in its header, rows, legend
        // and head-to-head order.
        recyclerAdapter?.swapItems(data)
    }

    /**
     * Assumes the host activity is a BaseActivity; the cast throws otherwise.
     */
    override fun onLoadHisotorialError(error: String) {
        (activity as BaseActivity).showToast(error, Toast.LENGTH_SHORT)
    }
    //endregion

    companion object {

        //------------ Called always through a newInstance method ------------//
        fun newInstance(matchId: String?, competitionId: String?, year: String?): MatchHistoricalFragment {
            val args = Bundle().apply {
                putString("com.cdbajadjoz.besoccer.app.extras.match_id", matchId)
                putString("com.cdbajadjoz.besoccer.app.extras.competition_id", competitionId)
                putString("com.cdbajadjoz.besoccer.app.extras.Year", year)
            }

            val fragment = MatchHistoricalFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
