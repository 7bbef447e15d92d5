/*
 * Shows one team's detail screen: it reads the team id and name from the launching intent, titles
 * the screen with the name and asks the presenter to load the team. The presenter answers through
 * the TeamDetailContract.View methods, toggling the progress bar, the empty view and the
 * notification menu item. On success this activity builds the tab pager once from the loaded team.
 * The notification menu item opens a modal for this team, and the page change callbacks are
 * registered but do nothing.
 */
package com.norvevik.besoccer.app.team_detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.models.teams.TeamDetail
import com.norvevik.besoccer.app.notifications.modal_notif.view.NotificationModalFragment
import com.norvevik.besoccer.app.team_detail.view.adapter.TeamDetailPagerAdapter
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TeamDetailActivity : BaseActivity(), TeamDetailContract.View, ViewPager.OnPageChangeListener {

    private var menuNotification: MenuItem? = null
    /**
     * Stays null until the first successful load; once it is set, later successes skip rebuilding
     * the pager.
     */
    private var pagerAdapter: TeamDetailPagerAdapter? = null
    private var teamId: String? = null
    private var teamName: String? = null
    /**
     * Resolved lazily by Koin on first access, with this activity passed as a parameter so the
     * presenter reports back to it as its view.
     */
    val presenter: TeamDetailPresenter by inject { parametersOf(this) }

    override fun getLayoutResId(): Int = R.layout.activity_team_detail

    override fun getBundleArguments(extras: Bundle?) {
        // Either extra may be missing; teamId then stays null and is handed on as null to the
        // presenter, the notification modal and the pager adapter.
        teamId = extras?.getString(EXTRA_TEAM_ID)
        teamName = extras?.getString(EXTRA_TEAM_NAME, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        enableToolbarElevation(false)
        setHomeAsUpEnabled()

        //Show team name
        title = teamName

        //Load team data
        presenter.loadTeamDetailData(teamId)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.teamdetail_menu, menu)
        // Keeps the notification item so that later showNotificationIcon calls from the presenter
        // can toggle it.
        menuNotification = menu!!.findItem(R.id.action_notif)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_notif) {

            val modal = NotificationModalFragment.newInstance(teamId, teamName, "team")
            modal.show(supportFragmentManager, NotificationModalFragment::class.java.simpleName)
            true

        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**********************************************************************************************
     * TeamDetailContract.View
     *********************************************************************************************/
    override fun showLoading(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        findViewById<View>(R.id.emptyView)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showNotificationIcon(show: Boolean) {
        // If the options menu has not been inflated yet, menuNotification is null and the call
        // changes nothing.
        menuNotification?.isVisible = show
    }

    override fun onLoadTeamDataSuccess(team: TeamDetail) {
        //Create pager adapter
        if (pagerAdapter == null) {

            //Init adapter
            pagerAdapter = TeamDetailPagerAdapter(supportFragmentManager, this, team, teamId, team.competitions)

            //Init VIEWPAGER
            findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(this)
            findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter
            // Opens on the second page when the team has stats, otherwise on the first; with pages
            // MATCHES and CLASSIFICATION, a team with stats starts on the classification tab.
            findViewById<ViewPager>(R.id.pager).currentItem = if (team.isHasStats) 1 else 0

            //Init TABLAYOUT
            findViewById<TabLayout>(R.id.sliding_tabs).setupWithViewPager(findViewById(R.id.pager))
        }
    }

    override fun onLoadTeamDataFailed(error: String) {
        // Shows the presenter's error text as a short toast; by this point the presenter has
        // already shown the empty view.
        showToast(this, error, Toast.LENGTH_SHORT)
    }

    /**********************************************************************************************
     * ViewPager.OnPageChangeListener
     *********************************************************************************************/
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nothing to do
    }

    override fun onPageSelected(position: Int) {
        // nothing to do
    }

    override fun onPageScrollStateChanged(state: Int) {
        // nothing to do
    }

    companion object {

        private const val EXTRA_TEAM_ID = "com.cdbajadjoz.besoccer.app.extras.id"
        private const val EXTRA_TEAM_NAME = "com.cdbajadjoz.besoccer.app.extras.team_name"

        /**
         * Builds the launch intent; a null id or name is stored as it is and read back as null.
         */
        fun newIntent(context: Context, teamId: String?, teamName: String?) =
                Intent(context, TeamDetailActivity::class.java).apply {
                    putExtra(EXTRA_TEAM_ID, teamId)
                    putExtra(EXTRA_TEAM_NAME, teamName)
                }
    }
}
