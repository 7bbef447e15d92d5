/*
 * Shows the outcome of a finished quiz. newIntent packs the result, the title and optional user
 * points into extras, and getBundleArguments reads them back into fields under the same keys.
 * onCreate then feeds those fields to a list and to a points banner. The list is one
 * RecyclerAdapter that holds the QuizzResult summary first, followed by each QuestionResult, and
 * each kind is drawn by its own delegate. The banner fades in, stays for three seconds, then fades
 * out, and the toolbar share action sends a text summary.
 */
package com.norvevik.besoccer.app.quiz_game.quiz_result

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.UserPoints
import com.norvevik.besoccer.app.models.quiz.QuizzResult
import com.norvevik.besoccer.app.quiz_game.quiz_result.adapters.delegates.QuizzResultAnswerAdapterDelegate
import com.norvevik.besoccer.app.quiz_game.quiz_result.adapters.delegates.QuizzResumeStatsAdapterDelegate

class QuizResultActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, quizzResult: QuizzResult?, gameTitle: String?, points: UserPoints?): Intent {
            val intent = Intent(context, QuizResultActivity::class.java)
            // These key strings are read back in getBundleArguments, so a key changed on one side
            // alone leaves the matching field null.
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.quiz", quizzResult)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.title", gameTitle)
            // Points are attached only when present, so a null here leaves the banner hidden.
            points?.let {
                intent.putExtra("com.cdbajadjoz.besoccer.app.extras.user_points", it)
            }
            return intent
        }
    }

    /**
     * These fields are set only in getBundleArguments, and quizzResult is read again when sharing.
     */
    private var quizzResult: QuizzResult? = null
    private var mGameTitle: String? = null
    private var recyclerAdapter: RecyclerAdapter? = null
    private var userPoints: UserPoints? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(findViewById<View>(R.id.toolbar) as Toolbar)
        setHomeAsUpEnabled()

        title = resources.getString(R.string.quiz_result)

        // The adapter must exist before setResultData, which dereferences it with !!.
        initRecyclerAdapter()
        // Each of these two calls returns early on a null argument, so missing extras give an
        // empty list and a hidden banner.
        setResultData(quizzResult)
        setSnackBarForecast(userPoints)
    }

    /**
     * Init recycler adapter
     */
    private fun initRecyclerAdapter() = run {

        recyclerAdapter = RecyclerAdapter.with(
                QuizzResumeStatsAdapterDelegate(),
                QuizzResultAnswerAdapterDelegate()
        )


        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = recyclerAdapter
    }

    /**
     * Set data to show in adapter items
     */
    fun setResultData(quizzResult: QuizzResult?) {
        quizzResult ?: return
        val newItems = mutableListOf<GenericItem>()
        newItems.add(quizzResult)
        // When questionResults is null or empty, the list holds only the summary row.
        quizzResult.questionResults?.let { questions ->
            questions.forEachIndexed { index, questionResult ->
                // The last answer uses the bottom cell type
                if (index == questions.size - 1) {
                    questionResult.cellType = 2
                } else {
                    questionResult.cellType = 0
                }
                newItems.add(questionResult)
            }
        }
        // This throws if initRecyclerAdapter has not run first.
        this.recyclerAdapter!!.setItems(newItems)
    }

    override fun getBundleArguments(extras: Bundle?) {
        super.getBundleArguments(extras)
        // Without extras the fields stay null, and the display methods then skip their work.
        extras ?: return
        quizzResult = extras.getParcelable("com.cdbajadjoz.besoccer.app.extras.quiz")
        mGameTitle = extras.getString("com.cdbajadjoz.besoccer.app.extras.title")
        userPoints = extras.getParcelable("com.cdbajadjoz.besoccer.app.extras.user_points")
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_quiz_result
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.quizz_result_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the share item is handled here; returning true marks it consumed, and every other item
     * goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.action_share) {
        shareQuizzResult(quizzResult)
        true
    } else {
        super.onOptionsItemSelected(item)
    }


    /**
     * Share result string
     */
    fun shareQuizzResult(quizzResult: QuizzResult?) {
        quizzResult ?: return
        val packageName = applicationContext.packageName
        // The store link is built from the running app's package name.
        val url = "https://play.google.com/store/apps/details?id=$packageName"
        // The format arguments are the status, the correct count, the total count and the link, in
        // that order, to fill the quizz_share string.
        val sharingString = resources.getString(R.string.quizz_share, quizzResult.status, quizzResult.correctAnswers,
                quizzResult.totalAnswers, url)


        val newIntent = Intent(android.content.Intent.ACTION_SEND)
        newIntent.type = "text/plain"
        newIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharingString)
        // The chooser lets the user pick which app receives the plain-text message.
        startActivity(Intent.createChooser(newIntent, resources.getString(R.string.share)))

    }

    /**
     * Add points forecast snack bar to show points added in this quizz
     */
    fun setSnackBarForecast(points: UserPoints?) {
        points ?: return
        // points.points is the gain for this quiz, while total_points goes into the second text
        // view as a plain number.
        val pointsForecastString = resources.getString(R.string.forecast_points_gain, points.points)
        findViewById<TextView>(R.id.snackbar_forecast_tv_points).text = pointsForecastString
        findViewById<TextView>(R.id.snackbar_forecast_tv_total_points).text = points.total_points.toString()
        showForecastSnakBar()
    }

    /**
     * Show the points forecast snack bar, and animate
     */
    fun showForecastSnakBar() {
        // If the banner is already showing, this returns, so a second call neither restarts the
        // fade nor stacks another timer.
        if (findViewById<CardView>(R.id.homeForecastContainer).visibility == View.VISIBLE) return

        findViewById<CardView>(R.id.homeForecastContainer).visibility = View.VISIBLE
        // Alpha is reset to zero so that the banner fades in rather than appearing at once.
        findViewById<CardView>(R.id.homeForecastContainer).alpha = 0f
        findViewById<CardView>(R.id.homeForecastContainer).animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The timer starts only after the fade-in ends, so the banner stays fully opaque
                // for 3000 ms. The 1000 ms ticks are ignored, and onFinish starts the hide.
                object : CountDownTimer(3000L, 1000L) {
                    override fun onFinish() {
                        hideForecastSnakBar()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Do nothing
                    }
                }.start()
            }
        })

        // The shine image keeps rotating while the banner is visible, and hideForecastSnakBar
        // clears the rotation.
        val rotation = AnimationUtils.loadAnimation(this, R.anim.rotation)
        findViewById<ImageView>(R.id.snackbar_forecast_iv_shine).startAnimation(rotation)
    }

    /**
     * Hide with animation the forecasts points snack bar
     */
    fun hideForecastSnakBar() {
        // This replaces the fade-in listener, so the three-second timer is not scheduled again
        // when this fade ends.
        findViewById<CardView>(R.id.homeForecastContainer).animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Setting INVISIBLE only after the fade finishes lets the visibility guard in
                // showForecastSnakBar pass on its next call.
                findViewById<CardView>(R.id.homeForecastContainer).visibility = View.INVISIBLE
            }
        })
        findViewById<ImageView>(R.id.snackbar_forecast_iv_shine).clearAnimation()
    }
}
