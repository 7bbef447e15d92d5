/*
 * Shows a list of matches in a RecyclerView, with a spinner that filters them by team.
 * onViewCreated builds the adapter and the spinner, then asks the injected presenter for all
 * matches. The presenter calls back into showLoading, showEmptyView, and then onMatchesLoadSuccess
 * or onMatchesLoadError. The spinner starts with a single "all" entry and takes its team list from
 * the first successful load only. Each new selection starts a fresh load, either for that team or
 * for all matches.
 */
package com.norvevik.besoccer.app.matches.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.matches.view.adapters.TeamTabSpinner
import com.norvevik.besoccer.app.matches.view.adapters.delegates.MatchAdapterDelegate
import com.norvevik.besoccer.app.matches.view.adapters.delegates.MatchHeaderAdapterDelegate
import com.norvevik.besoccer.app.matches.view.adapters.delegates.MatchSectionAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.Match
import com.norvevik.besoccer.app.models.matches.TeamsSpinner
import com.norvevik.besoccer.app.models.teams.Team
import com.jakewharton.rxbinding2.widget.RxAdapterView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_matches.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Fragment that displays the matches page.
 */
class MatchesFragment : BaseFragment(), MatchesContract.View {

    /**
     * Koin passes this fragment in as the parameter, so the presenter reports its results back to
     * this view.
     */
    private val presenter: MatchesContract.Presenter by inject { parametersOf(this) }

    private lateinit var recyclerAdapter: RecyclerAdapter
    /**
     * Stays null until setupSpinner first runs, and that null check stops the spinner from being
     * set up and subscribed twice.
     */
    private var spinnerAdapter: TeamTabSpinner? = null
    /**
     * Kept so that onMatchesLoadSuccess can scroll to the start position given in the response.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Set after the first successful load, so later loads, including team-filtered ones, do not
     * add the team list again.
     */
    private var spinnerIsFill = false

    private var mTeamId: String? = null
    /**
     * Starts at 0, the index of the "all" entry, so selecting that entry before any other choice
     * does not reload.
     */
    private var currentSpinnerItem = 0

    companion object {
        fun newInstance(): MatchesFragment {
            val args = Bundle()
            val fragment = MatchesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_matches

    override fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Clears the list whether the empty view is shown or hidden; on success the presenter calls
     * this with false just before new items are set.
     */
    override fun showEmptyView(show: Boolean) {
        emptyView?.visibility = if (show) View.VISIBLE else View.GONE
        recyclerAdapter.clearData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before loadMatches runs, because the load results are written
        // into recyclerAdapter.
        setRecyclerAdapter()
        setupSpinner()
        presenter.loadMatches()
    }

    override fun setRecyclerAdapter() {
        recyclerAdapter =
                RecyclerAdapter.with(
                        MatchAdapterDelegate(this),
                        MatchHeaderAdapterDelegate(),
                        MatchSectionAdapterDelegate()
                )

        linearLayoutManager = LinearLayoutManager(context)
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = recyclerAdapter
    }

    override fun onMatchesLoadSuccess(
            matches: List<GenericItem>,
            adapterStartPosition: Int,
            teamList: List<Team>?
    ) {
        if (spinnerIsFill.not()) {
            spinnerAdapter?.addSpinnerData(teamList)
            spinnerIsFill = true
        }

        recyclerAdapter.clearData()
        recyclerAdapter.setItems(matches)

        // Scrolls only when the index exists. For example, position 5 with 20 items puts item 5 at
        // the top, while position 20 with 20 items leaves the scroll as it is.
        if (adapterStartPosition < matches.size) {
            linearLayoutManager?.scrollToPositionWithOffset(adapterStartPosition, 0)
        }
    }

    override fun onMatchesLoadError(error: String) {
        activity?.let { showToast(it, error, Toast.LENGTH_SHORT) }
    }

    override fun onMatchOnClick(match: Match) {
        val matchId = match.id
        val year = match.year

        // A match with no id or no year cannot be opened, so the tap does nothing.
        if (matchId != null && year != null) {
            navigator
                    .toMatchDetailActivity(matchId, year)
                    .navigate()
        }
    }

    override fun setupSpinner() {

        if (spinnerAdapter == null) {
            // Makes the dropdown almost as wide as the screen, less a margin taken from
            // ResourcesManager.getPixels.
            sp_competition_spinner.dropDownWidth =
                    ResourcesManager.getScreenWidth(activity?.windowManager?.defaultDisplay) -
                            ResourcesManager.getPixels(1, 18f)

            val items = ArrayList<Team>()
            // This is the "all" entry at index 0; selecting it loads unfiltered matches.
            val team = Team().apply {
                id = TeamsSpinner.ALL_ID
                imageUrl = ""
                teamName = resources.getString(R.string.all_matches)
            }
            items.add(team)

            spinnerAdapter = TeamTabSpinner(context, items)
            sp_competition_spinner.adapter = spinnerAdapter

            val background = sp_competition_spinner.background
            // Tints the spinner background gray; context!! throws if the fragment is not attached.
            background.setColorFilter(
                    ContextCompat.getColor(context!!, R.color.gray),
                    PorterDuff.Mode.SRC_ATOP
            )

            // Each selection event is handled by handleSpinnerSelection on the main thread.
            RxAdapterView.itemSelections(sp_competition_spinner)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { position -> handleSpinnerSelection(position) }
        }

        // Moves the spinner back to the "all" entry; when currentSpinnerItem is already 0, this
        // selection starts no load.
        sp_competition_spinner.setSelection(0)
    }

    private fun handleSpinnerSelection(position: Int) {
        // Ignores a selection of the current entry and any position at or beyond the adapter's
        // count.
        if (position != currentSpinnerItem && position < (spinnerAdapter?.count ?: 0)) {
            currentSpinnerItem = position
            // Falls back to an empty id when the item or its id is missing, so mTeamId is never
            // null when it reaches the presenter's team load.
            mTeamId = spinnerAdapter?.getItem(position)?.id ?: ""

            // A case-insensitive match with TeamsSpinner.ALL_ID chooses the unfiltered load
            // instead of the team load.
            if (mTeamId.equals(TeamsSpinner.ALL_ID, ignoreCase = true)) {
                presenter.loadMatches()
            } else {
                presenter.loadMatches(mTeamId)
            }
        }
    }
}
