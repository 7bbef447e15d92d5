/*
 * Shows one club web page in a WebView inside a toolbar screen. A caller starts it with one of two
 * intents: a section type from the WEB_TYPE constants, or an explicit URL with a title.
 * getBundleArguments copies the extras into the three fields, and onCreate reads them to pick the
 * toolbar title and, through getSectionUrlByType, the page to load. Page addresses come from
 * MyApplication.appConfig. Links tapped inside the page are passed to other apps, and a progress
 * bar is shown while a page loads.
 */
package com.norvevik.besoccer.app.club_web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.MyApplication
import kotlinx.android.synthetic.main.activity_club.*

class ClubWebActivity : BaseActivity()
{
    // NO_WEB_TYPE (-1) marks the explicit-URL case, in which getSectionUrlByType returns mWebUrl
    // instead of a configured section address.
    private var mWebType: Int = NO_WEB_TYPE
    private var mWebUrl: String? = null
    private var mTitle: String? = null

    companion object
    {
        private const val NO_WEB_TYPE = -1

        // Returned for every type, including the explicit-URL case, whenever
        // MyApplication.appConfig is null.
        private const val URL_HOME_CLUB = "https://www.football-club.example/"

        private const val EXTRA_WEB_TYPE = "com.cdbajadjoz.besoccer.app.extras.Type"
        private const val EXTRA_WEB_URL = "com.cdbajadjoz.besoccer.app.extras.url"
        private const val EXTRA_TITLE = "com.cdbajadjoz.besoccer.app.extras.title"

        private const val USER_AGENT = "Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36"

        private const val WEB_TYPE_FOUNDATION = 0
        private const val WEB_TYPE_SCHOOL = 1
        private const val WEB_TYPE_FUTBOLBASE = 2
        private const val WEB_TYPE_SHOP = 3
        private const val WEB_TYPE_CONTACTS = 4
        private const val WEB_TYPE_GALLERY = 5

        // Sets no URL or title extras, so both fields stay null and the toolbar title comes from
        // getTitleByType.
        fun newIntent(context: Context, webType: Int): Intent
        {
            return Intent(context, ClubWebActivity::class.java).apply {
                putExtra(EXTRA_WEB_TYPE, webType)
            }
        }

        // Sets no type extra, so mWebType falls back to NO_WEB_TYPE. If webUrl is left null and
        // appConfig exists, the URL is null and nothing is loaded.
        fun newIntent(context: Context, webUrl: String?=null, title: String): Intent
        {
            return Intent(context, ClubWebActivity::class.java).apply {
                putExtra(EXTRA_WEB_URL, webUrl)
                putExtra(EXTRA_TITLE, title)
            }
        }
    }

    override fun getLayoutResId(): Int
    {
        return R.layout.activity_club
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        // An explicit title takes priority. Otherwise the type picks one, for example type 3 gives
        // R.string.shop_online and NO_WEB_TYPE gives R.string.club.
        title = mTitle ?: getTitleByType(mWebType)

        initWebView()
    }

    override fun getBundleArguments(extras: Bundle?)
    {
        // getInt returns the default -1 when the key is absent, but the !! throws if the activity
        // was started with no extras at all.
        mWebType = extras?.getInt(EXTRA_WEB_TYPE, NO_WEB_TYPE)!!
        mWebUrl = extras?.getString(EXTRA_WEB_URL, null)
        mTitle = extras?.getString(EXTRA_TITLE, null)
    }

    private fun initWebView()
    {
        // All settings and clients are set before loadUrl at the end of this method, so the first
        // page already uses them.
        clubWebView?.settings?.javaScriptEnabled = true
        clubWebView?.settings?.loadWithOverviewMode = true
        clubWebView?.settings?.useWideViewPort = true
        clubWebView?.settings?.setSupportZoom(false)
        clubWebView?.settings?.displayZoomControls = false
        clubWebView?.settings?.builtInZoomControls = false

        clubWebView.settings.userAgentString = USER_AGENT

        clubWebView.webViewClient = object : WebViewClient()
        {

            // Every link is handed to an outside app instead of loading in this view
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
            {

                // Returning true stops the WebView from loading the link itself. A null request or
                // URL falls back to the default handling.
                return if (request != null && request.url != null)
                {
                    try {
                    // Schemes are matched by prefix: mailto opens a send screen, tel opens the
                    // dialer, and everything else, including http, goes to ACTION_VIEW.
                    if (request.url.toString().startsWith("mailto:"))
                    {
                        val i = Intent(Intent.ACTION_SENDTO, request.url)
                        startActivity(i)
                    }
                    else if (request.url.toString().startsWith("tel:"))
                    {
                        val i = Intent(Intent.ACTION_DIAL, request.url)
                        startActivity(i)
                    }
                    else
                    {
                        val i = Intent(Intent.ACTION_VIEW, request.url)
                        startActivity(i)
                    }
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link; stay on the current page.
                    }
                    // True is returned even when no app handled the link, so the current page
                    // stays in place.
                    true
                }
                else
                    super.shouldOverrideUrlLoading(view, request)

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
            {
                super.onPageStarted(view, url, favicon)
                // Paired with onPageFinished, which hides the bar again.
                cluvPbLoading.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?)
            {
                super.onPageFinished(view, url)
                cluvPbLoading.visibility = View.GONE
            }
        }

        // A null result loads nothing. The empty string from an unknown type is not null, so it is
        // still passed to loadUrl.
        var url: String? = getSectionUrlByType(mWebType)

        clubWebView.webChromeClient = WebChromeClient()
        if (url != null)
            clubWebView.loadUrl(url)
    }

    private fun getSectionUrlByType(mWebType: Int): String?
    {
        val appConfig = MyApplication.appConfig
        return if (appConfig != null)
        {
            when (mWebType)
            {
                NO_WEB_TYPE -> mWebUrl
                // Only the foundation address gets the language query. For example, a
                // fundacion_url of A and an sLang of en give A?lang=en.
                WEB_TYPE_FOUNDATION -> "${appConfig.fundacion_url}?lang=${MyApplication.sLang}"
                WEB_TYPE_SCHOOL -> appConfig.club_school
                WEB_TYPE_FUTBOLBASE -> appConfig.futbolbase_url
                WEB_TYPE_SHOP -> appConfig.club_shop
                WEB_TYPE_CONTACTS -> appConfig.contact_link
                WEB_TYPE_GALLERY -> appConfig.club_gallery
                else ->
                {
                    ""
                }
            }
        }
        else
            URL_HOME_CLUB

    }

    // The parameter shadows the mWebType field, and onCreate passes that field in.
    private fun getTitleByType(mWebType: Int): String
    {
        return when (mWebType)
        {
            WEB_TYPE_FOUNDATION -> resources.getString(R.string.foundation)
            WEB_TYPE_SCHOOL -> resources.getString(R.string.school)
            WEB_TYPE_FUTBOLBASE -> resources.getString(R.string.futbol_base)
            WEB_TYPE_SHOP -> resources.getString(R.string.shop_online)
            WEB_TYPE_CONTACTS -> resources.getString(R.string.profile_contacs)
            WEB_TYPE_GALLERY -> resources.getString(R.string.gallery)
            else ->
            {
                resources.getString(R.string.club)
            }
        }
    }

}
