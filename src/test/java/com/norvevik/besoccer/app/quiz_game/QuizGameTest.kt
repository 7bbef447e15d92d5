/*
 * Drives the quiz game from start to finish the way a user would: it opens the app from the
 * splash, taps the quiz card on home and pages through the questions. It then reads the result
 * screen the app opens. Every test logs in a fresh user first, because the home card and the save
 * both depend on the session. The helpers read each question as the first row of the current
 * fragment's list, and that row's nested list holds the options. `page`, `tap` and `choose` call
 * `idle` before reading views, so clicks and page changes are laid out first. Intents are taken
 * with `nextStarted` and started by hand, since no activity follows another by itself here.
 */
package com.norvevik.besoccer.app.quiz_game

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norvevik.besoccer.app.AppTest
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.models.home.HomeQuizGame
import com.norvevik.besoccer.app.quiz_game.questions.LegalAdviceDialog
import com.norvevik.besoccer.app.quiz_game.questions.QuestionFragment
import com.norvevik.besoccer.app.quiz_game.quiz_result.QuizResultActivity
import com.norvevik.besoccer.app.quiz_game.view.QuizGamePagerActivity
import com.norvevik.besoccer.app.quiz_game.view.adapter.QuizGamePagerAdapter
import com.norvevik.besoccer.app.splash.view.SplashActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class QuizGameTest : AppTest() {

    @Test
    fun homeCardOpensTheQuizWhichPagesThroughImageAndVideoQuestions() {
        // Every test starts from a logged-in user on home and reaches the quiz through the card's
        // start button.
        val quiz = openQuizFromHome(loginFreshUser())

        // The quiz under test has four questions: the first has text options, the second a video,
        // and the fourth carries the legal checkbox.
        assertEquals(4, quiz.pager().adapter!!.count)
        var page = quiz.page()
        assertEquals("1/4", page.text(R.id.questionTextViewPage))
        assertEquals("In which year was the club founded?", page.text(R.id.questionTextViewTitle))
        assertEquals(listOf("1905", "1922", "1948"), page.options().map { it.text(R.id.radioButtonItemTextViewAnswer) })
        // The first page has nothing before it, so its Back button is gone rather than just
        // disabled.
        assertEquals(View.GONE, page.findViewById<View>(R.id.questionButtonViewBack).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.baseSponsorViewSponsorCell).visibility)

        // `tap` returns the page shown after the click, so this is already the second question.
        page = quiz.tap(R.id.questionButtonViewNext)
        assertEquals("2/4", page.text(R.id.questionTextViewPage))
        // The video question hands its id to the player view, and the player's text reports that
        // it plays once the page is shown.
        assertEquals("LXb3EKWsInQ", page.findViewById<YouTubePlayerView>(R.id.youtube_player_view).videoId)
        assertTrue(page.playerText().contains("playing"))

        // Going back must pause the video on the page being left, which is read through `page(1)`
        // after the pager is on page 0.
        page = quiz.tap(R.id.questionButtonViewBack)
        assertEquals(0, quiz.pager().currentItem)
        assertTrue(quiz.page(1).playerText().contains("paused"))
        assertEquals("In which year was the club founded?", page.text(R.id.questionTextViewTitle))
    }

    @Test
    fun aQuestionKeepsOneOptionChecked() {
        val quiz = openQuizFromHome(loginFreshUser())

        // Choosing a second option must clear the first, so after choosing 0 and then 2 only the
        // third option is checked.
        quiz.choose(0)
        quiz.choose(2)

        val checked = quiz.page().options().map { it.findViewById<android.widget.RadioButton>(R.id.radioButtonItemRadioButtonCheck)?.isChecked }
        assertEquals(listOf(false, false, true), checked)
        // The same rule is checked on the fragment's question data, so it holds in the data the
        // answers are built from and not only in the views.
        assertEquals(listOf(false, false, true), quiz.currentFragment().getQuestionData()!!.optionList!!.map { it.isChecked })
    }

    @Test
    fun theTermsCheckboxEnablesFinishAndTheLinkOpensTheGameLegalPage() {
        val quiz = openQuizFromHome(loginFreshUser())
        // Three Nexts reach the fourth and last page, where Next finishes the quiz and stays
        // disabled until the terms are accepted.
        repeat(3) { quiz.tap(R.id.questionButtonViewNext) }
        var page = quiz.page()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.question_ll_legal_container).visibility)
        assertFalse(page.findViewById<Button>(R.id.questionButtonViewNext).isEnabled)

        page.findViewById<CheckBox>(R.id.quizLegalRadioButtonAcceptTerms).performClick()
        // The page is read again after the click because the row may be redrawn when the button's
        // state changes.
        page = quiz.page()
        assertTrue(page.findViewById<Button>(R.id.questionButtonViewNext).isEnabled)

        // The underlined legal text opens `LegalAdviceDialog` in the fragment's child manager,
        // tagged with the class's simple name, and the dialog gets its URL from the loaded app
        // config.
        page.findViewById<View>(R.id.quizLegalTextViewStroke).performClick()
        idle()
        val fragment = quiz.currentFragment()
        val dialog = fragment.childFragmentManager.findFragmentByTag(LegalAdviceDialog::class.java.simpleName) as LegalAdviceDialog
        assertEquals(MyApplication.appConfig!!.game_legal_url, dialog.url)
        // The web view must have loaded the config's legal URL, which in this setup resolves to
        // the API's `/web/game-legal` page.
        assertEquals(apiUrl() + "/web/game-legal", shadowOf(dialog.ladWebview).lastLoadedUrl)
    }

    @Test
    fun finishingSendsTheAnswersShowsTheResultAndHidesTheHomeCard() {
        val session = loginFreshUser()
        val quiz = openQuizFromHome(session)
        quiz.choose(1)                          // 1922: right
        quiz.tap(R.id.questionButtonViewNext)
        quiz.choose(2)                          // Diego Molina: wrong
        quiz.tap(R.id.questionButtonViewNext)
        quiz.tap(R.id.questionButtonViewNext)   // no answer
        quiz.choose(1)                          // Two: right
        quiz.page().findViewById<CheckBox>(R.id.quizLegalRadioButtonAcceptTerms).performClick()
        quiz.tap(R.id.questionButtonViewNext)

        // Question three is skipped, so the expected result is two right, one wrong and one
        // unanswered, which the result rows below check one by one.
        var next: Intent? = null
        // The `next ?: nextStarted()` form keeps the first intent once it is seen, so later polls
        // cannot replace it.
        waitFor("the result screen") { next = next ?: nextStarted(); next != null }
        assertTrue(quiz.isFinishing)
        assertEquals(QuizResultActivity::class.java.name, next!!.component!!.className)
        // The result activity is started with the intent after a parcel round trip, so its extras
        // must survive being parcelled, as they would between activities.
        val result = start(QuizResultActivity::class.java, parcelled(next!!)).get()
        val list = result.findViewById<RecyclerView>(R.id.recycler_view)

        val head = list.row(0)
        assertEquals("Well done!", head.text(R.id.quizz_resumen_tv_status))
        assertEquals("2 of 4 correct", head.text(R.id.quizz_resumen_tv_success_rate))
        val bars = head.findViewById<android.view.ViewGroup>(R.id.quizz_resumen_ll_rate_container)
        assertEquals(4, bars.childCount)
        val rates = (0 until 4).map { bars.getChildAt(it).findViewById<ProgressBar>(R.id.quizz_resumen_rate_pb_progress) }
        // The first bar's maximum equals the highest progress among the four bars, so every bar is
        // scaled to the largest one.
        assertEquals(rates.maxOf { it.progress }, rates[0].max)
        assertEquals("2 of 4 right", bars.getChildAt(1).text(R.id.quizz_resumen_rate_tv_rate))

        // Rows 1 to 4 follow the questions in order, and an unanswered question shows "-" as the
        // user's answer.
        assertEquals(listOf("1922", "Diego Molina", "-", "Two"), (1..4).map { list.row(it).text(R.id.quizz_result_answer_iv_user_response) })
        // The box with the right answer shows only where the user missed: on the wrong answer (row
        // 2) and the unanswered one (row 3).
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE),
            (1..4).map { list.row(it).findViewById<View>(R.id.quizz_result_answer_ll_answer_container).visibility })
        assertEquals("Ivan Leon", list.row(2).text(R.id.quizz_result_answer_tv_response))
        assertEquals("No answer", list.row(3).text(R.id.quizz_result_answer_iv_status))
        assertEquals("+10 points", result.findViewById<TextView>(R.id.snackbar_forecast_tv_points).text.toString())

        shadowOf(result).clickMenuItem(R.id.action_share)
        // The share action starts a chooser, and the actual share intent is wrapped in its
        // `EXTRA_INTENT`.
        val share = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Well done!: I got 2 of 4 answers right."))

        // Once the quiz is played, home is loaded again from the splash and no longer lists the
        // quiz card for this user.
        assertNull(openHome().items().find { it is HomeQuizGame })
    }

    @Test
    fun theHomeCardStaysForAnotherUserOnTheSamePhone() {
        // Finishing with no answers at all is enough to send the quiz for this first user.
        val first = loginFreshUser()
        val quiz = openQuizFromHome(first)
        repeat(3) { quiz.tap(R.id.questionButtonViewNext) }
        quiz.page().findViewById<CheckBox>(R.id.quizLegalRadioButtonAcceptTerms).performClick()
        quiz.tap(R.id.questionButtonViewNext)
        waitFor("the result") { nextStarted() != null }

        loginFreshUser()
        // A second fresh user on the same device still gets the card, so the played state is kept
        // per user and not per device.
        assertNotNull(openHome().items().find { it is HomeQuizGame })
    }

    @Test
    fun aSaveTheServerRefusesShowsItsMessage() {
        val session = loginFreshUser()
        val quiz = openQuizFromHome(session)
        // The hash is swapped after the quiz has loaded, so the questions were fetched with the
        // real session and only the final save carries the new value.
        session.setHash("nobody@norvevik.example_00000000000000000000000000000000")
        repeat(3) { quiz.tap(R.id.questionButtonViewNext) }
        quiz.page().findViewById<CheckBox>(R.id.quizLegalRadioButtonAcceptTerms).performClick()
        quiz.tap(R.id.questionButtonViewNext)

        // The toast text comes from the refused save, and the quiz stays open with no result
        // screen started.
        waitFor("the message") { ShadowToast.getTextOfLatestToast() == "Log in to play the quiz." }
        assertFalse(quiz.isFinishing)
        assertNull(nextStarted())
    }

    // ---------------------------------------------------------------- the app as a user drives it

    /** The intent as another activity receives it on a phone: written to a parcel and read back. */
    private fun parcelled(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        // After writing, the position is set back to 0 so that `createFromParcel` reads from the
        // start, and the parcel is recycled once the copy exists.
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * Waits with a condition that holds at once; callers use it after clicks, scrolls and page
     * changes, before they read any views.
     */
    private fun idle() = waitFor("the main thread", 200) { true }

    /** The app from its start: splash, then home's list once it has loaded. */
    private fun openHome(): RecyclerView {
        // The splash loads the config and then asks for main navigation, which is started by hand
        // with the intent it produced.
        start(SplashActivity::class.java)
        var main: Intent? = null
        waitFor("main navigation") { main = main ?: nextStarted(); main != null }
        val list = start(MainActivityNavigation::class.java, main).get().findViewById<RecyclerView>(R.id.recyclerView)
        // Home's list fills only after its data arrives, so the wait ends when the adapter has
        // items.
        waitFor("home") { list.items().isNotEmpty() }
        return list
    }

    /**
     * An adapter that is not yet set yields an empty list instead of failing.
     */
    private fun RecyclerView.items(): List<Any> = (adapter as RecyclerAdapter?)?.items ?: emptyList()

    private fun openQuizFromHome(session: SessionManager): QuizGamePagerActivity {
        assertTrue(session.isLoggedIn())
        val list = openHome()
        // The card is scrolled into view so that its row is laid out; if home has no quiz card,
        // the `first` below fails.
        list.scrollToPosition(list.items().indexOfFirst { it is HomeQuizGame })
        idle()
        // Child indices do not match adapter positions, so the laid-out children are searched for
        // the one holding the start button.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View?>(R.id.asking_game_bt_start) != null }
        card.findViewById<View>(R.id.asking_game_bt_start).performClick()
        // The card's start button must have asked for the quiz pager activity, which the test then
        // starts with that same intent.
        val intent = nextStarted()!!
        assertEquals(QuizGamePagerActivity::class.java.name, intent.component!!.className)
        val quiz = start(QuizGamePagerActivity::class.java, intent).get()
        // The adapter and the first title are set only after the questions load, so the wait
        // covers both.
        waitFor("the quiz") { quiz.pager().adapter != null && quiz.page().text(R.id.questionTextViewTitle).isNotEmpty() }
        return quiz
    }

    private fun QuizGamePagerActivity.pager() = findViewById<ViewPager>(R.id.pager)

    /**
     * The default index is the page the pager is on, and the item is cast to `QuestionFragment`
     * for access to its data and views.
     */
    private fun QuizGamePagerActivity.currentFragment(index: Int = pager().currentItem) =
        (pager().adapter as QuizGamePagerAdapter).getItem(index) as QuestionFragment

    /** A page's question (the current one unless [index] is given), laid out. */
    private fun QuizGamePagerActivity.page(index: Int = pager().currentItem): View {
        idle()
        // The question is drawn as row 0 of the fragment's own list, so the page view is that
        // list's first child.
        val list = currentFragment(index).view!!.findViewById<RecyclerView>(R.id.recycler_view)
        return list.getChildAt(0)
    }

    private fun QuizGamePagerActivity.tap(id: Int): View {
        // The page is read again after the click because Next or Back may have moved the pager to
        // another fragment.
        page().findViewById<View>(id).performClick()
        return page()
    }

    private fun QuizGamePagerActivity.choose(option: Int) {
        // The option's answer text is clicked, not its radio button, so the row's own click
        // handling is what gets tested.
        page().options()[option].findViewById<View>(R.id.radioButtonItemTextViewAnswer).performClick()
        idle()
    }

    /** The row at [position], scrolled into view. */
    private fun RecyclerView.row(position: Int): View {
        // `findViewHolderForAdapterPosition` finds only bound rows, so the row is scrolled to and
        // laid out first; if it still is not bound, the `!!` fails the test.
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.options(): List<View> {
        // Only the laid-out option rows are returned, so an index matches an option only while all
        // options fit on screen.
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** What the player stand-in shows: the video and whether it plays. */
    private fun View.playerText() = (findViewById<YouTubePlayerView>(R.id.youtube_player_view).getChildAt(0) as TextView).text.toString()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
