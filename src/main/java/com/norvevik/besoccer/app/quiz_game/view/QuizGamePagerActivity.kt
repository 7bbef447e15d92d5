/*
 * Hosts a quiz as a swipeable pager and connects it to a presenter that loads the game and saves
 * the answers. onCreate sets up the toolbar and asks the presenter for the game. The presenter
 * answers through notifyLoadQuiz, which builds the pager adapter with this activity as its
 * navigation and finish listener. Buttons and swipes both keep the adapter's currentPage in step
 * with the pager. When the game ends the answers are posted, and a successful save records the
 * game id, opens the result screen and closes this one.
 */
package com.norvevik.besoccer.app.quiz_game.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.models.home.UserPoints
import com.norvevik.besoccer.app.models.quiz.QuizzGame
import com.norvevik.besoccer.app.models.quiz.QuizzResult
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameFinishListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameNavigateListener
import com.norvevik.besoccer.app.quiz_game.view.adapter.QuizGamePagerAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class QuizGamePagerActivity : BaseActivity(),
        QuizGamePagerContract.View, QuizzGameNavigateListener,
        QuizzGameFinishListener, ViewPager.OnPageChangeListener {

    override fun getLayoutResId(): Int  = R.layout.activity_quiz_game_pager

    /**
     * Koin resolves the presenter lazily on first use and passes this activity in as its view.
     */
    val presenter: QuizGamePagerContract.Presenter by inject{ parametersOf(this) }

    companion object {
        /**
         * The two extras written here use the same keys that getBundleArguments reads back.
         */
        fun newIntent(context: Context, gameId: String, gameTitle: String?): Intent
                = Intent(context, QuizGamePagerActivity::class.java).also {
            it.putExtra("com.cdbajadjoz.besoccer.app.extras.id", gameId)
            it.putExtra("com.cdbajadjoz.besoccer.app.extras.title", gameTitle)
        }
    }

    private lateinit var mGameId: String
    private lateinit var mTitle: String

    private var pagerAdapter: QuizGamePagerAdapter? = null

    override fun getBundleArguments(extras: Bundle?) {
        extras?.let {
            // A missing key falls back to an empty string. A null extras bundle leaves both
            // lateinit fields unset, and onCreate then throws when it reads them.
            mTitle = it.getString("com.cdbajadjoz.besoccer.app.extras.title", "")
            mGameId = it.getString("com.cdbajadjoz.besoccer.app.extras.id", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        setTitle(mTitle)

        presenter.getQuizzGame(mGameId)
    }

    override fun showLoading(show: Boolean){
        val loadingView = findViewById<ProgressBar>(R.id.progressBar)
        loadingView?.visibility = if(show){
            View.VISIBLE
        }else View.GONE
    }

    override fun showEmptyView(show: Boolean){
        val emptyView = findViewById<View>(R.id.emptyView)
        emptyView?.visibility = if(show){
            View.VISIBLE
        }else View.GONE
    }

    override fun notifyLoadQuiz(game: QuizzGame) {

        // This stored title is what is later passed to the result screen. The toolbar title set in
        // onCreate is not updated here.
        mTitle = game.gameTitle ?: ""

        pagerAdapter = QuizGamePagerAdapter(supportFragmentManager,
                this, game, this, this)
        val pager = findViewById<ViewPager>(R.id.pager)
        pager.addOnPageChangeListener(this)
        pager.adapter = pagerAdapter
    }

    override fun notifyLoadQuizError(error: String) {
        showToast(this, error, Toast.LENGTH_SHORT)
    }

    override fun notifySaveQuizzResponse(quizzResult: QuizzResult?, points: UserPoints?) {
        quizzResult?.let {
            // Runs only for a non-null result. Calling finish afterwards means Back does not
            // return to a quiz that was already saved.
            presenter.saveQuizzGameInPreferences(mGameId)
            navigator
                    .toQuizzResultActivity(it, mTitle, points)
                    .navigate()
            finish()
        }
    }

    override fun notifySaveQuizzError(message: String){
        showToast(this, message, Toast.LENGTH_SHORT)
    }

    override fun onNavigateBack() {
        pagerAdapter?.decreaseCurrentPage()
        val pager = findViewById<ViewPager>(R.id.pager)
        // The !! throws if this runs before notifyLoadQuiz has created the adapter.
        pager.setCurrentItem(pagerAdapter?.currentPage!!, true)
    }

    override fun onNavigateNext() {
        pagerAdapter!!.increaseCurrentPage()
        val pager = findViewById<ViewPager>(R.id.pager)
        pager.setCurrentItem(pagerAdapter?.currentPage!!, true)
    }

    override fun onFinishGame() {
        // Nothing is posted while the adapter is null, and a null user quiz from the adapter
        // throws.
        pagerAdapter?.run { presenter.postUserQuizGame(getUserQuizz()!!) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        // setCurrentItem in the two navigate methods also lands here and reassigns the same value.
        // For a swipe, this is the only place currentPage changes.
        pagerAdapter?.currentPage = position
        pagerAdapter?.notifyPageChange(position)
    }
}
