/*
 * Shows a bet banner as a web page inside a WebView and reports taps on it to an optional
 * listener. bind hands the BetBanner to drawAdBets, which builds the WebView on first use, loads
 * the banner URL when it changed, puts the WebView into the item's container and registers this
 * holder as its touch listener. A finger lift in onTouch queues a delayed message on the handler,
 * and handleMessage then passes the most recently bound betBanner to the listener. The click
 * therefore reports whatever item was bound when the message runs, not when the touch happened.
 */
package com.norvevik.besoccer.app.match_detail.info.view.adapters.viewholders

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.home.callbacks.BetBannerOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.BetBanner

class BetBannerViewHolder(
        parentView: ViewGroup,
        private val bannerOnClickListener: BetBannerOnClickListener?
) : BaseViewHolder(parentView, R.layout.ad_bets_item), View.OnTouchListener, Handler.Callback {

    private val context : Context = parentView.context
    private var webViewAds: WebView? = null
    /**
     * Built with this holder as its Callback on the looper of the constructing thread, so queued
     * messages arrive in handleMessage.
     */
    private val handler = Handler(this)
    private var betBanner: BetBanner? = null

    companion object {
        private const val CLICK_ON_WEBVIEW: Int = 1
        /**
         * Serves as the WebView's view id, as the key for finding it inside the container, and as
         * the filter for touches in onTouch.
         */
        private const val ADSBETID: Int = 2001
    }

    override fun bind(item: GenericItem) {
        drawAdBets(item as BetBanner)
    }

    private fun drawAdBets(item: BetBanner) {
        // Computed before betBanner is overwritten, so it compares the new URL with the previously
        // bound one. For example, binding "A" and then "A" again skips the reload, while a later
        // "B" reloads.
        val needsLoad = webViewAds == null || betBanner?.banner != item.banner
        betBanner = item
        // The WebView is built only on the first bind of this holder. Later binds reuse it and
        // reload only when the item's banner URL differs.
        if (webViewAds == null) {
            webViewAds = WebView(context)
            webViewAds!!.id = ADSBETID
            webViewAds!!.webViewClient = WebViewClient()
            val webSettings = webViewAds!!.settings
            webSettings.javaScriptEnabled = true
        }
        if (needsLoad) {
            webViewAds!!.loadUrl(item.banner)
        }
        // The container is cleared only when it does not already hold the WebView, so a rebind
        // keeps the same WebView and does not add it twice.
        if (itemView.findViewById<LinearLayout>(R.id.betBannerLinearLayoutAds).findViewById<View>(ADSBETID) == null) {
            itemView.findViewById<LinearLayout>(R.id.betBannerLinearLayoutAds).removeAllViews()
            itemView.findViewById<LinearLayout>(R.id.betBannerLinearLayoutAds).addView(webViewAds)
        }
        // Listener
        webViewAds!!.setOnTouchListener(this)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == CLICK_ON_WEBVIEW) {
            // betBanner is assigned in drawAdBets before the WebView gets this listener, so a
            // touch-driven message comes only after a bind.
            bannerOnClickListener?.onBetBannerClicked(betBanner!!)
            return true
        }
        return false
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == ADSBETID) {
            when (event.action) {
                // Each finger lift queues its own message after 200 ms, so two quick taps produce
                // two callbacks.
                MotionEvent.ACTION_UP -> handler.sendEmptyMessageDelayed(CLICK_ON_WEBVIEW, 200)
            }
        }
        // Returning false lets the WebView still handle the touch itself, for scrolling and for
        // taps inside the page.
        return false
    }
}
