/*
 * Shows a list of associations loaded through the presenter, and when a row is tapped offers a
 * popup of its contact channels. onCreate sets up the toolbar and the adapter before asking the
 * presenter to load, so the adapter exists before any presenter callback reaches
 * onLoadAssociationsData. The presenter then calls back showLoading, showEmptyView, and either
 * onLoadAssociationsData or onLoadAssociationsFailed. A tap asks the presenter to build
 * SocialMedia entries for that association. Picking an entry turns its numeric type into an
 * Intent, which is started.
 */
package com.norvevik.besoccer.app.associations.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.getTwitterIntent
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.associations.view.adapters.AssociationSocialAdapterSpinner
import com.norvevik.besoccer.app.associations.view.adapters.delegates.AssociationAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.associations.Association
import com.norvevik.besoccer.app.models.associations.SocialMedia
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AssociationsActivity : BaseActivity(), AssociationsContract.View, OnItemClickListener {

    /**
     * Koin's inject is lazy, so the presenter is created on first use, the loadAssociations call
     * in onCreate, and receives this activity as its View.
     */
    private val presenter: AssociationsContract.Presenter by inject { parametersOf(this) }
    /**
     * Assigned only in setRecyclerAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerAdapter: RecyclerAdapter

    override fun getLayoutResId(): Int = R.layout.activity_associations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar) as Toolbar
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        setTitle(resources.getString(R.string.all_associations))
        // Must run before loadAssociations, because the data callback writes into recyclerAdapter.
        setRecyclerAdapter()
        presenter.loadAssociations()
    }

    override fun setRecyclerAdapter() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(baseContext)
        recyclerAdapter = RecyclerAdapter.with(AssociationAdapterDelegate(this))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = recyclerAdapter
    }

    override fun showLoading(show: Boolean) {
        val visibility: Int = if (show) View.VISIBLE else View.GONE
        // The safe call means a layout without this id simply skips the change.
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = visibility

    }

    override fun showEmptyView(show: Boolean) {
        findViewById<View>(R.id.emptyView)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onLoadAssociationsData(data: List<GenericItem>) {
        recyclerAdapter.swapItems(data)
    }


    override fun onLoadAssociationsFailed(error: String) {
        showToast(this, error, Toast.LENGTH_SHORT)
    }

    override fun onClick(view: View, position: Int) {

        val itemAtPos = recyclerAdapter.getItem(position)
        // Taps on rows that are not an Association, or on positions with no item, open no popup.
        if (itemAtPos == null || itemAtPos !is Association)
            return

        val listPopupWindow = ListPopupWindow(this).apply {
            anchorView = view
        }
        val popupList = presenter.createPoPupList(itemAtPos.social!!)
        val spinnerArrayAdapter = AssociationSocialAdapterSpinner(this, popupList)

        listPopupWindow.setAdapter(spinnerArrayAdapter)
        // A modal popup takes focus, so a touch outside it dismisses it instead of reaching the
        // list.
        listPopupWindow.isModal = true
        listPopupWindow.setOnItemClickListener { adapterView, _, i, _ ->

            val social = adapterView.getItemAtPosition(i) as SocialMedia
            // The adapter's items are the SocialMedia entries from createPoPupList; the popup is
            // closed after the chosen channel is handled.
            manageSocialOnClick(social)
            listPopupWindow.dismiss()

        }

        listPopupWindow.show()
    }

    private fun manageSocialOnClick(social: SocialMedia) {
        var intent: Intent? = null
        // These codes are the ones AssociationsPresenter.createPoPupList assigns: 0 email, 1
        // phone, 2 web, 3 Facebook, 4 Twitter. Any other value leaves intent null, so nothing is
        // started.
        when(social.type) {

        /* Email */
            0 -> {
                // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in
                // one.
                val to = arrayOf(social.url)

                intent = Intent(Intent.ACTION_SEND).apply {
                    data = Uri.parse("mailto:")
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, to)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

        /* Phone */
            1 -> intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", social.url, null))

        /* Web */
            2 -> intent = Intent(Intent.ACTION_VIEW).apply {
                        // The stored value is parsed as it is, with no scheme added.
                        data = Uri.parse(social.url)
                    }

        /* Facebook */
            3 -> intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + social.url))

        /* Twitter */
            4 -> intent = getTwitterIntent(this, social.url)
        }

        // startActivity sits inside the try so that a channel with no handling app does not crash
        // the screen.
        if(intent != null) {
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can handle this channel, so nothing is launched.
            }
        }
    }

    companion object {

        /**
         * Lets callers build the launch Intent without naming this class.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, AssociationsActivity::class.java)
        }
    }

}
