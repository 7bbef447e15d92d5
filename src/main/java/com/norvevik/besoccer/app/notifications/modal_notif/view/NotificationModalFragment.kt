/*
 * Shows a bottom sheet listing notification alerts for one id and type, and lets the user switch
 * each alert on or off. The Koin-injected presenter loads the current settings when the sheet
 * starts and returns them through showNotifications; each toggle callback sends the new topic
 * state to the presenter at once and updates the shown items in place. An item keyed "all" stands
 * for every other item, so the two update helpers keep it consistent with the rest. When the sheet
 * closes, the caller's listener is told only if anything was toggled.
 */
package com.norvevik.besoccer.app.notifications.modal_notif.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.fcm.NotificationUtils
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.notification.NotificationItem
import com.norvevik.besoccer.app.notifications.listeners.NotificationChangeListener
import com.norvevik.besoccer.app.notifications.listeners.OnNotificationsModifyListener
import com.norvevik.besoccer.app.notifications.modal_notif.view.adapters.delegates.NotificationItemAdapterDelegates
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NotificationModalFragment : BottomSheetDialogFragment(), NotifcationModalContract.View, NotificationChangeListener {

    /**
     * Set by the caller; told on dismiss when at least one toggle happened.
     */
    var notificationsModifyListener: OnNotificationsModifyListener? = null
    private var mId: String? = null
    private var mTeamName: String? = null
    private var recyclerAdapter: RecyclerAdapter? = null
    private var typeNotification: String? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView
    private lateinit var progressBar: View
    private lateinit var buttonSave: Button
    private lateinit var notificationTvName: TextView
    private lateinit var mContentView: View
    /**
     * Becomes true on any toggle and never resets, so it drives the single notification in
     * onDismiss.
     */
    private var isNotificationsModify: Boolean = false
    /**
     * Resolved lazily on first use, with this fragment passed as the presenter's view.
     */
    val presenter by inject<NotifcationModalContract.Presenter> { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getArgumentsFromBundle()
        // The content view is built here because onCreateDialog, which the fragment calls after
        // onCreate, needs it already inflated.
        mContentView = LayoutInflater.from(activity as Context).inflate(R.layout.fragment_notification_modalsheet, null)
        notificationTvName = mContentView.findViewById(R.id.notification_tv_name)
        recyclerView = mContentView.findViewById(R.id.recycler_view)
        progressBar = mContentView.findViewById(R.id.progressBar)
        emptyView = mContentView.findViewById(R.id.emptyView)
        buttonSave = mContentView.findViewById(R.id.notification_bt_save)
    }

    private fun getArgumentsFromBundle() {
        val bundle = arguments
        if (bundle != null) {
            // These keys must match the ones written in newInstance; with no arguments, or a
            // missing key, the fields stay null.
            mId = bundle.getString("com.cdbajadjoz.besoccer.app.extras.id")
            mTeamName = bundle.getString("com.cdbajadjoz.besoccer.app.extras.team_name")
            typeNotification = bundle.getString("com.cdbajadjoz.besoccer.app.extras.Type")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(activity!!)
        dialog.setContentView(mContentView)
        // BottomSheetDialog puts the content inside its own container, so the parent is read only
        // after setContentView; that parent is the view BottomSheetBehavior.from looks up.
        val parent = mContentView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = ResourcesManager.getPixels(1, 360f)
        dialog.show()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the adapter is rebuilt and the settings are requested again each
        // time the sheet becomes visible.
        setRecyclerAdapter()
        setEmptyView()
        setHeader()
        presenter.getNotificationConfig(mId, typeNotification)
        // Saving only closes the sheet; each change has already gone to the presenter when it was
        // toggled.
        buttonSave.setOnClickListener { dismiss() }
    }

    override fun setRecyclerAdapter() {
        recyclerAdapter = RecyclerAdapter.with(NotificationItemAdapterDelegates(this,false))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = recyclerAdapter
    }

    override fun setHeader() {
        notificationTvName.text = mTeamName ?: ""
    }

    override fun setEmptyView() {
        emptyView.text = resources.getString(R.string.empty_notifications_available_text)
    }

    override fun showLoading(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        emptyView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showNotifications(items: List<GenericItem>) {
        notificationTvName.text = mTeamName ?: ""
        // Does nothing if setRecyclerAdapter has not run yet.
        recyclerAdapter?.swapItems(items)
    }

    override fun showEditNotificationSuccess() {
    }
    override fun showEditNotificationFail() {
        Toast.makeText(activity,resources.getString(R.string.alert_saved_error),Toast.LENGTH_SHORT).show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if(isNotificationsModify){
            notificationsModifyListener?.onModifyNotification()
        }
        super.onDismiss(dialog)
    }

    override fun onAllEventStateChange(isActive: Boolean) {
        // The topic is built with the "all" key; only the other items are changed locally, and the
        // "all" item itself is left as it is.
        val topic = NotificationUtils.generateTopic("all", typeNotification,mId)
        presenter.editUserNotifications(topic, isActive)
        // Every adapter item is cast to NotificationItem in the helpers, so an item of any other
        // type throws.
        val items = recyclerAdapter!!.items as List<GenericItem>
        allItemOnClickUpdateAlers(items,isActive)
        recyclerAdapter?.notifyDataSetChanged()
        isNotificationsModify = true
    }

    override fun onAllRegularStateChange(isActive: Boolean, key: String?) {
        // key must be non-null, since it is forced with !! when the items are updated.
        val topic = NotificationUtils.generateTopic(key, typeNotification,mId)
        presenter.editUserNotifications(topic, isActive)
        val items = recyclerAdapter!!.items as List<GenericItem>
        itemOnClickUpdateAlerts(items,isActive,key!!)
        recyclerAdapter!!.notifyDataSetChanged()
        isNotificationsModify = true
    }

    // The "all" item stays active only while every other item is active
    private fun itemOnClickUpdateAlerts(items: List<GenericItem>,isActive: Boolean,key : String){
        var notif : NotificationItem? = null
        var itemsAllActive = true
        for (iterator in items){
            val notification = iterator as NotificationItem
            if(notification.key == "all"){
                // This value only covers the items before "all" in the list; the assignment after
                // the loop sets the final state.
                notification.isActive = itemsAllActive
                notif = notification
            }else{
                if (notification.key == key){
                    notification.isActive = isActive
                }
                if(!notification.isActive){
                    itemsAllActive = false
                }
                // Refreshes the whole list once for each item that is not "all", and
                // onAllRegularStateChange refreshes it again after this helper returns.
                recyclerAdapter?.notifyDataSetChanged()
            }
        }
        // Sets the final value once every item has been checked, so the position of "all" in the
        // list does not matter.
        notif?.isActive = itemsAllActive
    }

    /**
     * Copies the new state onto every item except "all".
     */
    private fun allItemOnClickUpdateAlers(items: List<GenericItem>,isActive: Boolean){
        for (iterator in items){
            val notification = iterator as NotificationItem
            if(notification.key != "all") {
                notification.isActive = isActive
            }
        }
    }

    companion object {
        /**
         * Null arguments are stored as null and read back as null by getArgumentsFromBundle.
         */
        fun newInstance(teamId : String?, teamName : String? ,typeNotification : String?): NotificationModalFragment {
            val bundle = Bundle()
            val fragment = NotificationModalFragment()
            bundle.putString("com.cdbajadjoz.besoccer.app.extras.id", teamId)
            bundle.putString("com.cdbajadjoz.besoccer.app.extras.team_name", teamName)
            bundle.putString("com.cdbajadjoz.besoccer.app.extras.Type", typeNotification)
            fragment.arguments = bundle
            return fragment
        }
    }
}
