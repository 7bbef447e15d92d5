/*
 * Shows the user's active notifications as a list and lets them change them. onViewCreated builds
 * the adapter before asking the injected presenter to load, and the presenter answers through
 * showLoading, showEmptyView and setActiveNotifications. Toggling a global notification goes
 * through onAllRegularStateChange to editUserNotifications with a topic built from the key. A team
 * row opens a modal whose changes trigger a reload through onModifyNotification. The floating
 * button opens the team picker for a result, and a successful return reloads the list.
 */
package com.norvevik.besoccer.app.notifications.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.fcm.NotificationUtils
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.TeamYouFollow
import com.norvevik.besoccer.app.notifications.adapter.delegates.NotificationSimpleSectionAdapterDelegate
import com.norvevik.besoccer.app.notifications.adapter.delegates.NotificationsEmptyAdapterDelegate
import com.norvevik.besoccer.app.notifications.adapter.delegates.TeamsYouFollowAdapterDelegate
import com.norvevik.besoccer.app.notifications.listeners.NotificationChangeListener
import com.norvevik.besoccer.app.notifications.listeners.OnNotificationsModifyListener
import com.norvevik.besoccer.app.notifications.listeners.OnTeamNotificationSelectedListener
import com.norvevik.besoccer.app.notifications.modal_notif.view.NotificationModalFragment
import com.norvevik.besoccer.app.notifications.modal_notif.view.adapters.delegates.NotificationItemAdapterDelegates
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NotificationHomeFragment : BaseFragment(), NotificationHomeContract.View,
    OnTeamNotificationSelectedListener, NotificationChangeListener, OnNotificationsModifyListener {
    companion object {
        fun newInstance(): NotificationHomeFragment {
            val args = Bundle()
            val fragment = NotificationHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_notification_home

    /**
     * Koin's inject is lazy, so the presenter is created on first use and receives this fragment
     * as its view.
     */
    val presenter by inject<NotificationHomeContract.Presenter> { parametersOf(this) }

    /**
     * Stays null until setRecyclerAdapter runs; until then setActiveNotifications does nothing.
     */
    var recyclerAdapter: RecyclerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before loading starts, or the first results would have no list to
        // go into.
        setRecyclerAdapter()
        presenter.loadActiveNotifications()

        // The request code must match the one NotificationActivity checks, because that activity
        // forwards the result here by tag.
        val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
        fab.setOnClickListener {
            navigator
                .toTeamsWithNotificationsActivity()
                .forResult(NotificationActivity.ADD_TEAM_NOTIFICATIONS_REQ)
                .navigate()
        }
    }

    override fun showLoading(show: Boolean) {
        // requireView throws when the fragment has no view, so the presenter's callbacks must
        // arrive while the view exists.
        val loading = requireView().findViewById<ProgressBar>(R.id.progressBar)
        loading?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        val loading = requireView().findViewById<View>(R.id.emptyView)
        loading?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setRecyclerAdapter() {

        // One delegate per row kind: section separators, followed teams (clicks return here as
        // OnTeamNotificationSelectedListener), global notification items (changes return here as
        // NotificationChangeListener), and the empty row.
        recyclerAdapter = RecyclerAdapter.with(

            //Separator
            NotificationSimpleSectionAdapterDelegate(),
            // Active Teams
            TeamsYouFollowAdapterDelegate(this),
            // Global Notifications
            NotificationItemAdapterDelegates(this, true),
            //No Active Notification
            NotificationsEmptyAdapterDelegate()
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(context)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).also {
            it.adapter = recyclerAdapter
        }
    }

    override fun setActiveNotifications(data: List<GenericItem>) {
        recyclerAdapter?.swapItems(data)
    }

    override fun showEditNotificationSuccess() {
        // activity?.let skips the toast when the fragment is detached.
        activity?.let { showToast(it, resources.getString(R.string.alert_saved), Toast.LENGTH_SHORT) }
    }

    override fun showEditNotificationFail() {
        activity?.let { showToast(it, resources.getString(R.string.alert_saved_error), Toast.LENGTH_SHORT) }
    }

    override fun onAllRegularStateChange(isActive: Boolean, key: String?) {
        // The key, which may be null, is turned into a global topic before the presenter sends the
        // change.
        val topic = NotificationUtils.generateGlobalTopic(key)
        presenter.editUserNotifications(topic, isActive)
    }

    override fun onAllEventStateChange(isActive: Boolean) {
    }

    /**
     * Called by the team modal after it changes notifications, so the list is reloaded to show
     * them.
     */
    override fun onModifyNotification() {
        presenter.loadActiveNotifications()
    }

    override fun onTeamNotificationSelected(team: TeamYouFollow?) {
        // A null team opens the modal with null id and name; "team" is passed as the third
        // argument.
        NotificationModalFragment.newInstance(team?.id, team?.nameShow, "team").run {
            // Registering this fragment is what makes the modal's changes call
            // onModifyNotification.
            notificationsModifyListener = this@NotificationHomeFragment
            // Shown with the child fragment manager, so the modal belongs to this fragment.
            show(this@NotificationHomeFragment.childFragmentManager, NotificationModalFragment::class.java.simpleName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming Back from TeamsWithNotificationsActivity
        if (requestCode == NotificationActivity.ADD_TEAM_NOTIFICATIONS_REQ && resultCode == Activity.RESULT_OK) {
            // A cancelled or failed return skips the reload.
            presenter.loadActiveNotifications()
        }
    }


}
