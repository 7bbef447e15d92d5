/*
 * Screen that lists either club sponsors or social networks, chosen by an integer extra read in
 * getBundleArguments. onCreate sets the title, builds the adapter and asks the presenter, injected
 * with this activity as its view, to load the matching data. The presenter then calls back into
 * the View methods to toggle the progress and empty views and to swap in items. Taps on sponsor or
 * social network rows open their URL in a browser.
 */
package com.norvevik.besoccer.app.sponsors_rrss.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.Analytics
import com.norvevik.besoccer.app.app_core.utils.openLinkInWebBrowser
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Sponsor
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworks
import com.norvevik.besoccer.app.sponsors_rrss.callbacks.SocialNetworkOnClickListener
import com.norvevik.besoccer.app.sponsors_rrss.views.adapters.delegates.ClubSponsorAdapterDelegate
import com.norvevik.besoccer.app.sponsors_rrss.views.adapters.delegates.ClubSponsorHeaderAdapterDelegate
import com.norvevik.besoccer.app.sponsors_rrss.views.adapters.delegates.RRSSAdapterDelegate
import kotlinx.android.synthetic.main.activity_generic_list.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SponsorsRssActivity : BaseActivity(), SponsorsRssContract.View, SocialNetworkOnClickListener, SponsorOnClickListener {

    companion object {
        private const val EXTRA_TYPE = "com.cdbajadjoz.besoccer.app.extras.Type"

        /**
         * The default type 0 is TYPE.SPONSORS.
         */
        fun newIntent(context: Context, type: Int = 0): Intent {
            val intent = Intent(context, SponsorsRssActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }
    }

    /**
     * Only TYPE.SPONSORS selects sponsors, and every other value is handled as social networks.
     */
    private var mType = TYPE.SPONSORS
    private var recyclerAdapter: RecyclerAdapter? = null

    /* Presenter */
    val presenter: SponsorRrssPresenter by inject { parametersOf(this@SponsorsRssActivity) }


    interface TYPE {
        companion object {
            const val SPONSORS = 0
            const val SOCIAL = 1
        }
    }

    override fun getBundleArguments(extras: Bundle?) {
        super.getBundleArguments(extras)
        // Falls back to sponsors when the extras or the key are absent.
        mType = extras?.getInt(EXTRA_TYPE, TYPE.SPONSORS) ?: TYPE.SPONSORS
    }

    /**
     * A single adapter carries delegates for sponsor rows, social network rows and section
     * headers, so it can show the results of either load.
     */
    override fun setRecyclerAdapter() {

        // RECYCLER VIEW LAYOUT MANAGER
        recycler_view.layoutManager = LinearLayoutManager(baseContext)

        // DELEGATES
        recyclerAdapter = RecyclerAdapter.with(
                ClubSponsorAdapterDelegate(this@SponsorsRssActivity),
                RRSSAdapterDelegate(this@SponsorsRssActivity),
                ClubSponsorHeaderAdapterDelegate()
        )

        // ASSIGN ADAPTER
        recycler_view.adapter = recyclerAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_generic_list
    }

    override fun showLoading(show: Boolean) {
        // The safe call skips the change when the view is not available.
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyView(show: Boolean) {
        emptyView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onLoadDataSuccess(data: List<GenericItem>) {
        // Data arriving while recyclerAdapter is still null is dropped.
        recyclerAdapter?.swapItems(data)
    }

    override fun onLoadDataError(error: String) {
        showToast(this@SponsorsRssActivity, error, Toast.LENGTH_SHORT)
    }

    /**
     * getTitleByType and loadData read mType, so it must already hold the value from the extras.
     * setRecyclerAdapter runs before loadData so the adapter exists when results arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(toolbar)
        setHomeAsUpEnabled()

        setTitle(getTitleByType())

        setRecyclerAdapter()

        loadData()
    }

    private fun getTitleByType(): String {
        return if (mType == TYPE.SPONSORS) {
            resources.getString(R.string.sponsors)
        } else {
            resources.getString(R.string.social_networks)
        }
    }

    private fun loadData() {
        if (mType == TYPE.SPONSORS) {
            presenter.loadSponsors()
        } else {
            presenter.loadSocialNetworks()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen name again on each resume, with a separate name for each type.
        if (mType == TYPE.SPONSORS) {
            Analytics.sendScreenName("Patrocinadores")
        } else {
            Analytics.sendScreenName("Redes Sociales")
        }
    }

    override fun onSocialNetworkClicked(socialNetworks: SocialNetworks) {
        // A null URL means the tap does nothing.
        socialNetworks.url?.let { openLinkInWebBrowser(it, this@SponsorsRssActivity) }
    }

    override fun onSponsorOnClick(sponsor: Sponsor) {
        sponsor.url?.let { openLinkInWebBrowser(it, this@SponsorsRssActivity) }
    }
}
