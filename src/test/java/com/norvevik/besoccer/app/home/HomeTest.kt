/*
 * Drives the home screen of MainActivityNavigation against the test API: openHome waits for the
 * HomeFragment's list to fill, card scrolls a chosen item into view and returns its drawn card,
 * and each tap is checked by the activity or intent it starts. Most tests write the login through
 * SessionManager before opening the home; one logs in afterwards and delivers the login result
 * instead. The last tests call HomeRepositoryImpl directly with a proxy callback that records
 * which handler each answer reaches, so the order of their sends does not matter.
 */
package com.norvevik.besoccer.app.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.home.callbacks.HomeApiResponseCallback
import com.norvevik.besoccer.app.home.model.HomeRepositoryImpl
import com.norvevik.besoccer.app.home.view.HomeFragment
import com.norvevik.besoccer.app.home.view.adapters.viewholders.HomeGameViewHolder
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.AutoPromo
import com.norvevik.besoccer.app.models.home.ClassificationHome
import com.norvevik.besoccer.app.models.home.ClubTickets
import com.norvevik.besoccer.app.models.home.Forecast
import com.norvevik.besoccer.app.models.home.ForecastRequest
import com.norvevik.besoccer.app.models.home.GroupGames
import com.norvevik.besoccer.app.models.home.HomeQuizGame
import com.norvevik.besoccer.app.models.home.LatestYoutube
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.MVPPlayer
import com.norvevik.besoccer.app.models.home.News
import com.norvevik.besoccer.app.models.home.Poll
import com.norvevik.besoccer.app.models.home.PollRequest
import com.norvevik.besoccer.app.models.home.SeeMoreItem
import com.norvevik.besoccer.app.models.home.SocialContent
import com.norvevik.besoccer.app.models.session.User
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupRequest
import com.norvevik.besoccer.app.network.BadajozAPI
import com.norvevik.besoccer.app.network.retrofit.RetrofitAPI
import com.shawnlin.numberpicker.NumberPicker
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * list and adapter are getters, so after a refresh they return whatever the fragment shows at
     * that moment.
     */
    private class Home(val activity: MainActivityNavigation, val fragment: HomeFragment) {
        val list: RecyclerView get() = fragment.requireView().findViewById(R.id.recyclerView)
        val adapter get() = list.adapter as RecyclerAdapter
    }

    private fun openHome(): Home {
        val activity = start(MainActivityNavigation::class.java).get()
        // The fragment is looked up by the simple name of its class as tag; the cast throws if no
        // fragment carries that tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.simpleName)
        val home = Home(activity, fragment as HomeFragment)
        // Returns only once the first load has put items in the adapter.
        waitFor("home") { home.adapter.itemCount > 0 }
        return home
    }

    /** The drawn card of the first item that [which] picks, scrolled into the list. */
    private fun card(home: Home, which: (GenericItem) -> Boolean): View {
        val i = home.adapter.items.indexOfFirst(which)
        assertTrue("no such card", i >= 0)
        var card: View? = null
        // A RecyclerView lays out only the rows near the viewport, so each poll scrolls again and
        // asks for the holder until one is drawn.
        waitFor("card $i", 2_000) {
            home.list.scrollToPosition(i)
            card = home.list.findViewHolderForAdapterPosition(i)?.itemView
            card != null
        }
        return card!!
    }

    private fun logIn(id: String, email: String, password: String) {
        val user = User()
        user.id = id
        user.email = email
        // Stored as the MD5 of the password, which SessionManager then prefixes with the email to
        // form the login hash.
        user.hash = SessionManager.md5(password)
        SessionManager(app).createLoginSession(user)
    }

    /** Luis's eleven for the next match, saved as the lineup screen saves it. */
    private fun luisWithEleven() {
        logIn("2", "luis@norvevik.example", "Luis-2025")
        val eleven = arrayListOf("1001", "1004", "1005", "1006", "1007", "1011", "1012", "1013", "1018", "1019", "1020")
        // blockingGet waits for the save, so the eleven is on the server before the home is opened
        // or refreshed.
        RetrofitAPI(app).saveStartEleven(SaveStartLineupRequest("2", "5009", "2025", eleven)).blockingGet()
    }

    /** As a finger turning the picker: the value changes and its listener hears it. */
    private fun turn(picker: NumberPicker, value: Int) {
        // Calls the picker's private setter with notify set to true so its change listener runs as
        // on a real turn.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(picker, value, true)
    }

    /**
     * This container belongs to the activity, outside the list, and is visible once a send has
     * earned points.
     */
    private fun pointsShown(home: Home) = home.activity.findViewById<View>(R.id.homeForecastContainer).visibility == View.VISIBLE

    /**
     * Simple class name of the next started activity, or null when nothing was started.
     */
    private fun started(): String? = nextStarted()?.component?.className?.substringAfterLast('.')

    @Test
    fun homeDrawsEverySectionAndTheLiveBannerAndRefreshes() {
        val home = openHome()
        val types = home.adapter.items.map { it.javaClass.simpleName }.toSet()
        // Every section type the test API returns must appear at least once; the set ignores how
        // many of each there are.
        assertTrue(types.toString(), types.containsAll(listOf("News", "NewsVideo", "NewsFooter", "SeeMoreItem", "GroupGames",
            "ClassificationHome", "Poll", "Forecast", "MVPPlayer", "AutoPromo", "GenericHeader", "DoubleAutoPromo", "LatestYoutube",
            "LineupStart", "HomeQuizGame", "HomeClubInfo", "InstagramGallery", "ClubTickets", "SocialContent", "ClubPartners", "HomeTwitter")))
        // Creates and binds a holder for every position, including rows never scrolled into view,
        // so every view holder's bind runs.
        for (i in 0 until home.adapter.itemCount) {
            home.adapter.bindViewHolder(home.adapter.createViewHolder(home.list, home.adapter.getItemViewType(i)), i)
        }
        val view = home.fragment.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.homeLiveContainer).visibility)
        assertEquals("Follow the match minute by minute.", view.findViewById<TextView>(R.id.snackbar_tv_title).text.toString())
        view.findViewById<View>(R.id.homeLiveContainer).performClick()
        assertEquals("NewsDetailActivity", started())

        val count = home.adapter.itemCount
        // onRefresh empties the adapter at once; the reload must then refill it to the same count
        // and turn the swipe spinner off.
        home.fragment.onRefresh()
        assertEquals(0, home.adapter.itemCount)
        waitFor("reload") { home.adapter.itemCount == count }
        assertFalse(view.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
    }

    @Test
    fun pollVoteRedrawsWithResultsAndShowsThePoints() {
        logIn("1", "ana@norvevik.example", "ana12345")
        val home = openHome()
        val poll = card(home) { it is Poll }
        val answers = poll.findViewById<RecyclerView>(R.id.recycler_view)
        // Picks the second answer, at position 1; sending without any answer is covered by the
        // logged-out test.
        answers.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.radioButtonItemTextViewAnswer).performClick()
        poll.findViewById<View>(R.id.pollButtonViewSend).performClick()
        waitFor("points") { pointsShown(home) }
        // The expected text is the points string formatted with 10, the gain this vote earns.
        assertEquals(app.getString(R.string.forecast_points_gain, 10),
            home.activity.findViewById<TextView>(R.id.snackbar_forecast_tv_points).text.toString())
        // The card is fetched again because the vote redraws it; it now thanks the user and hides
        // the send button.
        val redrawn = card(home) { it is Poll }
        assertEquals(View.VISIBLE, redrawn.findViewById<View>(R.id.pollTextViewThanks).visibility)
        assertEquals(View.GONE, redrawn.findViewById<View>(R.id.pollButtonViewSend).visibility)
    }

    @Test
    fun forecastSendsBothScoresShowsResultsAndModifyReopensTheForm() {
        logIn("2", "luis@norvevik.example", "Luis-2025")
        val home = openHome()
        val form = card(home) { it is Forecast }
        // Local first, then visitor, so the sent result reads "2-1" with the local score before
        // the dash.
        turn(form.findViewById(R.id.number_picker_local), 2)
        turn(form.findViewById(R.id.number_picker_visitor), 1)
        form.findViewById<View>(R.id.forecast_send_bt_send).performClick()
        waitFor("points") { pointsShown(home) }
        val result = card(home) { it is Forecast }
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.forecast_ll_result_container).visibility)
        assertEquals("2-1", result.findViewById<TextView>(R.id.forecast_result_tv_result).text.toString())

        result.findViewById<View>(R.id.forecast_result_bt_modify).performClick()
        val again = card(home) { it is Forecast }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.forecast_ll_send_container).visibility)
        // Modify reopens the form with the local score that was sent still on its picker.
        assertEquals(2, again.findViewById<NumberPicker>(R.id.number_picker_local).value)
    }

    @Test
    fun aFormSentAsShownSendsTheNilScoreItShows() {
        loginFreshUser()
        val home = openHome()
        // The pickers are left untouched, so the score sent is the 0-0 they show.
        card(home) { it is Forecast }.findViewById<View>(R.id.forecast_send_bt_send).performClick()
        waitFor("points") { pointsShown(home) }
        assertEquals("0-0", card(home) { it is Forecast }.findViewById<TextView>(R.id.forecast_result_tv_result).text.toString())
    }

    @Test
    fun aRefreshBeforeTheForecastsAnswerReloadsTheHome() {
        // What the answer's handler throws would end the app on a phone; here it is kept.
        val thrown = mutableListOf<Throwable>()
        // Collects the errors RxJava cannot deliver; reset in finally so other tests get the
        // default handler back.
        RxJavaPlugins.setErrorHandler { thrown += it }
        try {
            loginFreshUser()
            val home = openHome()
            val count = home.adapter.itemCount
            card(home) { it is Forecast }.findViewById<View>(R.id.forecast_send_bt_send).performClick()
            // Refreshes right after the send, before its answer arrives; the points must still
            // show, the home must reload to its original count, and nothing may be thrown.
            home.fragment.onRefresh()
            waitFor("points") { pointsShown(home) }
            waitFor("reload") { home.adapter.itemCount == count }
        } finally {
            RxJavaPlugins.reset()
        }
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    fun aRefusedForecastLeavesTheFormOpenAfterARefresh() {
        // With this hash the API refuses the send, and its refusal reaches the user as a toast.
        loginFreshUser().setHash("expired")
        val home = openHome()
        card(home) { it is Forecast }.findViewById<View>(R.id.forecast_send_bt_send).performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "Log in to send your forecast." }
        home.fragment.onRefresh()
        waitFor("reload") { home.adapter.itemCount > 0 }
        // After the refresh the card shows the form again, not a result.
        val again = card(home) { it is Forecast }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.forecast_ll_send_container).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.forecast_ll_result_container).visibility)
    }

    @Test
    fun mvpVoteShowsPercentagesAndTicksTheChosenPlayer() {
        logIn("3", "marta@norvevik.example", "marta777")
        val home = openHome()
        // Votes for the second player; afterwards only that player's percentage and tick are
        // expected.
        card(home) { it is MVPPlayer }.findViewById<View>(R.id.mvpButtonViewPlayer2).performClick()
        waitFor("points") { pointsShown(home) }
        val mvp = card(home) { it is MVPPlayer }
        assertEquals(View.VISIBLE, mvp.findViewById<View>(R.id.mvpTextViewPercentage2).visibility)
        assertTrue(mvp.findViewById<TextView>(R.id.mvpTextViewPercentage2).text.endsWith("%"))
        assertEquals(View.VISIBLE, mvp.findViewById<View>(R.id.mvpImageViewTick2).visibility)
        assertEquals(View.INVISIBLE, mvp.findViewById<View>(R.id.mvpImageViewTick1).visibility)
    }

    @Test
    fun startingElevenCardDrawsTheSavedElevenAndChooseOpensTheLineup() {
        luisWithEleven()
        val home = openHome()
        // A filled list is not enough here: the test waits until the card's item holds all 11
        // saved players.
        waitFor("saved eleven") { (home.adapter.items.first { it is LineupStart } as LineupStart).players?.size == 11 }
        val eleven = card(home) { it is LineupStart }
        assertEquals(View.VISIBLE, eleven.findViewById<View>(R.id.initial_lineup_bt_share).visibility)
        // A view whose id is 1018, one of the saved player ids, must exist in the card.
        assertNotNull(eleven.findViewById<View>(1018))
        eleven.findViewById<View>(R.id.initial_lineup_bt_modify).performClick()
        assertEquals("StartLineupActivity", started())
    }

    @Test
    fun startingElevenLoggedOutOpensLoginAndHomeReloadsAfterIt() {
        val home = openHome()
        card(home) { it is LineupStart }.findViewById<View>(R.id.initial_lineup_bt_modify).performClick()
        val login = shadowOf(home.activity).nextStartedActivityForResult
        // Login opens for a result with request code 1005; delivering RESULT_OK afterwards makes
        // the home load again, now with the eleven saved in between.
        assertEquals(1005, login.requestCode)
        assertEquals("LoginActivity", login.intent.component!!.className.substringAfterLast('.'))

        luisWithEleven()
        shadowOf(home.activity).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        waitFor("eleven after login") {
            (home.adapter.items.firstOrNull { it is LineupStart } as LineupStart?)?.players?.size == 11
        }
    }

    @Test
    fun shareAsksForStoragePermissionThenSharesTheLineupAsPng() {
        luisWithEleven()
        val home = openHome()
        waitFor("saved eleven") { (home.adapter.items.first { it is LineupStart } as LineupStart).players?.size == 11 }
        card(home) { it is LineupStart }.findViewById<View>(R.id.initial_lineup_bt_share).performClick()
        val asked = shadowOf(home.activity).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions.single())
        // Asking for the permission also starts the platform's request-permissions intent, which
        // is taken here so the next check sees the chooser.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted()!!.action)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Grants the permission first, then delivers the result as the system would, which lets
        // the share go on.
        home.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent, a PNG carrying a stream extra.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun quizCardStartsTheQuizAndIsGoneOncePlayed() {
        logIn("1", "ana@norvevik.example", "ana12345")
        val home = openHome()
        card(home) { it is HomeQuizGame }.findViewById<View>(R.id.asking_game_bt_start).performClick()
        assertEquals("QuizGamePagerActivity", started())

        // What the quiz screen stores once the user has played it.
        SharedPreferenceHelper(app).putString("com.cdbajadjoz.besoccer.app.extras.quizz_id", "1_601")
        // After the refresh the quiz card must be absent.
        home.fragment.onRefresh()
        waitFor("reload") { home.adapter.itemCount > 0 }
        assertFalse(home.adapter.items.any { it is HomeQuizGame })
    }

    @Test
    fun loggedOutCardsOpenLoginAndAPollNeedsAnAnswer() {
        val home = openHome()
        val poll = card(home) { it is Poll }
        poll.findViewById<View>(R.id.pollButtonViewSend).performClick()
        // With no answer selected, sending only shows a toast and starts nothing.
        assertEquals(app.getString(R.string.empty_poll_answer), ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())

        poll.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.radioButtonItemTextViewAnswer).performClick()
        poll.findViewById<View>(R.id.pollButtonViewSend).performClick()
        // Each card that needs a user opens LoginActivity while logged out; the quiz card opens it
        // for a result instead.
        assertEquals("LoginActivity", started())
        card(home) { it is MVPPlayer }.findViewById<View>(R.id.mvpButtonViewPlayer1).performClick()
        assertEquals("LoginActivity", started())
        card(home) { it is Forecast }.findViewById<View>(R.id.forecast_send_bt_send).performClick()
        assertEquals("LoginActivity", started())
        card(home) { it is HomeQuizGame }.findViewById<View>(R.id.asking_game_bt_start).performClick()
        assertEquals(1005, shadowOf(home.activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun aGameWithNoGroupCountStillShowsItsScoreAndStatus() {
        val home = openHome()
        val played = (home.adapter.items.first { it is GroupGames } as GroupGames).matches!!.first { it.status == 1 }
        // A finished game, status 1, with a group count of "0" is bound by a fresh holder outside
        // the list.
        played.total_group = "0"
        val card = HomeGameViewHolder(home.list, app, null, null).apply { bind(played) }.itemView
        assertEquals(app.getString(R.string.status_game_end), card.findViewById<TextView>(R.id.homeGameTVDate).text.toString())
        // The result is shown with spaces around its dash, so "2-1" appears as "2 - 1".
        assertEquals(played.result!!.replace("-", " - "), card.findViewById<TextView>(R.id.homeGameTextViewResult).text.toString())
    }

    @Test
    fun aShorterTableRedrawnOnTheHomeCardHidesTheRowsItDoesNotFill() {
        val home = openHome()
        val table = home.adapter.items.first { it is ClassificationHome } as ClassificationHome
        assertEquals(5, table.classification!!.size)
        // Drawing the five-row card first means the rebind below reuses a holder whose fourth and
        // fifth rows were shown.
        card(home) { it is ClassificationHome }
        table.classification = table.classification!!.take(3)
        // Only three rows are left; notifyItemChanged rebinds that one item.
        home.adapter.notifyItemChanged(home.adapter.items.indexOf(table))
        val card = card(home) { it is ClassificationHome }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.classificationHomeViewRowBg3).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.classificationHomeViewRowBg4).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.classificationHomeViewRowBg5).visibility)
    }

    @Test
    fun tapsReachTheirScreensAndLinksTheBrowser() {
        val home = openHome()
        // The news "see more" card is chosen by its page among the other see-more items.
        card(home) { it is SeeMoreItem && it.page == SeeMoreItem.PAGES.NEWS }.findViewById<View>(R.id.see_more_button).performClick()
        assertEquals("NewsListActivity", started())

        val games = card(home) { it is GroupGames }.findViewById<RecyclerView>(R.id.recycler_view)
        val game = games.getChildAt(0)
        game.findViewById<View>(R.id.root_view).performClick()
        assertEquals("MatchDetailActivity", started())
        // Takes the first game row whose first shortcut is visible; that shortcut must open match
        // detail on a chosen page.
        val withShortcut = (0 until games.childCount).map { games.getChildAt(it) }
            .first { it.findViewById<View>(R.id.homeGameBt1Container).visibility == View.VISIBLE }
        withShortcut.findViewById<View>(R.id.homeGameBt1).performClick()
        val detail = nextStarted()!!
        assertEquals("MatchDetailActivity", detail.component!!.className.substringAfterLast('.'))
        // The page extra must be above the 0 used when it is missing.
        assertTrue(detail.getIntExtra("com.cdbajadjoz.besoccer.app.extras.page", 0) > 0)

        card(home) { it is ClassificationHome }.findViewById<View>(R.id.root).performClick()
        assertEquals("ClassificationActivity", started())
        val videos = card(home) { it is LatestYoutube }.findViewById<RecyclerView>(R.id.recycler_view)
        videos.getChildAt(0).findViewById<View>(R.id.youtube_card).performClick()
        assertEquals("VideoDetailActivity", started())

        // Promo, ticket, sponsor and social taps leave the app through a view intent or the link
        // they open.
        card(home) { it is AutoPromo }.findViewById<View>(R.id.root).performClick()
        assertEquals("https://members.norvevik.example", nextStarted()!!.dataString)
        card(home) { it is ClubTickets }.findViewById<View>(R.id.ticket_bt_buy).performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted()!!.action)
        card(home) { it is Poll }.findViewById<View>(R.id.baseSponsorViewSponsorCell).performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted()!!.action)
        card(home) { it is SocialContent }.findViewById<View>(R.id.facebookButton).performClick()
        assertEquals("https://www.facebook.com/norvevikcf", nextStarted()!!.dataString)
        // Last: the news opens with a shared-element transition, which holds the list's layout.
        card(home) { it is News }.findViewById<View>(R.id.hni_cv_card).performClick()
        assertEquals("NewsDetailActivity", started())
    }

    /** Records each report of the repository as "callback:message". */
    private fun recorder(calls: MutableList<String>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeApiResponseCallback::class.java)) { _, method, args ->
            calls.add(method.name + ":" + (args?.firstOrNull { it is String } ?: "")); null
        } as HomeApiResponseCallback

    /**
     * A new repository with its own CompositeDisposable, so the calls here are independent of any
     * screen.
     */
    private fun repository(api: BadajozAPI) =
        HomeRepositoryImpl(ResourcesHelper(app), api, CompositeDisposable(), SessionManager(app), SharedPreferenceHelper(app))

    private fun sendAll(api: BadajozAPI, hash: String): List<String> {
        val calls = mutableListOf<String>()
        val repository = repository(api)
        repository.apiDoSendPoll(PollRequest("301", "3011", hash), 3, recorder(calls))
        repository.apiDoSendForecast(ForecastRequest("5009", "1", "0", hash), 4, recorder(calls))
        repository.apiDoSendMvp(PollRequest("401", "1018", hash), 5, recorder(calls))
        waitFor("three answers") { calls.size == 3 }
        // The three answers can arrive in any order, so they are sorted before they are compared.
        return calls.sorted()
    }

    @Test
    fun answersRefusedByTheClubReachTheirOwnHandlersWithItsMessage() {
        // The API refuses this hash; each refusal reaches its own error handler carrying the
        // server's message.
        assertEquals(listOf("onForecastSendError:Log in to send your forecast.", "onMvpSendError:Log in to vote.",
            "onPollSendError:Log in to vote."), sendAll(RetrofitAPI(app), "nobody@norvevik.example_0"))
    }

    @Test
    fun sendsThatFailOnTheWayReachTheirOwnHandlers() {
        // Every API method returns a failed Single, as if the network were down.
        val down = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BadajozAPI::class.java)) { _, _, _ ->
            Single.error<Any>(IOException("no network"))
        } as BadajozAPI
        // Failures on the way show the app's own error strings, not the exception's message.
        assertEquals(listOf("onForecastSendError:" + app.getString(R.string.forecast_send_error),
            "onMvpSendError:" + app.getString(R.string.poll_send_error),
            "onPollSendError:" + app.getString(R.string.poll_send_error)), sendAll(down, "ana@norvevik.example_x"))
    }

    @Test
    fun aRefusedVoteShowsTheClubsMessage() {
        // The session hash is built from the wrong password, so the vote is refused: the refusal
        // toast shows and no points appear.
        logIn("1", "ana@norvevik.example", "not-her-password")
        val home = openHome()
        card(home) { it is MVPPlayer }.findViewById<View>(R.id.mvpButtonViewPlayer1).performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "Log in to vote." }
        assertFalse(pointsShown(home))
    }
}
