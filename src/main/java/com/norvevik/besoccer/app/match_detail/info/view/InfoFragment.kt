/*
 * Shows a match's info screen as a vertical list. The factory methods pack a MatchDetailInfo, and
 * optionally a BetBanner, into the arguments bundle, and getDataFromArguments reads them back into
 * fields. Once the view exists, setRecyclerAdapter builds the rows from those fields. Three
 * delegates split the rows by item type: ticket, info and banner. The fragment passes itself to
 * the banner delegate, so banner taps come back to onBetBannerClicked.
 */
package com.norvevik.besoccer.app.match_detail.info.view

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.app_core.utils.openLinkInWebBrowser
import com.norvevik.besoccer.app.home.callbacks.BetBannerOnClickListener
import com.norvevik.besoccer.app.match_detail.info.view.adapters.delegates.BetBannerAdapterDelegates
import com.norvevik.besoccer.app.match_detail.info.view.adapters.delegates.MatchInfoAdapterDelegate
import com.norvevik.besoccer.app.match_detail.info.view.adapters.delegates.MatchInfoTicketAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.BetBanner
import com.norvevik.besoccer.app.models.match_detail.MatchDetailInfo
import com.norvevik.besoccer.app.models.match_detail.MatchInfo
import com.norvevik.besoccer.app.models.match_detail.MatchInfoTicket

class InfoFragment : BaseFragment(), BetBannerOnClickListener {
    private var infoData: MatchDetailInfo? = null
    private var betBanner: BetBanner? = null
    private var infoAdapter: RecyclerAdapter? = null
    private var stadiumLocation: Location? = null

    override fun getLayoutId(): Int = R.layout.fragment_list_generic

    /**
     * The keys here must match the ones both newInstance overloads write. The banner is read only
     * when its key is present, so a fragment built by the one-argument factory keeps betBanner
     * null.
     */
    override fun getDataFromArguments(args: Bundle?) {
        args?.run {
            infoData = getParcelable("com.cdbajadjoz.besoccer.app.extras.info")
            if (containsKey("com.cdbajadjoz.besoccer.app.extras.banner")) betBanner = getParcelable("com.cdbajadjoz.besoccer.app.extras.banner")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerAdapter()
    }

    /**
     * This calls requireView, so it must run only after the view exists, which is why
     * onViewCreated calls it after super.
     */
    override fun setRecyclerAdapter() {
        infoAdapter = RecyclerAdapter.with(
            *arrayOf<BaseAdapterDelegate<*, *>>(
                MatchInfoTicketAdapterDelegate(),
                MatchInfoAdapterDelegate(),
                BetBannerAdapterDelegates(this)
            )
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@InfoFragment.context)
            adapter = infoAdapter
        }

        val list = ArrayList<GenericItem>()

        // A banner is added only when it and its banner field are both non-null, and it is added
        // first so it sits at the top of the list.
        with(betBanner) {
            if (this != null && this.banner != null) list.add(this)
        }

        // Example: with a usable banner and info present, the list is [BetBanner, MatchInfoTicket,
        // MatchInfo], which gives three rows. When infoData is null, swapItems is never reached
        // and the adapter receives no items, even if a banner was set.
        infoData?.run {
            list.add(MatchInfoTicket(this))
            list.add(MatchInfo(this))

            infoAdapter?.swapItems(list)
        }
    }

    /**
     * A banner with a null link does nothing when tapped.
     */
    override fun onBetBannerClicked(betBanner: BetBanner) {
        betBanner.link?.let { openLinkInWebBrowser(it, activity!!) }
    }

    companion object {
        fun newInstance(info: MatchDetailInfo): InfoFragment {
            val args = Bundle()
            args.putParcelable("com.cdbajadjoz.besoccer.app.extras.info", info)
            return InfoFragment().apply { arguments = args }
        }

        /**
         * This writes the same info key as the single-argument overload and adds the banner key,
         * which getDataFromArguments checks before reading the banner.
         */
        fun newInstance(
            info: MatchDetailInfo,
            banner: BetBanner
        ): InfoFragment {
            val args = Bundle().apply {
                putParcelable("com.cdbajadjoz.besoccer.app.extras.info", info)
                putParcelable("com.cdbajadjoz.besoccer.app.extras.banner", banner)
            }
            return InfoFragment().apply { arguments = args }
        }
    }
}
