/*
 * Checks that model objects survive being flattened into an Android Parcel and rebuilt, with
 * Robolectric supplying Parcel on the JVM. The generic roundTrip writes with one lambda, rewinds,
 * reads with another and recycles the parcel. Its Parcelable overload serves single items. The
 * events test drives the Bundle path through that same helper and then reads typed lists back by
 * key.
 */
package com.norvevik.besoccer.app.models

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.match_detail.events.view.EventsFragment
import com.norvevik.besoccer.app.models.home.News
import com.norvevik.besoccer.app.models.match_detail.Event
import com.norvevik.besoccer.app.models.match_detail.PenaltiesWrapper
import com.norvevik.besoccer.app.models.match_detail.StatisticsUIModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Items that the system writes to a parcel, as when a screen's state is saved, come back whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelTest {

    /**
     * Writing leaves the data position at the end, so it is reset to zero before reading.
     * Recycling sits in finally so the pooled parcel is returned even when the read throws.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    private fun <T : Parcelable> roundTrip(item: T): T =
        roundTrip({ it.writeParcelable(item, 0) }, { it.readParcelable(javaClass.classLoader)!! })

    @Test
    fun theEventsTabsArgumentsComeBackWhole() {
        val goal = Event().apply { minute = "61"; player = "Ola Berg"; action_type = "1"; section = "events" }
        val kick = PenaltiesWrapper(3, Event().apply { player = "Ola Berg" }, null)
        val args = EventsFragment.newInstance(listOf(goal), listOf(kick), true).arguments!!
        val back = roundTrip({ args.writeToParcel(it, 0) }, { Bundle.CREATOR.createFromParcel(it) })
        // A bundle rebuilt from a parcel needs a class loader that can find the app's Parcelable
        // classes before typed lists are taken out of it.
        back.classLoader = javaClass.classLoader

        val event = back.getParcelableArrayList<Event>("com.cdbajadjoz.besoccer.app.extras.events")!!.single()
        assertEquals(listOf("61", "Ola Berg", "events"), listOf(event.minute, event.player, event.section))
        // The penalty carries a null visitor, so this also checks that a missing side comes back
        // as null.
        val penalty = back.getParcelableArrayList<PenaltiesWrapper>("com.cdbajadjoz.besoccer.app.extras.list")!!.single()
        assertEquals(3, penalty.numPenalty)
        assertEquals("Ola Berg", penalty.local!!.player)
        assertNull(penalty.visitor)
    }

    @Test
    fun aStatisticsRowAndANewsItemComeBackWhole() {
        // cellType is set after construction, so the check covers a field written outside the
        // constructor as well as a null count.
        val row = roundTrip(StatisticsUIModel(7, null, "7", "0", "Corners").apply { cellType = 2 })
        assertEquals(listOf(7, null, "7", "0", "Corners", 2),
            listOf(row.homeTeamStats, row.visitorTeamStats, row.homeTeamStatsValue, row.visitorTeamStatsValue, row.statisticsTitle, row.cellType))

        val news = roundTrip(News().apply { id = "7001"; title = "Back to work"; url = "https://norvevik.example/n/7001"; typeItem = 4 })
        assertEquals(listOf("7001", "Back to work", "https://norvevik.example/n/7001", 4), listOf(news.id, news.title, news.url, news.typeItem))
    }
}
