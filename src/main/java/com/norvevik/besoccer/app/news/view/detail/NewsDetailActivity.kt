/*
 * Shows one news item. The id and an optional header image URL arrive as intent extras, and the
 * presenter is asked to load the detail. onLoadNewsDetailSuccess then fills the toolbar title and
 * the WebView body. It shows either a YouTube player or a header image, and it sets up sharing.
 * mShareLink, mPreloadImg and fullScreenManager are written by the load and bind steps and read
 * later by the share, image and fullscreen code. The share button goes through a runtime
 * permission check before shareNewsImage runs.
 */
package com.norvevik.besoccer.app.news.view.detail

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.app_core.utils.custom_class.FullScreenManager
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoaderListener
import com.norvevik.besoccer.app.models.news.NewsDetail
import com.norvevik.besoccer.app.models.news.Photo
import com.norvevik.besoccer.app.news.callbacks.PhotosOnClickListener
import com.google.android.material.appbar.AppBarLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener

import kotlinx.android.synthetic.main.activity_news_detail.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * The annotation lets PermissionsDispatcher pair shareNewsImage with the denied and never-ask
 * handlers below; onRequestPermissionsResult must forward results for them to run.
 */
@RuntimePermissions
class NewsDetailActivity : BaseActivity(), NewsDetailContract.View, PhotosOnClickListener {

    /**
     * The news id from the extras; it is passed to the presenter and also put into the Photo built
     * for header clicks.
     */
    var mId: String? = null
    /**
     * When non-empty, the header image is shown before the detail arrives, and bindNewsImage then
     * skips loading news.image_url into the header.
     */
    var mPreloadImg:String? = null

    /**
     * Koin injects this lazily, passing the activity as the view, so the presenter is created on
     * first use in onCreate.
     */
    val presenter:NewsDetailContract.Presenter by inject{parametersOf(this)}

    /**
     * Stays null until a video news is bound; the fullscreen callbacks do nothing while it is
     * null.
     */
    internal var fullScreenManager: FullScreenManager? = null
    /**
     * Holds news_url from the last successful load; sharing does nothing while it is null or
     * empty.
     */
    var mShareLink:String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_news_detail
    }

    /**
     * The WebView clients are installed before the presenter load, so the body loaded on success
     * already uses them. The preload image starts before the request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        setupStatusBar()
        configureWebview()

        preloadImgNews()

        presenter.loadNewsDetail(mId)
    }


    /**
     * The image key is read only when present, so mPreloadImg stays null otherwise; the keys match
     * those written by newIntent.
     */
    override fun getBundleArguments(extras: Bundle?) {
        super.getBundleArguments(extras)
        if (extras != null) {
            mId = extras.getString("com.cdbajadjoz.besoccer.app.extras.NewsId")
            if (extras.containsKey("com.cdbajadjoz.besoccer.app.extras.imageId")) {
                mPreloadImg = extras.getString("com.cdbajadjoz.besoccer.app.extras.imageId")
            }
        }

    }

    /**
     * Runs only after a successful load; a click goes through the permission check before it
     * reaches shareNewsImage.
     */
    override fun setupShateButton() {
        fabButton.setOnClickListener {
            shareNewsImageWithPermissionCheck()
        }
    }

    /**
     * On API 21 and up, the window draws the status bar background itself, coloured transparent;
     * on older versions nothing changes.
     */
    protected fun setupStatusBar() {
        val window = window
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        }
    }

    /**
     * Multiple-window support is turned on so that pages opening new windows reach onCreateWindow
     * below instead of loading in place.
     */
    override fun configureWebview() {
        newsDetailWebViewNews.settings.javaScriptEnabled = true
        newsDetailWebViewNews.settings.setSupportMultipleWindows(true)
        newsDetailWebViewNews.settings.userAgentString = "Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36"
        newsDetailWebViewNews.webChromeClient = object : WebChromeClient() {

            // The target URL is taken from the hit test result of the touched element and handed
            // to another app with ACTION_VIEW. Returning false means no WebView window is created
            // and resultMsg is never sent. When no app can handle the link, it is silently
            // dropped.
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                val hrDead = view.hitTestResult
                val url = hrDead.extra
                val urlLoad = if (url != null) Uri.parse(url) else null

                if (url != null && urlLoad != null) {
                    val i = Intent(Intent.ACTION_VIEW, urlLoad)
                    try {
                        startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        //No se encontro aplicación para manejar la ota.
                    }
                }
                return false
            }

        }

        newsDetailWebViewNews.webViewClient = object : WebViewClient() {

            // Any non-null URL the page navigates to leaves the WebView: a link starting with
            // "mailto:" goes to ACTION_SENDTO, anything else to ACTION_VIEW. Both return true, so
            // the WebView itself does not follow the link. A null URL returns false and the
            // WebView handles it.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {

                if (url != null) {
                    val uri = Uri.parse(url)

                    if (url.startsWith("mailto:")) {
                        val sentToIntent = Intent(Intent.ACTION_SENDTO, uri)
                        try {
                            startActivity(sentToIntent)
                        } catch (e: ActivityNotFoundException) {
                            //No se encontro aplicación para manejar la ota.
                        }
                        return true
                    }

                    try {
                        val i = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        //No se encontro aplicación para manejar la ota.
                    }

                    return true
                } else {
                    return false
                }

            }

        }
    }

    /**
     * The null check covers a layout without progressBar; the same pattern is used for emptyView.
     */
    override fun showLoading(show: Boolean) {
        if (progressBar != null) {
            progressBar.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun showEmptyView(show: Boolean) {
        if (emptyView != null) {
            emptyView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun showFabShare(show: Boolean) {
        if (show) {
            fabButton.show()
        } else {
            fabButton.hide()
        }

    }

    /**
     * The share link is stored before the share button is wired up, so a click always sees the
     * loaded link. A video news hides sharing and binds the player. Other news shows sharing only
     * when news_url is non-empty; for example, news_url "" hides the button.
     */
    override fun onLoadNewsDetailSuccess(newsDetail: NewsDetail) {
        this.mShareLink = newsDetail.news_url
        setupShateButton()

        if(newsDetail.news_title != null){
            setUpToolbar(newsDetail.news_title!!)
        }

        loadNewsBody(newsDetail)


        if (newsDetail.isVideoNews) {
            showFabShare(false)
            bindYoutubeVideo(newsDetail)
        }else{

            if(newsDetail.news_url != null &&  !newsDetail.news_url!!.equals("")){
                showFabShare(true)
            }else{
                showFabShare(false)
            }


            bindNewsImage(newsDetail)

        }
    }

    /**
     * Errors are only shown as a short toast; the rest of the screen is left as it was.
     */
    override fun onLoadNewsDetailError(error: String) {
        showToast(this, error, Toast.LENGTH_SHORT)
    }

    /**
     * Holds the enter transition until the header image is drawn. On success, the next pre-draw
     * pass removes its own listener, so the transition starts once, and returns true so the frame
     * is drawn. On error, the transition starts at once so it is not held.
     */
    private fun preloadImgNews() {
        if (!hasPreloadImgNews()) {
            return
        }

        supportPostponeEnterTransition()

        val options = RFDisplayImageOptions(R.drawable.nofoto_img)

        val imageLoader = RFImageLoader()
        imageLoader.displayImage(this, mPreloadImg, newsDetailImageViewHeader, options, object : RFImageLoaderListener() {
            override fun onSuccess() {
                newsDetailImageViewHeader.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

                    override fun onPreDraw(): Boolean {
                        newsDetailImageViewHeader.viewTreeObserver.removeOnPreDrawListener(this)
                        supportStartPostponedEnterTransition()
                        return true
                    }

                })
            }

            override fun onError(e: Exception) {
                supportStartPostponedEnterTransition()
            }
        })
    }

    /**
     * The player is released before super.onDestroy while the view is still in place.
     */
    override fun onDestroy() {
        if (youtube_player_view != null) {
            youtube_player_view!!.release()
        }
        super.onDestroy()
    }

    //  Privates
    private fun hasPreloadImgNews(): Boolean {
        // Only the empty string counts as absent; a whitespace-only URL is treated as present.
        return mPreloadImg != null && !mPreloadImg!!.equals("", ignoreCase = true)
    }

    private fun loadNewsBody(news: NewsDetail) {
        if (newsDetailWebViewNews != null && news.body_url != null) {
            newsDetailWebViewNews.loadUrl(news.body_url!!)
        }
    }

    /**
     * When the activity is RESUMED, the video starts playing from 0 seconds; otherwise it is only
     * cued at 0 seconds and waits without playing.
     */
    private fun loadVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            youTubePlayer.loadVideo(videoId, 0f)
        } else {
            youTubePlayer.cueVideo(videoId, 0f)
        }
    }

    /**
     * Hides the player and shows the header container. The first click listener goes to
     * onPhotoOnClick, which does nothing. When image_url is non-null, that listener is replaced by
     * one that opens the full-image screen with the title and URL.
     */
    private fun bindNewsImage(news: NewsDetail) {

        youtube_player_view.visibility = View.GONE

        val rlHeaderContainer = findViewById<ConstraintLayout>(R.id.newsDetailRlHeaderContainer)
        rlHeaderContainer.visibility = View.VISIBLE

        newsDetailImageViewHeader.setOnClickListener {
            val photo = Photo(id = mId?.let { id -> toIntSaveMode(id) }, image = news.image_url)
            onPhotoOnClick(photo, it)
        }


        // When a preload image exists, the header already shows it, so the detail image is not
        // loaded over it.
        if (!hasPreloadImgNews()) {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(this@NewsDetailActivity, news.image_url, newsDetailImageViewHeader)
        }

        val imgUrl = news.image_url

        if (imgUrl != null) {
            newsDetailImageViewHeader.setOnClickListener {
                navigator
                        .toFullImageActivity(news.news_title, imgUrl, newsDetailImageViewHeader)
                        .navigate()
            }
        }
    }

    /**
     * Titles are applied only when the layout contains collapse_toolbar; otherwise the call is a
     * no-op.
     */
    private fun setUpToolbar(news_title: String) {
        if (findViewById<View>(R.id.collapse_toolbar) != null) {
            collapse_toolbar.setCollapsedTitleTextAppearance(R.style.PersonalCollapsedTitlePrimary)
            collapse_toolbar.setExpandedTitleTextAppearance(R.style.PersonalExpandedTitle)
            collapse_toolbar.title = news_title
        }

    }

    /**
     * Changes the collapsing toolbar to snap and exit until collapsed, and swaps the header image
     * container for the player. A null video_url reaches the player as an empty id.
     */
    private fun bindYoutubeVideo(news: NewsDetail) {

        //Cambiar la scroll
        val p = collapse_toolbar.layoutParams as AppBarLayout.LayoutParams
        p.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

        youtube_player_view.visibility = View.VISIBLE

        val rlHeaderContainer = findViewById<ConstraintLayout>(R.id.newsDetailRlHeaderContainer)
        rlHeaderContainer.visibility = View.GONE

        val youtubeLink = news.video_url ?: ""

        // Created here so the fullscreen callbacks, which check it for null, can switch the window
        // mode.
        fullScreenManager = FullScreenManager(this)

        // loadVideo runs right after init and again from onReady, so whichever point the player is
        // usable at starts or cues the video.
        youtube_player_view!!.initialize(object : YouTubePlayerInitListener {
            override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {

                    override fun onReady() {
                        loadVideo(youTubePlayer, youtubeLink)
                    }
                })

                addFullScreenListenerToPlayer(youTubePlayer)

                loadVideo(youTubePlayer, youtubeLink)
            }
        }, true)
    }

    /**
     * Entering fullscreen locks landscape, switches the window through fullScreenManager and adds
     * a pause icon whose action pauses the player. Exiting locks portrait, restores the window and
     * sets the same icon with a null action.
     */
    private fun addFullScreenListenerToPlayer(youTubePlayer: YouTubePlayer) {
        youtube_player_view!!.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {

                if (youtube_player_view != null && fullScreenManager != null) {

                    //Deseo que el video este en full screeen tipo landscape.-
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

                    if (fullScreenManager != null) {
                        fullScreenManager!!.enterFullScreen()
                    }


                    //Cambiar el botón personalizado
                    val uiController = youtube_player_view!!.playerUIController
                    val customPlayPauseButtonIcon = ContextCompat.getDrawable(this@NewsDetailActivity.applicationContext, R.drawable.ic_pause_36dp)

                    uiController.setCustomAction2(customPlayPauseButtonIcon!!, {
                        youTubePlayer.pause()

                    })
                }


            }

            override fun onYouTubePlayerExitFullScreen() {

                if (youtube_player_view != null && fullScreenManager != null) {

                    //Deseo que el video este en portrait.-
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

                    if (fullScreenManager != null) {
                        fullScreenManager!!.exitFullScreen()
                    }

                    //Cambiar el botón personalizado
                    val uiController = youtube_player_view!!.playerUIController
                    val customPlayPauseButtonIcon = ContextCompat.getDrawable(this@NewsDetailActivity.applicationContext, R.drawable.ic_pause_36dp)

                    uiController.setCustomAction2(customPlayPauseButtonIcon!!, null)

                }

            }
        })
    }

    /**
     * Header clicks that reach this do nothing.
     */
    override fun onPhotoOnClick(photo: Photo, view: View) = Unit

    /**
     * Sends the stored news link as text/plain through a chooser, with the app name as subject;
     * with no link, nothing is started.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun shareNewsImage() {
        val shareLink = if(mShareLink != null && !mShareLink!!.equals("",ignoreCase = true)) mShareLink else null
        if(shareLink != null) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, mShareLink)
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)))
        }
    }

    /**
     * Runs when the user refuses the storage permission; sharing does not start.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun showDeniedPermission() {
        Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs when the user has chosen never to be asked again; only a toast is shown.
     */
    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun showNeverAskAgain() {
        Toast.makeText(this, R.string.permission_never_task, Toast.LENGTH_SHORT).show()
    }

    /**
     * Passes the result to the PermissionsDispatcher helper, which calls shareNewsImage or one of
     * the two handlers above.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    //Companion-
    companion object {

        /**
         * Builds an intent carrying only the news id, so no preload image or postponed transition
         * is used.
         */
        fun newIntent(context: Context, newsId: String):Intent {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.NewsId",newsId)
            return intent
        }

        /**
         * Also passes the header image URL, which makes the activity preload it and postpone the
         * enter transition.
         */
        fun newIntent(context: Context, newsId: String, imageUrl:String):Intent {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.NewsId",newsId)
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.imageId",imageUrl)
            return intent
        }

    }

}
