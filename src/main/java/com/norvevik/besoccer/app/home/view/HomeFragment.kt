/*
 * Runs the home screen: a two-column grid of mixed home items, each drawn by one of the adapter
 * delegates, with this fragment passed to them as the listener for every click or action. On view
 * creation it wires pull-to-refresh, builds the adapter and asks the presenter for data. The
 * presenter answers through setHomeData or onLoadHomeFailed. Votes (forecast, poll, MVP) go to the
 * presenter only when the session is logged in, and their success callbacks mark the item at the
 * sent adapter position and redraw it. Links open in a browser or a social app. Results from the
 * login and lineup screens trigger reloads.
 */
package com.norvevik.besoccer.app.home.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.custom_class.CustomRecyclerViewScrollListener
import com.norvevik.besoccer.app.app_core.utils.openLinkInWebBrowser
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.home.callbacks.OnHomeListener
import com.norvevik.besoccer.app.home.callbacks.SocialListener
import com.norvevik.besoccer.app.home.callbacks.StartAskingGameOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.AutoPromoAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.ClassificationHomeAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.ClubInfoAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.DoubleAutoPromoAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.HomeHorizontalGameAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.HomeHorizontalNewsAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.HomeHorizontalTwitterAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.HomeHorizontalYoutubeAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.HomeQuizGameDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.HomeSingleGameAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.InstagramHorizontalAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.LineupStartAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.MVPAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.NewsAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.NewsFooterAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.NewsHomeAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.PartnerLogoAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.PollAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.PredictionAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.PromoHomeHeaderAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.SeeMoreHeaderAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.SocialSliderAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.TicketAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.VideoNewsHomeAdapterDelegate
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.models.home.BetBanner
import com.norvevik.besoccer.app.models.home.ClubInfo
import com.norvevik.besoccer.app.models.home.CustomTweet
import com.norvevik.besoccer.app.models.home.DoubleAutoPromo
import com.norvevik.besoccer.app.models.home.Forecast
import com.norvevik.besoccer.app.models.home.Game
import com.norvevik.besoccer.app.models.home.Home
import com.norvevik.besoccer.app.models.home.InstagramItem
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.LiveNews
import com.norvevik.besoccer.app.models.home.MVPPlayer
import com.norvevik.besoccer.app.models.home.News
import com.norvevik.besoccer.app.models.home.NewsVideo
import com.norvevik.besoccer.app.models.home.Poll
import com.norvevik.besoccer.app.models.home.PollAnswers
import com.norvevik.besoccer.app.models.home.SeeMoreItem
import com.norvevik.besoccer.app.models.home.Sponsor
import com.norvevik.besoccer.app.models.home.UserPoints
import com.norvevik.besoccer.app.models.home.YoutubeVideo
import com.norvevik.besoccer.app.start_lineup.view.StartLineupActivity

import kotlinx.android.synthetic.main.fragment_home.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class HomeFragment : BaseFragment(), HomeContract.View, StartAskingGameOnClickListener, SocialListener {

    companion object {
        fun newInstance() = HomeFragment()
    }

    /**
     * Resolved lazily by Koin on first access; parametersOf(this) hands this fragment to the
     * presenter as its view.
     */
    val presenter: HomePresenter by inject { parametersOf(this) }
    val sessionManager: SessionManager by inject { parametersOf(this) }

    /**
     * Grid width in spans. Full-width items take both spans, and DoubleAutoPromo takes one so two
     * of them share a row.
     */
    private val SPAN_COUNT = 2

    /**
     * Assigned in setRecyclerAdapter; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerAdapter: RecyclerAdapter

    /**
     * Set from outside; it is used only by the "see more matches" case, and while null that case
     * does nothing.
     */
    var onHomeListener: OnHomeListener? = null

    private var quizzId: String? = null

    /**
     * True from setSwipeRefresh until the first setHomeData or onLoadHomeFailed.
     */
    private var firstLoad: Boolean = false

    override fun getLayoutId() = R.layout.fragment_home

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter must exist before loadData, because setHomeData writes into
        // the lateinit recyclerAdapter.
        setSwipeRefresh()
        setRecyclerAdapter()
        loadData()
    }

    /**
     * Hiding the progress bar also stops the swipe spinner, so a pull-to-refresh ends on both
     * success and failure paths.
     */
    override fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            showSwipeRefresh(false)
        }
    }

    override fun showSwipeRefresh(show: Boolean) {
        swipeRefreshLayout?.isRefreshing = show
    }

    /**
     * Drives the same progressBar as showLoading; there is no separate empty view here.
     */
    override fun showEmptyView(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showButtonsShop(show: Boolean) {
    }

    /**
     * The synthetic views are nullable, so a call after the view is gone changes nothing. The
     * animation is attached to the view rather than started explicitly.
     */
    override fun showCustomSnakBar(show: Boolean) {
        val animation: Animation
        val visibility: Int
        if (show) {
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
            visibility = View.VISIBLE
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
            visibility = View.GONE
        }
        homeLiveContainer?.visibility = visibility
        homeLiveContainer?.animation = animation
    }

    override fun setRecyclerAdapter() {
        val layoutManager =
            GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        // Example: items [News, DoubleAutoPromo, DoubleAutoPromo, News] get spans 2, 1, 1, 2, so
        // the two promos sit side by side and each News fills a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Layout only asks for span sizes after the adapter below is attached, so the
                // lateinit is set by then.
                val itemViewType = recyclerAdapter?.getItem(position)
                return if (itemViewType is DoubleAutoPromo) 1 else SPAN_COUNT
            }
        }

        recyclerView.layoutManager = layoutManager

        // Each delegate renders one kind of home item; those taking this fragment report clicks
        // and votes back through the listener overrides further down.
        recyclerAdapter = RecyclerAdapter.with(
            HomeHorizontalGameAdapterDelegate(this, this),
            HomeHorizontalNewsAdapterDelegate(this, this),
            ClassificationHomeAdapterDelegate(this),
            PredictionAdapterDelegate(this, this),
            NewsHomeAdapterDelegate(this),
            VideoNewsHomeAdapterDelegate(this),
            PollAdapterDelegate(this, this),
            HomeSingleGameAdapterDelegate(this, this),
            AutoPromoAdapterDelegate(this),
            MVPAdapterDelegate(this, this),
            HomeHorizontalYoutubeAdapterDelegate(this),
            LineupStartAdapterDelegate(this),
            NewsAdapterDelegate(this),
            HomeQuizGameDelegate(this, this),
            PromoHomeHeaderAdapterDelegate(),
            ClubInfoAdapterDelegate(this),
            DoubleAutoPromoAdapterDelegate(this),
            TicketAdapterDelegate(this),
            PartnerLogoAdapterDelegate(this),
            SeeMoreHeaderAdapterDelegate(this),
            NewsFooterAdapterDelegate(this),
            SocialSliderAdapterDelegate(this),
            InstagramHorizontalAdapterDelegate(this),
            HomeHorizontalTwitterAdapterDelegate(this)
        )

        recyclerView.adapter = recyclerAdapter
    }

    /**
     * Shows the live-news banner. Scrolling up hides it and scrolling down shows it again. Each
     * call adds a new scroll listener to the list.
     */
    override fun setSnackBarLive(live: LiveNews) {
        snackbar_tv_title.text = live.body

        recyclerView.addOnScrollListener(object : CustomRecyclerViewScrollListener(homeLiveContainer) {
            override fun onScrollUp() {
                showCustomSnakBar(false)
            }

            override fun onScrollDown() {
                showCustomSnakBar(true)
            }
        })

        homeLiveContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A live item without an id makes the banner click do nothing.
                live.id?.let { navigator.toNewsDetailActivity(it).navigate() }
            }
        })

        showCustomSnakBar(true)
    }

    override fun setHomeData(home: Home) {

        // Kept from the latest payload; no method shown here reads it.
        quizzId = home.quizzGameId

        // The banner is only set up when the payload carries a live item.
        home.live?.let { setSnackBarLive(it) }

        // Set home data
        if (!home.home.isNullOrEmpty()) {
            // A null or empty list leaves the adapter's current items in place and only toggles
            // the progress view.
            showEmptyView(false)
            recyclerAdapter?.setItems(home.home)
        } else {
            showEmptyView(true)
        }
        // Lineup data is fetched only for a logged-in user. The null check here precedes the two
        // !! reads of lineupStart.
        if (home.lineupStart != null && sessionManager.isLoggedIn()) {
            presenter.loadLineupStart(
                home.lineupStart!!.matchId,
                home.lineupStart!!.year,
                sessionManager.userId
            )
        }
        firstLoad = false
    }

    /**
     * Ends the loading state and shows the error as a toast, but only while attached to an
     * activity.
     */
    override fun onLoadHomeFailed(error: String) {
        showLoading(false)
        firstLoad = false
        activity?.let {
            showToast(it, error, android.widget.Toast.LENGTH_SHORT)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // The list is emptied before reloading, so a vote response arriving later may find a
        // different item or none at its old position; the as? checks below handle that.
        clearAdapter()
        loadData()
    }

    private fun loadData() {
        presenter.loadHomeData()
    }

    private fun clearAdapter() {
        recyclerAdapter?.clearData()
    }

    /**
     * The cast requires the host activity to be a MainActivityNavigation, which shows the points
     * earned in its snackbar.
     */
    override fun onSendForecastSuccess(adapterPosition: Int, points: UserPoints?) {
        if (activity != null) {
            (activity as MainActivityNavigation).setSnackBarForecast(points)
        }
        // A refresh before the response may have cleared or reordered the list; then there is no
        // Forecast at adapterPosition to mark.
        val item = recyclerAdapter.getItem(adapterPosition) as? Forecast ?: return
        item.isHasUserForecast = true
        // Redraws only that row so its delegate can show the forecast as already sent.
        recyclerAdapter?.notifyItemChanged(adapterPosition)
    }

    override fun onSendForecastFail(error: String) {
        activity?.let {
            showToast(it, error, android.widget.Toast.LENGTH_SHORT)
        }
    }

    /**
     * Same flow as onSendForecastSuccess, but for a poll answer.
     */
    override fun onSendPollSuccess(adapterPosition: Int, points: UserPoints?) {
        if (activity != null) {
            (activity as MainActivityNavigation?)?.setSnackBarForecast(points)
        }
        // After a refresh there may be no Poll at this position to mark.
        val item = recyclerAdapter.getItem(adapterPosition) as? Poll ?: return
        item.isAnswer = true
        recyclerAdapter?.notifyItemChanged(adapterPosition)
    }

    override fun onSendPollError(error: String) {
        activity?.let {
            showToast(it, error, android.widget.Toast.LENGTH_SHORT)
        }
    }

    /**
     * Same flow as onSendForecastSuccess, but for an MVP vote; the item is flagged so its result
     * is shown.
     */
    override fun showMvpPollSuccess(adapterPosition: Int, points: UserPoints?) {
        if (activity != null) {
            (activity as MainActivityNavigation?)!!.setSnackBarForecast(points)
        }
        // After a refresh there may be no MVPPlayer at this position to mark.
        val item = recyclerAdapter.getItem(adapterPosition) as? MVPPlayer ?: return
        item.isHasResult = true
        recyclerAdapter?.notifyItemChanged(adapterPosition)
    }

    override fun showMvpPollError(error: String) {
        activity?.let {
            showToast(it, error, android.widget.Toast.LENGTH_SHORT)
        }
    }

    /**
     * The presenter builds the new item list from the adapter's current contents plus the lineup.
     * setItems then swaps the list in, and notifyDataSetChanged redraws every row.
     */
    override fun loadStartLineupSuccess(lineupStart: LineupStart) {
        recyclerAdapter?.setItems(presenter.updateLineupStartDataInAdapter(recyclerAdapter, lineupStart))
        recyclerAdapter?.notifyDataSetChanged()
    }


    override fun setSwipeRefresh() {
        firstLoad = true
        // Hands the layout to BaseFragment's swipe handling; onRefresh below overrides that base
        // behaviour.
        setOnSwipeRefresh(swipeRefreshLayout)
    }

    override fun onGameClick(game: Game) {
        // Both id and year are needed to open the match; if either is null the click is ignored.
        if (game.id != null && game.year != null) {
            navigator.toMatchDetailActivity(game.id!!, game.year!!).navigate()
        }
    }

    /**
     * Same as above, but opens the match detail on the given page.
     */
    override fun onGameClick(game: Game, page: Int) {
        if (game.id != null && game.year != null) {
            navigator.toMatchDetailActivity(game.id!!, game.year!!, page).navigate()
        }
    }

    override fun onNewsClick(news: News, view: View) {
        // A missing id or image becomes an empty string rather than blocking navigation.
        navigator.toNewsDetailActivity(
            news.id ?: "",
            news.img ?: "",
            view
        ).navigate()
    }

    override fun onVideoNewsOnClick(item: NewsVideo) {
        navigator.toNewsDetailActivity(item.id ?: "").navigate()
    }

    override fun onClassificationClicked(leagueId: String, year: String, group: String, round: String, competitionName: String, date: String) {
        navigator.toClassificationDetailActivity(leagueId, year, group, round, competitionName, date).navigate()
    }

    override fun onSponsorOnClick(sponsor: Sponsor) {
        // The context check guards requireContext, which throws when the fragment is detached.
        context?.let {
            sponsor.url?.let { openLinkInWebBrowser(it, requireContext()) }
        }
    }

    override fun onForecastChangeResult() {
        recyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * When logged out, the stored forecast preferences are reset and login opens without a request
     * code, so onActivityResult will not reload the home after that login.
     */
    override fun onForecastSendResult(matchId: String, result1: String, result2: String, adapterPosition: Int) {
        if (sessionManager.isLoggedIn()) {
            presenter.sendForecast(matchId, result1, result2, sessionManager.getHash(), adapterPosition)
        } else {
            presenter.resetPreferencesUserForecast()

            navigator.toLoginActivity(false).navigate()
        }
    }

    /**
     * Same login gate as forecasts: the answer and its position go to the presenter with the
     * session hash.
     */
    override fun onPollOnClick(answer: PollAnswers, position: Int) {
        if (sessionManager.isLoggedIn()) {
            presenter.sendPollStatistics(answer, position, sessionManager.getHash())
        } else {
            presenter.resetPreferencesUserPoll()
            navigator.toLoginActivity(false).navigate()
        }
    }

    /**
     * Same login gate again. mvpPosition is passed through so showMvpPollSuccess can mark the
     * right row.
     */
    override fun onMVPClick(pollId: String?, playerId: String?, mvpPosition: Int) {
        if (sessionManager.isLoggedIn()) {
            presenter.sendMvpPoll(pollId, playerId, mvpPosition, sessionManager.getHash())
        } else {
            presenter.resetPreferencesUserMvp()
            navigator.toLoginActivity(false).navigate()
        }
    }

    override fun onYoutubeVideoClicked(youtubeVideo: YoutubeVideo) {
        //open the video detail screen
        youtubeVideo.video_id?.let { navigator.toVideoDetailActivity(it).navigate() }
    }

    override fun onYoutubeChannelClicked(channel: String) {
        if (context != null)
            openLinkInWebBrowser(channel, requireContext())
    }


    /**
     * The tapped view is what shareImage later turns into the shared picture.
     */
    override fun onShareClicked(view: View) {
        //request permissions
        shareImageWithPermissionCheck(view)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant result to PermissionsDispatcher, which calls shareImage if granted, or
        // else showDeniedPermission or showNeverAskAgain.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showDeniedPermission() {
        Toast.makeText(context, R.string.permission_denied, Toast.LENGTH_SHORT).show()
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showNeverAskAgain() {
        Toast.makeText(context, R.string.permission_never_task, Toast.LENGTH_SHORT).show()
    }


    /**
     * Only reached once the storage permission is granted. A null view aborts before any intent is
     * built.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun shareImage(view: View?) {
        if (view == null)
            return

        val bitmap = ResourcesManager.getBitmapFromView(view)

        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
        // The share text is a string resource formatted with the app's store page link.
        val shareText = resources.getString(R.string.share_lineup_text, "https://play.google.com/store/apps/details?id=com.norvevik.besoccer.app")
        share.putExtra(Intent.EXTRA_TEXT, shareText)

        // If no URI can be made from the bitmap, the share still goes out as text only, with no
        // image and no MIME type set.
        val imageUri = ResourcesManager.getUriFromBitmap(context, bitmap)
        if (imageUri != null) {
            share.putExtra(Intent.EXTRA_STREAM, imageUri)
            share.type = "image/png"
            // Lets the receiving app read the image URI without holding a storage permission of
            // its own.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The chooser lets the user pick the target app each time instead of using a default.
        startActivity(Intent.createChooser(share, getString(R.string.share)))
    }

    /**
     * The lineup screen opens for a result so onActivityResult can refresh the lineup. Login uses
     * request code 1005 so the home reloads after signing in.
     */
    override fun onCreateLineupClicked(lineupStart: LineupStart) {
        //On create startLineup clicked
        if (sessionManager.isLoggedIn()) {
            navigator.toStartLineupActivity(lineupStart).forResult(StartLineupActivity.MODIFY_START_LINEUP_REQUEST_CODE).navigate()
        } else {
            //go to the login screen
            navigator.toLoginActivity(false).forResult(requestCode = 1005).navigate()
        }
    }

    override fun onBetBannerClicked(betBanner: BetBanner) {
        //open link in web browser
        if (context != null) {
            betBanner.link?.let { openLinkInWebBrowser(it, requireContext()) }
        }
    }

    override fun onClubInfoClicked(clubInfo: ClubInfo) {
        //open link in web browser
        if (context != null) {
            clubInfo.link?.let { openLinkInWebBrowser(it, requireContext()) }
        }
    }

    /**
     * facebookContent is the page handle; getFacebookPageURL decides whether the Facebook app or
     * the web page handles the link.
     */
    override fun shareFacebook(facebookContent: String) {
        val facebookUrl = "https://www.facebook.com/$facebookContent"
        val navigateToFacebook = Intent(Intent.ACTION_VIEW)
        navigateToFacebook.data = Uri.parse(getFacebookPageURL(requireContext(), facebookUrl, facebookContent))
        startActivity(navigateToFacebook)
    }

    override fun shareTwitter(twitterContent: String) {
        var intent: Intent
        try {
            // getPackageInfo throws NameNotFoundException when the Twitter app is absent, which
            // switches the intent to the web profile below.
            requireActivity().packageManager.getPackageInfo("com.twitter.android", 0)
            // Here twitterContent is used as a numeric user id for the app scheme, while the
            // fallback uses the same text as a web profile path.
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=${twitterContent}"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: PackageManager.NameNotFoundException) {
            // If Twitter app is not installed, use the web url
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$twitterContent"))
        }
        startActivity(intent)
    }

    override fun shareYoutube(youtubeContent: String) {
        // Like the other social and link handlers below, this opens the given text as a link in a
        // browser, and only while a context exists.
        context?.let {
            openLinkInWebBrowser(youtubeContent, requireContext())
        }
    }

    override fun shareGoogle(googleContent: String) {
        context?.let {
            openLinkInWebBrowser(googleContent, requireContext())
        }
    }

    override fun shareInstagram(instagramContent: String) {
        context?.let {
            openLinkInWebBrowser(instagramContent, requireContext())
        }
    }

    override fun onLinkClicked(url: String) {
        context?.let {
            openLinkInWebBrowser(url, requireContext())
        }
    }

    override fun onSeeInstagramAccountClicked(account: String) {
        context?.let {
            openLinkInWebBrowser(account, requireContext())
        }
    }

    override fun onInstragramPictureClicked(instagramItem: InstagramItem) {
        context?.let {
            openLinkInWebBrowser(instagramItem.url, requireContext())
        }
    }


    /**
     * Matches go to the host via onHomeListener and news open the news list; any other page value
     * is ignored.
     */
    override fun onSeeMoreClickListener(page: Int) {
        //Handle see more
        if (page == SeeMoreItem.PAGES.MATCHES) {
            onHomeListener?.loadMatches()
        } else if (page == SeeMoreItem.PAGES.NEWS) {
            navigator.toNewsListActivity().navigate()
        }
    }

    override fun onTweetClicked(tweet: CustomTweet) {
        context?.let {
            openLinkInWebBrowser(tweet.tweet_url, requireContext())
        }
    }

    override fun onSeeTwitterAccountClicked(account: String) {
        context?.let {
            openLinkInWebBrowser(account, requireContext())
        }
    }

    /*
    Build the facebook link, using the facebook app when it is installed and enabled
     */
    private fun getFacebookPageURL(context: Context, facebookUrl: String, facebookContent: String): String {

        // A missing Facebook app makes getPackageInfo or getApplicationInfo throw
        // NameNotFoundException, which returns the plain web link.
        try {
            val packageManager = context.packageManager
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            // An installed but disabled app cannot take the deep link, so the web link is returned
            // instead.
            return if (packageManager.getApplicationInfo("com.facebook.katana", 0).enabled) {
                // Installs at or above this version code get a link that wraps the full web URL;
                // older ones get a page link built from facebookContent alone.
                if (versionCode >= 3002850) {
                    "fb://facewebmodal/f?href=$facebookUrl"
                } else {
                    // open the app page in facebook app
                    "fb://page/$facebookContent"
                }
            } else {
                // facebook app disabled, use the web url
                facebookUrl
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return facebookUrl
        }

    }

    /**
     * The quiz needs a logged-in user; otherwise login opens with the request code that reloads
     * the home once it succeeds.
     */
    override fun onStartAskingGameClicked(gameId: String, gameTitle: String) {
        if (sessionManager.isLoggedIn()) {
            navigator.toQuizGameActivity(gameId, gameTitle).navigate()
        } else {
            //go to the login screen
            navigator.toLoginActivity(false).forResult(requestCode = 1005).navigate()
        }
    }

    override fun onFacebookClick(url: String) {
        context?.let {
            openLinkInWebBrowser(url, requireContext())
        }
    }

    override fun onTwitterClick(url: String) {
        context?.let {
            openLinkInWebBrowser(url, requireContext())
        }
    }

    override fun onInstagramClick(url: String) {
        context?.let {
            openLinkInWebBrowser(url, requireContext())
        }
    }

    override fun onYoutubeClick(url: String) {
        context?.let {
            openLinkInWebBrowser(url, requireContext())
        }
    }


    /**
     * Handles two results: a successful login reloads the whole home, and a saved lineup refreshes
     * only the lineup item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1005: request code of the login screen
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            presenter.loadHomeData()
        } else if (requestCode == StartLineupActivity.MODIFY_START_LINEUP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The lineup screen sends back the match id and year, which are fed straight into
            // loadLineupStart below.
            val matchId = data!!.getStringExtra("com.cdbajadjoz.besoccer.app.extras.match_id")
            val year = data.getStringExtra("com.cdbajadjoz.besoccer.app.extras.Year")

            // Points are optional in that result; when absent, no snackbar is shown.
            val userPoints: UserPoints? = if (data.hasExtra("com.cdbajadjoz.besoccer.app.extras.user_points")) {
                data.getParcelableExtra("com.cdbajadjoz.besoccer.app.extras.user_points")
            } else {
                null
            }
            if (activity != null && userPoints != null) {
                (activity as MainActivityNavigation).setSnackBarForecast(userPoints)
            }
            // Reloads the lineup for this user, which ends in loadStartLineupSuccess replacing the
            // list contents.
            presenter.loadLineupStart(matchId, year, sessionManager.userId)
        }
    }


}
