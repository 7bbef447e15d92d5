/*
 * Shows the team list and acts both as the view for TeamsPresenter and as the click listener for
 * each team row. onViewCreated builds the adapter before asking the presenter to load. The
 * presenter's callbacks then toggle the progress and empty views, swap data into the adapter or
 * show a toast. Tapping a team opens its detail screen.
 */
package com.norvevik.besoccer.app.teams.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Team
import com.norvevik.besoccer.app.teams.callbacks.TeamOnClickListener
import com.norvevik.besoccer.app.teams.view.adapters.delegates.TeamAdapterDelegate
import kotlinx.android.synthetic.main.fragment_list_generic.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TeamsFragment : BaseFragment() ,
        TeamsContract.View ,
        TeamOnClickListener
{
    private var teamsAdapter: RecyclerAdapter? = null
    // Koin resolves this lazily on first access and passes the fragment itself as the presenter's
    // view.
    val presenter : TeamsPresenter by inject { parametersOf(this) }

    override fun setRecyclerAdapter ()
    {
        teamsAdapter = RecyclerAdapter.with(TeamAdapterDelegate(this))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = teamsAdapter
    }

    override fun onViewCreated (view: View , savedInstanceState: Bundle?)
    {
        super.onViewCreated(view , savedInstanceState)

        // This must run before loadTeams, because setTeamsData does nothing while teamsAdapter is
        // still null.
        setRecyclerAdapter()
        presenter.loadTeams()
    }

    override fun showLoading (show: Boolean)
    {
        // The null check skips the update when the layout's progressBar is not available.
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView (show: Boolean)
    {
        emptyView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setTeamsData (data : List<GenericItem>)
    {
        teamsAdapter?.swapItems(data)
    }

    override fun onLoadTeamsFailed (error: String)
    {
        // The toast is skipped when the fragment has no host activity, and the host must be a
        // BaseActivity for the cast to succeed.
        val host = activity ?: return
        showToast(host as BaseActivity , error , Toast.LENGTH_SHORT)
    }

    override fun onTeamClicked (team: Team?)
    {
        // A null team passes a null id and name to the navigator.
        navigator.toTeamDetailActivity(team?.id , team?.teamName).navigate()
    }

    override fun getLayoutId (): Int = R.layout.fragment_list_generic

    companion object
    {
        fun newInstance (): TeamsFragment
        {
            val args = Bundle()
            val fragment = TeamsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
