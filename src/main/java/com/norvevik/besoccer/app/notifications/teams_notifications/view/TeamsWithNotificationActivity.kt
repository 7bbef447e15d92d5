/*
 * Shows the list of teams that have notifications and lets the user open a modal to change a
 * team's notifications. On creation it sets up the toolbar and the recycler list, then asks the
 * injected presenter to load. The presenter calls back into the show methods here. Tapping a row
 * opens the modal with this screen as its modify listener. Any modification sets an OK result for
 * the caller.
 */
package com.norvevik.besoccer.app.notifications.teams_notifications.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.TeamNotification
import com.norvevik.besoccer.app.notifications.listeners.OnNotificationsModifyListener
import com.norvevik.besoccer.app.notifications.modal_notif.view.NotificationModalFragment
import com.norvevik.besoccer.app.notifications.teams_notifications.view.adapters.delegates.TeamsWithNotificationsAdapterDelegate
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TeamsWithNotificationActivity : BaseActivity(), TeamsWithNotificationContract.View,
    OnItemClickListener, OnNotificationsModifyListener{
    override fun getLayoutResId(): Int = R.layout.activity_teams_with_notification

    companion object{
        fun newIntent(context: Context):Intent = Intent(context, TeamsWithNotificationActivity::class.java)
    }
    /**
    +--------------------------------------------------------------------------+
    | Variables
    +--------------------------------------------------------------------------+
     **/
    private var recyclerAdapter: RecyclerAdapter? = null

    /*
     +-------------------------------------------------------------------------+
     | Presenter
     +-------------------------------------------------------------------------+
     */
    val presenter: TeamsWithNotificationContract.Presenter by inject { parametersOf(this)}

    /**
     * +--------------------------------------------------------------------------+
     * | Lifecycle
     * +--------------------------------------------------------------------------+
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById(R.id.toolbar))
        setHomeAsUpEnabled()
        setTitle(resources.getString(R.string.teams_notification_title))
        // The adapter must exist before loading starts, because showTeamsWhitNotifications does
        // nothing while it is null.
        setRecyclerAdapter()
        // Koin's inject is lazy, so this first access creates the presenter, with this activity
        // passed in as its view.
        presenter.loadTeamsWithNotifications()
    }
    override fun setRecyclerAdapter() {
        // Passing this activity as the click listener routes row taps to onClick below.
        val adapterDelegate = TeamsWithNotificationsAdapterDelegate(this)
        recyclerAdapter = RecyclerAdapter.with(adapterDelegate)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TeamsWithNotificationActivity)
            adapter = recyclerAdapter
        }
    }

    /**
     +--------------------------------------------------------------------------+
     | TeamsWithNotificationContract impl
     +--------------------------------------------------------------------------+
     */
    override fun showLoading(show: Boolean) {
        val loadingView = findViewById<ProgressBar>(R.id.progressBar)

        // The safe call tolerates a layout without this progress bar. GONE removes the view from
        // layout rather than leaving blank space.
        loadingView?.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        val emptyView = findViewById<View>(R.id.emptyView)
        emptyView?.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun showTeamsWhitNotifications(items: List<GenericItem>) {
        // The update is silently skipped if the adapter has not been set up yet.
        recyclerAdapter?.apply { swapItems(items) }
    }


    /**
     +--------------------------------------------------------------------------+
     | OnItemClickListener impl
     +--------------------------------------------------------------------------+
     */
    override fun onClick(view: View, position: Int) {
        // Requires the row at this position to be a TeamNotification, or the cast throws. The
        // non-null assertion throws if the adapter was never created.
        val item = recyclerAdapter!!.getItem(position) as TeamNotification
        // The id and name come from the tapped row, and the fixed string team is the third
        // argument. The class simple name is used as the fragment tag.
        NotificationModalFragment.newInstance(item.id, item.teamName, "team")
            .apply { notificationsModifyListener = this@TeamsWithNotificationActivity }
            .show(supportFragmentManager, NotificationModalFragment::class.java.simpleName)
    }

    /**
     +--------------------------------------------------------------------------+
     | OnNotificationsModifyListener impl
     +--------------------------------------------------------------------------+
     */
    override fun onModifyNotification() {
        // Only the result code is set, so the caller sees RESULT_OK once this activity finishes.
        // The list here is not reloaded.
        this.setResult(Activity.RESULT_OK)
    }


}
