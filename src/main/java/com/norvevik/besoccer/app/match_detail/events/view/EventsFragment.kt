/*
 * Shows a match's events as one recycler list. The events, penalty shootout and optional bet
 * banner arrive as fragment arguments and are read back into fields by getDataFromArguments. Once
 * the view exists, setRecyclerAdapter builds the delegate adapter and calls loadData. loadData
 * sorts the events, builds a legend from distinct events plus shootout entries, marks repeated
 * minutes as hidden, and swaps the assembled rows into the adapter. The fragment is also the click
 * listener for the legend header and the banner, opening a legend dialog or a browser.
 */
package com.norvevik.besoccer.app.match_detail.events.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.openLinkInWebBrowser
import com.norvevik.besoccer.app.home.callbacks.BetBannerOnClickListener
import com.norvevik.besoccer.app.match_detail.callbacks.EventLengedInfoOnClickListener
import com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates.EventAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates.EventFooterAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates.EventHeaderAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates.InfoHeaderAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates.PenaltiesAdapterDelegate
import com.norvevik.besoccer.app.match_detail.events.view.adapters.delegates.PenaltiesHeaderAdapterDelegate
import com.norvevik.besoccer.app.match_detail.info.view.adapters.delegates.BetBannerAdapterDelegates
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.BetBanner
import com.norvevik.besoccer.app.models.match_detail.Event
import com.norvevik.besoccer.app.models.match_detail.EventFooter
import com.norvevik.besoccer.app.models.match_detail.EventHeader
import com.norvevik.besoccer.app.models.match_detail.EventInfo
import com.norvevik.besoccer.app.models.match_detail.PenaltiesWrapper
import kotlinx.android.synthetic.main.fragment_list_generic.*

class EventsFragment : BaseFragment(), EventsContract.View, EventLengedInfoOnClickListener,
    BetBannerOnClickListener {

    // Null until getDataFromArguments runs; a null or empty list makes loadData show the empty
    // view and add no rows.
    private var events: List<Event>? = null
    // Declared as ArrayList so that loadData can sort it in place.
    private var penalties: ArrayList<PenaltiesWrapper>? = null
    private var betBanner: BetBanner? = null
    private var eventsAdapter: RecyclerAdapter? = null
    // Decides whether an EventHeader row is added; it is read with a default of true when the key
    // is absent.
    private var mIsFinished: Boolean = false

    companion object {
        /**
         * Builds the fragment without a banner. The lists are copied into ArrayLists because
         * Bundle stores parcelable lists only as ArrayList, and a null list stays null.
         */
        fun newInstance(
                eventList: List<Event>?,
                mPenaltiesList: List<PenaltiesWrapper>?,
                isFinished: Boolean
        ) = EventsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.events", eventList?.let { ArrayList(it) })
                putParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.list", mPenaltiesList?.let { ArrayList(it) })
                putBoolean("com.cdbajadjoz.besoccer.app.extras.boolean", isFinished)
            }
        }

        /**
         * Same as the other factory, but it also stores the banner, which getDataFromArguments
         * reads only when its key is present.
         */
        fun newInstance(
                eventList: List<Event>?,
                mPenaltiesList: List<PenaltiesWrapper>?,
                betBanner: BetBanner?,
                isFinished: Boolean
        ) = EventsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.events", eventList?.let { ArrayList(it) })
                putParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.list", mPenaltiesList?.let { ArrayList(it) })
                putBoolean("com.cdbajadjoz.besoccer.app.extras.boolean", isFinished)
                putParcelable("com.cdbajadjoz.besoccer.app.extras.banner", betBanner)
            }
        }
    }

    override fun getDataFromArguments(args: Bundle?) {
        // With null arguments every field keeps its default, so loadData later shows the empty
        // view.
        if (args == null) {
            return
        }
        events = args.getParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.events")
        mIsFinished = args.getBoolean("com.cdbajadjoz.besoccer.app.extras.boolean", true)
        // The containsKey checks leave the fields null when a factory did not put that key.
        if (args.containsKey("com.cdbajadjoz.besoccer.app.extras.list")) {
            penalties = args.getParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.list")
        }
        if (args.containsKey("com.cdbajadjoz.besoccer.app.extras.banner")) {
            betBanner = args.getParcelable("com.cdbajadjoz.besoccer.app.extras.banner")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_list_generic

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerAdapter()
    }

    override fun setRecyclerAdapter() {
        // Passing this to the header and banner delegates routes their clicks to
        // onLegendInfoClicked and onBetBannerClicked.
        eventsAdapter = RecyclerAdapter.with(
                EventAdapterDelegate(),
                InfoHeaderAdapterDelegate(this),
                BetBannerAdapterDelegates(this),
                PenaltiesAdapterDelegate(),
                EventHeaderAdapterDelegate(),
                EventFooterAdapterDelegate(),
                PenaltiesHeaderAdapterDelegate()
        )
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = eventsAdapter
        // Must run after the adapter is assigned, because loadData dereferences eventsAdapter with
        // !!.
        loadData()
    }

    private fun loadData() {
        val genericList = arrayListOf<GenericItem?>()
        // This is true for both a null list and an empty list.
        if (events?.isNotEmpty() != true) {
            showEmptyView(true)
        } else {
            showEmptyView(false)
            events!!
                    .sorted()
                    .also { sortedEvents ->
                        // Legend list: distinct events plus the penalty shootout events
                        purgateEventsForLegend(sortedEvents).also {
                            // A shootout adds a GenericHeader row followed by the sorted wrappers.
                            // Each non-null local or visitor event that is not already in the
                            // legend is appended to it.
                            if (penalties?.isNotEmpty() == true) {
                                genericList.add(GenericHeader())
                                penalties?.sort()
                                penalties?.let { list ->
                                    genericList.addAll(list)
                                    for (wrapper in list) {
                                        if (wrapper.local != null && !it.contains(wrapper.local)) {
                                            it.add(wrapper.local)
                                        }
                                        if (wrapper.visitor != null && !it.contains(wrapper.visitor)) {
                                            it.add(wrapper.visitor)
                                        }
                                    }
                                }
                            }
                            if (mIsFinished) {
                                genericList.add(EventHeader())
                            }
                            // Runs before the events are added, so the isHideMinute flags are set
                            // on the same objects the adapter shows.
                            groupEventsByMinute(sortedEvents)
                            genericList.addAll(sortedEvents)
                            genericList.add(EventFooter())
                            // Rows are appended first, then EventInfo and the banner are each
                            // inserted at index 0 in that order. For a finished match with a
                            // shootout, the list reads: banner, EventInfo, GenericHeader,
                            // penalties, EventHeader, events, EventFooter.
                            it?.let {
                                genericList.add(0, EventInfo(it.filterNotNull()))
                            }
                            betBanner?.let {
                                // A BetBanner whose banner field is null adds no row.
                                if (it.banner != null) {
                                    genericList.add(0, it)
                                }
                            }
                            eventsAdapter!!.swapItems(genericList)
                        }
                    }
        }
    }

    // Removes duplicates by equals while keeping first-seen order; for [A, B, A] it returns [A,
    // B]. Each contains call scans the result, so the cost grows with the square of the list size.
    private fun purgateEventsForLegend(it: List<Event?>): ArrayList<Event?> {
        val purgedList = arrayListOf<Event?>()
        for (event in it) {
            if (!purgedList.contains(event)) {
                purgedList.add(event)
            }
        }
        return purgedList
    }

    /**
     * Agrupamos los eventos por minuto para que en caso de que en un mismo minuto haya más de un
     * evento se muestre el minuto solo una vez.
     * @param events Lista con los eventos no se purgar
     */
    private fun groupEventsByMinute(events: List<Event>) {
        // Holds the minute of the last event whose minute is shown. Only consecutive events are
        // compared, so grouping relies on the list being sorted. For example, minutes 45, 45, 46
        // give isHideMinute false, true, false.
        var pMinute: String? = null
        for (event in events) {
            val minute = event.minute
            // The comparison ignores case. A null minute is always shown and stores null in
            // pMinute, so the following event's minute is shown as well.
            if (pMinute != null && pMinute.equals(minute, ignoreCase = true)) {
                event.isHideMinute = true
            } else {
                event.isHideMinute = false
                pMinute = minute
            }
        }
    }

    override fun onBetBannerClicked(betBanner: BetBanner) {
        // Does nothing when the fragment has no context.
        context?.let { openLinkInWebBrowser(betBanner.link, it) }
    }

    override fun onLegendInfoClicked(info: EventInfo) {
        val eventsDialog = EventsLegendDialog.newInstance(info.eventsLegend)
        // fragmentManager!! throws if the fragment is not attached; the dialog is tagged with the
        // class's simple name.
        eventsDialog.show(fragmentManager!!, EventsLegendDialog::class.java.simpleName)
    }

    override fun showEmptyView(show: Boolean) {
        // The safe call skips the update when the synthetic lookup yields no view.
        emptyView?.isVisible = show
    }
}
