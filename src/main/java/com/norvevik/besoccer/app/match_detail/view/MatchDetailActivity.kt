/*
 * Shows one match's detail screen. It reads the match id, year, team names, shields and an
 * optional start page from the launching extras, then asks the presenter to load the match. On
 * each load it fills a tabbed ViewPager and a collapsing header. The pager adapter is built on the
 * first successful load and only updated after that. A single CountDownTimer drives live refresh:
 * while the match status counts as live, every sixth 10-second countdown reloads the match, and
 * each load result restarts the countdown if the match is still live.
 */
package com.norvevik.besoccer.app.match_detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.match_detail.view.adapters.MatchDetailPagerAdapter
import com.norvevik.besoccer.app.models.Pages
import com.norvevik.besoccer.app.models.match_detail.Event
import com.norvevik.besoccer.app.models.match_detail.MatchDetail
import com.norvevik.besoccer.app.models.match_detail.MatchDetailData
import com.norvevik.besoccer.app.models.match_detail.MatchDetailInfo
import com.norvevik.besoccer.app.models.match_detail.PenaltiesWrapper
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MatchDetailActivity : BaseActivity(), MatchDetailContract.View, ViewPager.OnPageChangeListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_matchdetail_layout
    }

    // MVP
    val presenter by inject<MatchDetailPresenter> { parametersOf(this) }

    // Vars Data
    private var mMatchData: MatchDetail? = null
    /**
     * Null until the first successful load, and its nullness is what configurePagerTabs uses to
     * choose between building the pager and updating it.
     */
    internal var pagerAdapter: MatchDetailPagerAdapter? = null

    private var mMatchId: String? = null
    private var mMatchYear: String? = null
    /**
     * Stays 0 when no extras arrive and becomes -1 when extras lack a page;
     * presenter.getActivePage turns it into the tab index.
     */
    private var pageParams: Int = 0

    private var homeTeamName: String? = null
    private var visitorTeamName: String? = null
    /**
     * The shields start from the launch extras but are overwritten by every successful load, while
     * the team names keep their launch values.
     */
    private var homeTeamShield: String? = null
    private var visitorTeamShield: String? = null

    /**
     * These ids are null until a load succeeds, and onApiLoadMatchDetailSuccess sets them before
     * configurePagerTabs so that the adapter built on the first load receives them.
     */
    private var localId: String? = null
    private var visitorId: String? = null
    private var mCompetitionId: String? = null

    // Vars and Auxs Live
    // 10 second countdown; the match is reloaded every REFRESH_MATCH_DETAIL_MODULE countdowns
    private var mRefreshCountDownTimer: CountDownTimer? = null
    private val REFRESH_MATCH_DETAIL_MODULE = 6
    private val REFRESH_LIVE_TIME = 1 // Seconds


    /**
     * The keys here must match the ones newIntent writes; a null bundle leaves every field null
     * and pageParams at 0.
     */
    override fun getBundleArguments(extras: Bundle?) {
        if (extras != null) {
            mMatchId = extras.getString("com.cdbajadjoz.besoccer.app.extras.GameId")
            mMatchYear = extras.getString("com.cdbajadjoz.besoccer.app.extras.Year")

            homeTeamName = extras.getString("com.cdbajadjoz.besoccer.app.extras.local_team_name")
            visitorTeamName = extras.getString("com.cdbajadjoz.besoccer.app.extras.visitor_team_name")
            homeTeamShield = extras.getString("com.cdbajadjoz.besoccer.app.extras.local_team_shield")
            visitorTeamShield = extras.getString("com.cdbajadjoz.besoccer.app.extras.visitor_team_shield")

            pageParams = extras.getInt("com.cdbajadjoz.besoccer.app.extras.page", -1)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setToolbar(toolbar)
        setHomeAsUpEnabled()

        // The timer is only created here and not started, so no countdown runs until a load result
        // reports a live match.
        setupViews()

        setupRefreshTimer()

        presenter.loadMatchDetailData(mMatchId, mMatchYear)

    }

    private fun setupViews() {
        // The layout may lack the collapsing toolbar, so the title appearances are set only when
        // it exists.
        if (findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar) != null) {
            findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).setCollapsedTitleTextAppearance(R.style.PersonalCollapsedTitleWhite)
            findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).setExpandedTitleTextAppearance(R.style.PersonalExpandedTitle)
        }
    }

    /**
     * mMatchData stays null until a load succeeds, so the status is null and this returns false
     * before then; an error on the first load therefore never starts the refresh timer.
     */
    fun checkIsLiveGame(): Boolean {
            // Match statuses that keep the live refresh running
            when (mMatchData?.matchData?.status) {
                0, 5, 3, 4 -> return true
                else -> return false
            }
    }

    override fun configurePagerTabs(tabs: List<Pages>?, eventList: List<Event>?, penaltiesList: List<PenaltiesWrapper>?, info: MatchDetailInfo?) {
        if (pagerAdapter == null) {
            // Penalties, team names, shields, ids and the bet banner reach the adapter only here,
            // at creation.
            pagerAdapter = MatchDetailPagerAdapter(this, supportFragmentManager, tabs, mMatchId, mMatchYear, eventList, penaltiesList, info, homeTeamName, visitorTeamName, homeTeamShield, visitorTeamShield, localId, visitorId, mCompetitionId, MyApplication.appConfig?.betBanner)
            findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(this)
            findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter
            // For example, pageParams -1 from a launch without a page is passed through, and the
            // presenter decides which tab to show from it and the tab list.
            val activePage = presenter.getActivePage(pageParams, tabs)
            findViewById<ViewPager>(R.id.pager).currentItem = activePage
            pagerAdapter?.currentPage = activePage
            // Linking the TabLayout after the adapter is attached lets it build its tabs from the
            // adapter's pages.
            findViewById<TabLayout>(R.id.sliding_tabs).setupWithViewPager(findViewById<ViewPager>(R.id.pager))
        } else {
            // Later loads pass only tabs, events and info, so penalties and the values fixed at
            // creation keep their first-load state.
            pagerAdapter?.notifyDataSetChanged(tabs, eventList, info)
        }
    }

    override fun drawMatchHeader(data: MatchDetailData) {
        // A missing abbreviation becomes empty, for example localAbbr "ABC" with a null
        // visitorAbbr gives "ABC vs ".
        val title = (data.localAbbr ?: "") + " vs " + (data.visitorAbbr ?: "")
        findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).title = title
        val shieldLocal = data.localShield ?: ""
        // An empty or null shield URL skips loading, so the ImageView keeps whatever it already
        // showed.
        if (!shieldLocal.equals("", ignoreCase = true)) {
            RFImageLoader().displayImage(this, shieldLocal, findViewById<ImageView>(R.id.matchdetailIvLocalShield), RFDisplayImageOptions(R.drawable.nofoto_shield))
        }
        val shieldVisitor = data.visitorShield ?: ""
        if (!shieldVisitor.equals("", ignoreCase = true)) {
            RFImageLoader().displayImage(this, shieldVisitor, findViewById<ImageView>(R.id.matchdetailIvVisitorShield), RFDisplayImageOptions(R.drawable.nofoto_shield))
        }
        findViewById<AppCompatTextView>(R.id.matchdetailTvLocalName).text = data.localName
        findViewById<AppCompatTextView>(R.id.matchdetailTvVisitorName).text = data.visitorName
        findViewById<TextView>(R.id.matchdetailTvLeague).text = data.uiLeague
        findViewById<AppCompatTextView>(R.id.matchdetailTvResultorDate).text = data.uiScoreOrDate

        // An empty or null status hides the live label; uiStatusColor is passed to
        // ContextCompat.getColor as a color resource id.
        if (data.uiStatus != null && data.uiStatus != "") {
            findViewById<TextView>(R.id.matchdetailTvLiveInfo).text = data.uiStatus
            findViewById<TextView>(R.id.matchdetailTvLiveInfo).setTextColor(ContextCompat.getColor(this, data.uiStatusColor))
            findViewById<TextView>(R.id.matchdetailTvLiveInfo).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.matchdetailTvLiveInfo).visibility = View.GONE
        }
        // The stadium background loads only when a URL exists, and with no placeholder options.
        data.stadiumImg?.let {
            RFImageLoader().displayImage(this, it, findViewById<ImageView>(R.id.matchdetailIvStadiumBg))
        }
    }

    override fun onApiLoadMatchDetailSuccess(result: MatchDetail) {
            // Returning here also skips startRefreshCounter, so a result that reports isNull ends
            // the live refresh cycle.
            if (result.isNull()) {
                return
            }

            // This must be stored before checkIsLiveGame runs below, because that check reads the
            // status from this field.
            mMatchData = result

            mCompetitionId = result.matchData?.categoryId

            homeTeamShield = result.matchData?.localShield
            visitorTeamShield = result.matchData?.visitorShield

            localId = result.matchData?.localId
            visitorId = result.matchData?.visitorId

            // The pager is configured before the header, which is drawn only when matchData
            // exists.
            configurePagerTabs(result.matchTabs, result.eventList, result.matchPenalties, result.matchInfo)

            result.matchData?.let {
                drawMatchHeader(presenter.prepareDataForUi(this, it))
            }
            // This restart is what continues the cycle after a reload that the timer triggered.
            if (checkIsLiveGame()) {
                startRefreshCounter()
            }

            hideRefreshProgress()
    }

    /**
     * A failed load keeps the last successful mMatchData, so the previous status decides whether
     * the countdown resumes.
     */
    override fun onApiLoadMatchDetailError(error: String) {
        showToast(this, error, 0)
        if (checkIsLiveGame()) {
            startRefreshCounter()
        }
    }

    override fun onDestroy() {
        // Cancelling stops a pending onFinish from calling the presenter after the activity is
        // destroyed.
        mRefreshCountDownTimer?.cancel()
        mRefreshCountDownTimer = null
        super.onDestroy()
    }

    override fun hideRefreshProgress() {
    }

    override fun startRefreshCounter() {
        mRefreshCountDownTimer?.start()
    }

    override fun setupRefreshTimer() {
        val refreshTimeModule = REFRESH_MATCH_DETAIL_MODULE

        // Each countdown lasts 10000 ms and ticks about once per 1000 ms; the same object is
        // reused by every start call.
        mRefreshCountDownTimer = object : CountDownTimer(10000L, 1000L) {
            // count lives on the timer object, so it accumulates across restarts rather than per
            // countdown.
            internal var count: Int = 0
            // mProgress counts ticks across countdowns and is only logged; it is set back to 1
            // when a reload is requested.
            internal var mProgress: Int = 0
            override fun onTick(millisUntilFinished: Long) {
                mProgress++
                Log.i("TEST", "TEST REFRESH LIVE: mProgress = $mProgress millisUntilFinished = $millisUntilFinished")
            }

            override fun onFinish() {
                // While live, reload the match every refreshTimeModule countdowns and otherwise restart the countdown
                if (checkIsLiveGame()) {
                    count++
                    Log.d("TEST", "TEST REFRESH LIVE onFinish: count = $count, mRefreshTimeModule = $refreshTimeModule")
                    // count is never reset, so with REFRESH_MATCH_DETAIL_MODULE = 6 and 10 s
                    // countdowns, counts 1-5 just restart the timer and 6, 12, 18… reload the
                    // match, one reload per 60 s. After a reload the timer is not restarted here;
                    // onApiLoadMatchDetailSuccess or onApiLoadMatchDetailError starts the next
                    // cycle if the match is still live.
                    if (count % refreshTimeModule == 0) {
                        Log.d("TEST", "TEST REFRESH ALL onFinish: Refresh_live")
                        presenter.loadMatchDetailData(mMatchId, mMatchYear)
                        mProgress = 1
                    } else {
                        Log.d("TEST", "TEST REFRESH LIVE: no hago nada, count = $count")
                        mRefreshCountDownTimer?.start()
                    }
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    companion object {
        /**
         * Each overload writes the same extra keys that getBundleArguments reads; this one also
         * supplies names and shields so the adapter has them before any load.
         */
        fun newIntent(context: Context, matchId: String, matchYear: String, homeTeamName: String, homeTeamShield: String, visitorTeamName: String, visitorTeamShield: String): Intent {
            val intent = Intent(context, MatchDetailActivity::class.java)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.GameId", matchId)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.Year", matchYear)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.local_team_name", homeTeamName)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.visitor_team_name", visitorTeamName)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.local_team_shield", homeTeamShield)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.visitor_team_shield", visitorTeamShield)
            return intent
        }

        /**
         * Without names or shields, the shields are filled by the first successful load, but the
         * team names stay null.
         */
        fun newIntent(context: Context, matchId: String, matchYear: String): Intent {
            val intent = Intent(context, MatchDetailActivity::class.java)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.GameId", matchId)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.Year", matchYear)
            return intent
        }

        /**
         * The page extra becomes pageParams and selects the initial tab through
         * presenter.getActivePage.
         */
        fun newIntent(context: Context, matchId: String, matchYear: String, page: Int): Intent {
            val intent = Intent(context, MatchDetailActivity::class.java)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.GameId", matchId)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.Year", matchYear)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.page", page)
            return intent
        }

        /**
         * Adds a from_notification boolean next to the id and year.
         */
        fun newIntent(context: Context, matchId: String, matchYear: String, isFromNotification: Boolean): Intent {
            val intent = Intent(context, MatchDetailActivity::class.java)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.GameId", matchId)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.Year", matchYear)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.from_notification", isFromNotification)
            return intent
        }
    }


}
