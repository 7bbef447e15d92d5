/*
 * Shows a league classification table in a vertical list. The newInstance factory packs the team,
 * season, league, round, group, competition name and date into the arguments bundle, and
 * getDataFromArguments reads them back into fields using the same keys. When the view is created,
 * the list adapter is built first and then the Koin-injected presenter is asked to load. The
 * presenter answers through the View contract methods, which toggle the progress bar and the empty
 * view, fill the adapter or show a toast.
 */
package com.norvevik.besoccer.app.team_detail.classification.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates.ClassificationAdapterDelegate
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates.ClassificationConferenceHeaderAdapterDelegate
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates.ClassificationHeaderAdapterDelegate
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates.ClassificationInfoAdapterDelegate
import com.norvevik.besoccer.app.team_detail.classification.view.adapters.delegates.LegendAdapterDelegate
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ClassificationFragment : BaseFragment(), ClassificationContract.View {

    /**
     * Each of these fields stays null when its key is missing or when the arguments bundle itself
     * is null.
     */
    var teamId: String? = null
    var year: String? = null
    var leagueId: String? = null
    var round: String? = null
    var group: String? = null
    var leagueName: String? = null
    var date: String? = null
    /**
     * Resolved lazily on first access, which happens in onViewCreated. This fragment is passed as
     * the view that the presenter reports back to.
     */
    val presenter: ClassificationPresenter by inject { parametersOf(this) }
    /**
     * Stays null until setRecyclerAdapter runs. The safe call in onClassificationLoadSuccess drops
     * any result that arrives before then.
     */
    var classficatioAdapter: RecyclerAdapter? = null

    /**
     * These keys must match the ones written in newInstance exactly, or the value reads back as
     * null.
     */
    override fun getDataFromArguments(args: Bundle?) {
        teamId = args?.getString("com.cdbajadjoz.besoccer.app.extras.id")
        year = args?.getString("com.cdbajadjoz.besoccer.app.extras.Year")
        leagueId = args?.getString("com.cdbajadjoz.besoccer.app.extras.League")
        leagueName = args?.getString("com.cdbajadjoz.besoccer.app.extras.nombre_competition")
        round = args?.getString("com.cdbajadjoz.besoccer.app.extras.Round")
        group = args?.getString("com.cdbajadjoz.besoccer.app.extras.Group")
        date = args?.getString("com.cdbajadjoz.besoccer.app.extras.Date")
    }

    override fun setRecyclerAdapter() {
        // Only the row delegate receives teamId; the header, conference header, legend and info
        // delegates take no arguments.
        classficatioAdapter = RecyclerAdapter.with(
            ClassificationAdapterDelegate(teamId),
            ClassificationHeaderAdapterDelegate(),
            ClassificationConferenceHeaderAdapterDelegate(),
            LegendAdapterDelegate(),
            ClassificationInfoAdapterDelegate()
        )

        val linearLayoutManager = LinearLayoutManager(activity)
        // requireView needs the fragment's view to exist, so this can only run from onViewCreated
        // or later.
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = linearLayoutManager
            adapter = classficatioAdapter
            addItemDecoration(DividerItemDecoration(this@ClassificationFragment.context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set up before the load request so that a result coming back from the
        // presenter has a list to go into.
        setRecyclerAdapter()
        presenter.loadClassificationData(year, round, group, leagueId, leagueName, date)
    }

    override fun onClassificationLoadSuccess(classification: List<GenericItem>) {
        classficatioAdapter?.swapItems(classification)
    }

    override fun showLoading(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        requireView().findViewById<View>(R.id.emptyView)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun onClassificationLoadError(error: String) {
        // The cast requires the host activity to be a BaseActivity; any other host makes it throw.
        showToast(activity as BaseActivity, error, Toast.LENGTH_SHORT)
    }

    /**
     * This layout must contain the recyclerView, progressBar and emptyView ids that the methods
     * above look up.
     */
    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_generic
    }

    companion object {

        /**
         * Every parameter defaults to null and is still written into the bundle. A fragment built
         * with no arguments therefore reads back all-null fields.
         */
        fun newInstance(
            teamId: String? = null,
            year: String? = null,
            leagueId: String? = null,
            round: String? = null,
            group: String? = null,
            leagueName: String? = null,
            date: String? = null
        ) = ClassificationFragment().apply {
            arguments = bundleOf(
                "com.cdbajadjoz.besoccer.app.extras.id" to teamId,
                "com.cdbajadjoz.besoccer.app.extras.Year" to year,
                "com.cdbajadjoz.besoccer.app.extras.League" to leagueId,
                "com.cdbajadjoz.besoccer.app.extras.nombre_competition" to leagueName,
                "com.cdbajadjoz.besoccer.app.extras.Round" to round,
                "com.cdbajadjoz.besoccer.app.extras.Group" to group,
                "com.cdbajadjoz.besoccer.app.extras.Date" to date
            )
        }
    }
}
