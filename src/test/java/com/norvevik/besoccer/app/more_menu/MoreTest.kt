/*
 * Drives the More tab and the screens it opens under Robolectric, asserting on the intents each
 * tap starts rather than on the opened screens. The tests use start to open activities, waitFor to
 * poll until asynchronous loads land, nextStarted to read started intents in order, and apiUrl as
 * the base of expected addresses. shown scrolls a RecyclerView and waits for the row to be bound,
 * text reads a TextView, and link builds a minimal WebResourceRequest for feeding URLs to a
 * WebView client. Because started intents are read in order, earlier starts are drained before the
 * taps being checked.
 */
package com.norvevik.besoccer.app.more_menu

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.search.SearchActivity
import com.norvevik.besoccer.app.app_core.search.SearchProvider
import com.norvevik.besoccer.app.associations.view.AssociationsActivity
import com.norvevik.besoccer.app.club_web.ClubWebActivity
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.news.view.list.NewsListActivity
import com.norvevik.besoccer.app.notifications.view.NotificationActivity
import com.norvevik.besoccer.app.promotions.view.PromotionActivity
import com.norvevik.besoccer.app.splash.view.SplashActivity
import com.norvevik.besoccer.app.sponsors_rrss.views.SponsorsRssActivity
import com.norvevik.besoccer.app.videos.view.VideosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MoreTest : AppTest() {

    /**
     * scrollToPosition only asks for a layout, so the row's holder may be null until the next
     * pass. Waiting for it means the returned view is bound to the requested position.
     */
    private fun shown(recycler: RecyclerView, position: Int): View {
        recycler.scrollToPosition(position)
        waitFor("row $position") { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Only the URL matters to the checks below. The request is reported as a GET in the main
     * frame, with a gesture and no headers.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun moreTabListsTheOptionsUnderHeadersAndOpensTheirScreens() {
        val activity = start(MainActivityNavigation::class.java).get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_more
        // Thirteen rows are expected: the club header at position 0 and the options in positions 1
        // to 12.
        waitFor("more options") { activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 13 }
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(activity.getString(R.string.more_header_club), text(shown(recycler, 0), R.id.option_header_tv_section))
        assertEquals(activity.getString(R.string.page_noticias), text(shown(recycler, 1), R.id.more_options_tv_text))
        assertEquals("Online shop", text(shown(recycler, 8), R.id.more_options_tv_text))
        assertEquals(View.VISIBLE, shown(recycler, 10).findViewById<View>(R.id.more_options_iv_icon).visibility)
        // Drains every intent started so far, such as those from opening the main screen, so each
        // nextStarted below returns the start caused by one tap.
        generateSequence { nextStarted() }.count()

        // Position 9 is not tapped. Up to the online shop, an index into opened is the position
        // minus one (index 7 is position 8). After that it is the position minus two: opened[8] is
        // position 10, and opened[9] and opened[10] are positions 11 and 12.
        val opened = (1..12).filter { it != 9 }.map { position ->
            shown(recycler, position).findViewById<View>(R.id.root_view).performClick()
            nextStarted()!!
        }
        val screens = listOf(NewsListActivity::class, VideosActivity::class, PromotionActivity::class, SponsorsRssActivity::class,
            AssociationsActivity::class, SponsorsRssActivity::class, ClubWebActivity::class).map { it.java.name }
        assertEquals(screens, opened.take(7).map { it.component!!.className })
        // Both sponsor-list options open the same activity and differ only in this extra, 0 and 1.
        // These are the values the sponsor and social network tests below pass to newIntent.
        assertEquals(listOf(0, 1), listOf(opened[3], opened[5]).map { it.getIntExtra("com.cdbajadjoz.besoccer.app.extras.Type", -1) })
        assertEquals(apiUrl() + "/web/club", opened[6].getStringExtra("com.cdbajadjoz.besoccer.app.extras.url"))
        assertEquals("Official website", opened[6].getStringExtra("com.cdbajadjoz.besoccer.app.extras.title"))
        assertEquals("https://shop.norvevik.example", opened[7].dataString)
        assertEquals(NotificationActivity::class.java.name, opened[8].component!!.className)
        // The contact and report intents each carry the e-mail intent inside them as EXTRA_INTENT,
        // which is unwrapped here.
        val (contact, report) = opened.drop(9).map { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! }
        assertEquals(listOf("info@norvevik.example"), contact.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(listOf("apps@norvevik.example"), report.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("message/rfc822", report.type)
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android Version"))
    }

    @Test
    fun sponsorsAreGroupedUnderTheirSectionsAndOpenTheirUrl() {
        val activity = start(SponsorsRssActivity::class.java, SponsorsRssActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Eleven rows hold section headers and sponsors. The second header sits at position 3, so
        // the first section has two sponsors, at positions 1 and 2.
        waitFor("sponsors") { recycler.adapter?.itemCount == 11 }
        assertEquals("Main sponsors", text(shown(recycler, 0), R.id.sponsor_header_tv_type))
        assertEquals("Official sponsors", text(shown(recycler, 3), R.id.sponsor_header_tv_type))
        val row = shown(recycler, 4)
        assertEquals("Seguros Vida", text(row, R.id.club_sponsor_tv_name))
        // Tapping the card must start an intent whose data is that sponsor's own URL.
        row.findViewById<View>(R.id.club_sponsor_ll_card).performClick()
        assertEquals("https://sponsor.example/seguros-vida", nextStarted()!!.dataString)
    }

    @Test
    fun socialNetworksShowNameAndTypeAndOpenTheirUrl() {
        val activity = start(SponsorsRssActivity::class.java, SponsorsRssActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("social networks") { recycler.adapter?.itemCount == 4 }
        // The row at position 1 shows the network's name and its handle in separate views.
        val row = shown(recycler, 1)
        assertEquals(listOf("Twitter", "@norvevikcf"), listOf(text(row, R.id.social_title_tv), text(row, R.id.pdsi_social_name_tv)))
        row.findViewById<View>(R.id.cell_bg).performClick()
        assertEquals("https://twitter.com/norvevikcf", nextStarted()!!.dataString)
    }

    @Test
    fun supportersClubMenuOpensEachContactChannel() {
        val activity = start(AssociationsActivity::class.java).get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("supporters' clubs") { recycler.adapter?.itemCount == 4 }
        val card = shown(recycler, 0)
        assertEquals("Pena Los Valientes", text(card, R.id.association_tv_name))
        assertEquals(activity.getString(R.string.foundation_year, "1979") + " | " + activity.getString(R.string.federated),
            text(card, R.id.association_tv_foundation))
        // Not every card shows the menu: the one at position 3 has its icon invisible.
        assertEquals(View.INVISIBLE, shown(recycler, 3).findViewById<View>(R.id.association_iv_menu).visibility)
        // The popup is opened again before each choice, and the latest popup window Robolectric
        // recorded is clicked at that choice's index.
        val intents = (0 until 5).map { choice ->
            shown(recycler, 0).findViewById<View>(R.id.association_iv_menu).performClick()
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
            menu.performItemClick(null, choice, 0)
            nextStarted()!!
        }
        // The menu order is e-mail, then three links opened for viewing, then a phone dial. The
        // expected data follow the same order and are rebuilt from scheme and scheme-specific
        // part, so a tel URI compares as text.
        assertEquals(listOf(Intent.ACTION_SEND, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_DIAL), intents.map { it.action })
        assertEquals(listOf("valientes@fans.example"), intents[0].getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(listOf("https://fans.example/valientes", "https://www.facebook.com/valientes", "https://twitter.com/valientes", "tel:+34600111222"),
            intents.drop(1).map { it.data!!.scheme + ":" + it.data!!.schemeSpecificPart })
    }

    @Test
    fun clubWebLoadsTheGivenPageOrTheConfigSectionAndSendsLinksOutside() {
        val context = RuntimeEnvironment.getApplication()
        // The splash screen is run until it starts its next screen, which the wait's label ties to
        // loading the config. The section form of ClubWebActivity is checked only after that.
        start(SplashActivity::class.java)
        waitFor("the config") { nextStarted() != null }
        val given = start(ClubWebActivity::class.java, ClubWebActivity.newIntent(context, apiUrl() + "/web/club", "Club")).get()
        val web = given.findViewById<WebView>(R.id.clubWebView)
        assertEquals(apiUrl() + "/web/club", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // Mail, phone and web links are all handed to the client, and each must start an outside
        // intent: send-to, dial and view, in that order.
        val outside = listOf("mailto:info@norvevik.example", "tel:+34924000000", "https://www.norvevik.example/").map {
            client.shouldOverrideUrlLoading(web, link(it))
            nextStarted()!!
        }
        assertEquals(listOf(Intent.ACTION_SENDTO, Intent.ACTION_DIAL, Intent.ACTION_VIEW), outside.map { it.action })

        // Here the page comes from section number 4 rather than a URL, and the expected address is
        // the contact page under the same API base.
        val section = start(ClubWebActivity::class.java, ClubWebActivity.newIntent(context, 4)).get()
        assertEquals(apiUrl() + "/web/contact", shadowOf(section.findViewById<WebView>(R.id.clubWebView)).lastLoadedUrl)
    }

    @Test
    fun searchShowsTheQueryAndSavesItAsARecentSuggestion() {
        // The time suffix makes the query unique, so a suggestion saved by an earlier run cannot
        // satisfy the final check.
        val query = "stadium tour " + System.nanoTime()
        val intent = Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra(SearchManager.QUERY, query)
        start(SearchActivity::class.java, intent)
        assertEquals(query, ShadowToast.getTextOfLatestToast())
        val saved = RuntimeEnvironment.getApplication().contentResolver.query(
            Uri.parse("content://" + SearchProvider.AUTHORITY + "/suggestions"), null, null, null, null)!!
        // Reads the query column row by row until moveToNext reports the end. The list doubles as
        // the failure message.
        val queries = generateSequence { if (saved.moveToNext()) saved.getString(saved.getColumnIndexOrThrow("query")) else null }.toList()
        assertTrue(queries.toString(), query in queries)
    }
}
