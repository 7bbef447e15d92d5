/*
 * Exercises the news, video and promotion screens under Robolectric, plus the paging rule of
 * RecyclerInfiniteAdapter on its own. Screen tests start an activity, wait until its asynchronous
 * load shows, then tap and read the intent that is started next. The two paging tests pair up. The
 * list test shows pages of 20 arriving as the user nears the end. The adapter test pins down
 * exactly when the last-item listener fires.
 */
package com.norvevik.besoccer.app.news

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerInfiniteAdapter
import com.norvevik.besoccer.app.home.callbacks.NewsOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.NewsAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.News
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.media.FullImageActivity
import com.norvevik.besoccer.app.news.view.detail.NewsDetailActivity
import com.norvevik.besoccer.app.news.view.list.NewsListActivity
import com.norvevik.besoccer.app.promotions.view.PromotionActivity
import com.norvevik.besoccer.app.promotions.view.PromotionsFragment
import com.norvevik.besoccer.app.video_detail.VideoDetailActivity
import com.norvevik.besoccer.app.videos.view.VideosActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class NewsTest : AppTest() {

    /**
     * Without an image the one-argument newIntent is used, otherwise the image is passed too. A
     * non-empty toolbar title marks that the item's data has arrived.
     */
    private fun detail(id: String, image: String? = null): NewsDetailActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = if (image == null) NewsDetailActivity.newIntent(context, id) else NewsDetailActivity.newIntent(context, id, image)
        val activity = start(NewsDetailActivity::class.java, intent).get()
        waitFor("news $id") { activity.findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).title?.isNotEmpty() == true }
        return activity
    }

    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    /** Lets any request the app made come back. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }

    /**
     * Returns the texts in the order of the ids given, so callers can destructure them.
     */
    private fun rowTexts(row: View, vararg ids: Int) = ids.map { row.findViewById<TextView>(it).text.toString() }

    @Test
    fun newsListAppendsPagesUntilAShortPage() {
        val activity = start(NewsListActivity::class.java).get()
        val recycler = list(activity, R.id.recyclerView)
        // A full page holds 20 items. Later pages arrive only when the list is scrolled near its
        // end.
        waitFor("first page") { recycler.adapter!!.itemCount == 20 }
        val (title, date, author) = rowTexts(recycler.getChildAt(0), R.id.newsTextViewBody, R.id.newsTextViewDate, R.id.newsTextViewSource)
        assertEquals("LIVE: Norvevik CF - Racing Llano", title)
        assertTrue(date, date.isNotEmpty())
        assertEquals("Press office", author)
        // Scrolling to four rows before the end asks for the next page: 20 rows lead to 40, and
        // the third page holds only 5, giving 45.
        for (count in listOf(40, 45)) {
            recycler.scrollToPosition(recycler.adapter!!.itemCount - 4)
            waitFor("$count news") { recycler.adapter!!.itemCount == count }
        }
        // The third page was short: no page is asked beyond it.
        recycler.scrollToPosition(41)
        // settle gives any stray request time to land, so an unchanged count means none was sent.
        settle()
        assertEquals(45, recycler.adapter!!.itemCount)
        // Row 41 is a card from the short last page, and tapping it still opens its detail.
        recycler.findViewHolderForAdapterPosition(41)!!.itemView.findViewById<View>(R.id.newsCvCard).performClick()
        val next = nextStarted()!!
        assertEquals(NewsDetailActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aPageIsAskedOnceAndOnlyWhenEveryEarlierPageIsFull() {
        val context = RuntimeEnvironment.getApplication()
        val asked = mutableListOf<Int>()
        // The adapter is built with one news delegate and no list of its own. Each bind call below
        // stands in for the view binding that row, and the listener records the position that
        // triggered a page request.
        val adapter = RecyclerInfiniteAdapter.with(NewsAdapterDelegate(object : NewsOnClickListener {
            override fun onNewsClick(news: News, view: View) = Unit
        }))
        adapter.setOnLastItemListener { _, position -> asked.add(position) }
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // page builds items titled by index, and its first skipped items are marked skipInAdapter,
        // so page(20, skipped = 1) counts as 19 real items.
        fun page(size: Int, skipped: Int = 0) = List<GenericItem>(size) { k -> News().apply { title = "n$k"; skipInAdapter = k < skipped } }
        // Creates a holder for the row's view type and binds it with no payloads, as a
        // RecyclerView would when the row comes on screen.
        fun bind(position: Int) = adapter.onBindViewHolder(adapter.createViewHolder(parent, adapter.getItemViewType(position)), position, mutableListOf<Any>())

        adapter.swapItems(page(20, skipped = 1))
        // Position 16 is four before the end of 20 rows, the point the list test scrolls to. With
        // one item skipped the page is short, so nothing is asked.
        bind(16)
        assertEquals("19 real items are a short page", emptyList<Int>(), asked)
        adapter.swapItems(page(20))
        // Binding 15 asks nothing, and binding 16 a second time does not ask again, so a full page
        // yields one recorded request.
        bind(15); bind(16); bind(16)
        assertEquals(listOf(16), asked)
        adapter.addAll(page(5))
        // With 25 rows, position 21 is again four before the end, but the second page had only 5
        // items, so paging has stopped.
        bind(21)
        assertEquals("a short second page ends the paging", listOf(16), asked)
    }

    @Test
    fun newsDetailShowsTitleImageAndBodyAndSendsLinksOutside() {
        val activity = detail("7043")
        // A news item without a video hides the player and shows the image header instead.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.youtube_player_view).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.newsDetailRlHeaderContainer).visibility)
        val web = activity.findViewById<WebView>(R.id.newsDetailWebViewNews)
        assertEquals(apiUrl() + "/web/news/7043", shadowOf(web).lastLoadedUrl)
        // The String overload of shouldOverrideUrlLoading is used here. The link must leave the
        // app as a view intent with the same URL.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.norvevik.example/club")
        val out = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("https://www.norvevik.example/club", out.dataString)
    }

    @Test
    fun newsFromAPushOpensItsDetail() {
        // These extras mimic a push payload, type 2 with a news id, handed to the main screen.
        val extras = Bundle().apply { putString("type", "2"); putString("newsId", "7040") }
        start(MainActivityNavigation::class.java, MainActivityNavigation.newIntent(RuntimeEnvironment.getApplication(), extras))
        // The main screen may start other activities first, so started intents are read until the
        // news detail appears.
        val next = generateSequence { nextStarted() }.first { it.component?.className == NewsDetailActivity::class.java.name }
        assertEquals("7040", next.getStringExtra("com.cdbajadjoz.besoccer.app.extras.NewsId"))
    }

    @Test
    fun videoNewsPlaysItsVideoAndTurnsTheScreenInFullScreen() {
        val activity = detail("7044")
        val player = activity.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        assertEquals(View.VISIBLE, player.visibility)
        assertEquals("aqz-KE-bpKQ", player.videoId)
        // Each click toggles full screen: the first turns the screen to landscape and the second
        // back to portrait.
        player.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        player.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun shareAsksThePermissionThenOffersTheNewsUrl() {
        val activity = detail("7043")
        activity.findViewById<View>(R.id.fabButton).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Robolectric records the permission request as a started activity. The next intent is
        // therefore that request and not the share, which waits for the answer.
        assertEquals("nothing shared before the answer", "android.content.pm.action.REQUEST_PERMISSIONS", nextStarted()!!.action)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // The grant is made in the shadow and the result callback is then called by hand, since no
        // permission dialog runs here.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://www.norvevik.example/news/7043", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun headerOpensTheFullImageWithTheTitle() {
        val activity = detail("7043")
        activity.findViewById<View>(R.id.newsDetailImageViewHeader).performClick()
        val next = nextStarted()!!
        assertEquals(FullImageActivity::class.java.name, next.component!!.className)
        val full = start(FullImageActivity::class.java, next).get()
        // The full-image screen is started from the very intent the header built, and must caption
        // the photo with the news title.
        assertEquals(activity.findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).title, full.findViewById<TextView>(R.id.titlePhoto).text.toString())
        assertEquals(apiUrl() + "/img/news-7043.png", next.getStringExtra("com.cdbajadjoz.besoccer.app.extras.imageId"))
    }

    @Test
    fun videosGridOpensTheTappedVideo() {
        val activity = start(VideosActivity::class.java).get()
        val recycler = list(activity, R.id.recycler_view)
        // Both the item count and the laid-out child count must exceed one before position 1 has a
        // view holder to tap.
        waitFor("videos") { recycler.adapter!!.itemCount > 1 && recycler.childCount > 1 }
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.youtube_card).performClick()
        val next = nextStarted()!!
        assertEquals(VideoDetailActivity::class.java.name, next.component!!.className)
        val video = start(VideoDetailActivity::class.java, next).get()
        assertEquals("aqz-KE-bpKQ", video.findViewById<YouTubePlayerView>(R.id.youtube_player_view).videoId)
    }

    @Test
    fun promotionCardsOpenTheirUrlAndNoneShowsTheEmptyText() {
        val activity = start(PromotionActivity::class.java).get()
        val recycler = list(activity, R.id.recyclerView)
        waitFor("promotions") { recycler.adapter!!.itemCount == 3 && recycler.findViewHolderForAdapterPosition(0) != null }
        val card = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("20% off the new home shirt", card.findViewById<TextView>(R.id.promotionTextViewTitle).text.toString())
        card.findViewById<View>(R.id.pni_cv_card).performClick()
        assertEquals("https://shop.norvevik.example/shirt", nextStarted()!!.dataString)

        // The fragment's presenter is handed an empty response directly, with no request, to bring
        // up the empty state.
        val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<PromotionsFragment>().single()
        fragment.presenter.onApiResponseSuccess(emptyList())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(activity.getString(R.string.empty_promotions), activity.findViewById<TextView>(R.id.emptyViewText).text.toString())
    }
}
