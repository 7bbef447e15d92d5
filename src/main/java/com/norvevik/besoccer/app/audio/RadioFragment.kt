/*
 * Radio screen that plays a stream through a MediaBrowserHelper bound to MusicService and shows a
 * programmes web page. The helper is created in onViewCreated, started and stopped in onStart and
 * onStop, and dropped in onDestroyView. MediaBrowserListener turns playback state and metadata
 * updates into AudioContract.View calls. The playback flags live in the companion object, so all
 * instances share them and they outlive one view. The single action button pauses, resumes or
 * starts the stream depending on whether the service's current media is this radio.
 */
package com.norvevik.besoccer.app.audio

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.audio.MediaBrowserHelper
import com.norvevik.besoccer.app.app_core.audio.MusicService

/**
 * Radio Fragment
 * A fragment that contains an Emisira's radio streaming
 */
class RadioFragment : BaseFragment(), AudioContract.View {

    override fun getLayoutId(): Int {
        return R.layout.home_fragment_radio
    }

    companion object {
        fun newInstance(): RadioFragment = RadioFragment()

        /**
         * Sent as the id extra when playback starts, and compared case-insensitively with the
         * service's media id to tell whether the service holds this radio.
         */
        private const val RADIO_ID = "radio_badajoz_id_1001"
        private var streamingUrl : String? = null

        private var mMediaBrowserHelper: MediaBrowserHelper? = null

        /**
         * Updated only by state changes that arrive while the service's media is this radio.
         */
        private var mIsPlaying = false
        /**
         * Set from each metadata update, and also set to true on the first tap before any metadata
         * arrives.
         */
        private var isCurrentMediaOnService = false
    }

    private class MediaBrowserListener(private val view: AudioContract.View) : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {

            // Buffering only shows the loading bar and leaves the button as it is. Every other
            // state, including a null one, shows the button and hides the bar.
            if(state?.state == PlaybackStateCompat.STATE_BUFFERING){
                view.showLoading(true)
            }else{
                view.showButtonAction()
                view.showLoading(false)
                if(!isCurrentMediaOnService){//Con esto hacemos que al volver a la app, por ejemplo cuando haga el onStart despues de un onStop, vuelva a mostrar el boton de audio
                    view.showAudioButton(R.drawable.media_radio_play_of)
                    view.setDirectView(false)
                }else{
                    // A null state counts as not playing, so the play icon is shown.
                    mIsPlaying = state?.state == PlaybackStateCompat.STATE_PLAYING
                    if (mIsPlaying) {
                        view.showAudioButton(R.drawable.media_radio_pause_of)
                        view.setDirectView(true)
                    } else {
                        view.showAudioButton(R.drawable.media_radio_play_of)
                        view.setDirectView(false)
                    }
                }
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            val currentMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            // Null metadata or a missing media id counts as another media.
            isCurrentMediaOnService = currentMediaId != null && currentMediaId.equals(RADIO_ID, true)
        }
    }

    /**
     * Set here so the URL exists before the click handler in onViewCreated can pass it to
     * playFromUri. The system property club.radio.url, where set, takes the place of the address.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streamingUrl = System.getProperty("club.radio.url", "https://radio.example/stream")
    }

    override fun onStart() {
        super.onStart()
        mMediaBrowserHelper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mMediaBrowserHelper?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mMediaBrowserHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before onStart runs, so onStart starts the helper for this view with the
        // listener already registered.
        mMediaBrowserHelper = MediaBrowserHelper(requireContext(), MusicService::class.java)
        mMediaBrowserHelper?.registerCallback(MediaBrowserListener(this))
        requireView().findViewById<ImageView>(R.id.audioIvAction).setOnClickListener {
                // Example: after the first tap the flag is true, but mIsPlaying stays false until
                // a PLAYING state arrives, so a second tap before then calls play() instead of
                // starting the stream again.
                if (mIsPlaying && isCurrentMediaOnService){
                    mMediaBrowserHelper?.transportControls?.pause()
                }else if(isCurrentMediaOnService){
                    mMediaBrowserHelper?.getTransportControls()?.play()
                }else{
                    // Set ahead of the metadata so the state updates that follow are treated as
                    // this radio's.
                    isCurrentMediaOnService = true
                    mMediaBrowserHelper?.transportControls?.playFromUri(Uri.parse(streamingUrl), getaExtraMetadataForRadioStreaming())
                }
            }

        initWebView()
    }

    private fun initWebView() {
        // JavaScript on, the page fitted to the screen width, and zoom and its controls off.
        requireView().findViewById<WebView>(R.id.clubWebView)?.settings?.javaScriptEnabled = true

        requireView().findViewById<WebView>(R.id.clubWebView)?.settings?.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.clubWebView)?.settings?.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.clubWebView)?.settings?.setSupportZoom(false)
        requireView().findViewById<WebView>(R.id.clubWebView)?.settings?.displayZoomControls = false
        requireView().findViewById<WebView>(R.id.clubWebView)?.settings?.builtInZoomControls = false
        // Lets an https page load http resources.
        requireView().findViewById<WebView>(R.id.clubWebView)?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // A fixed user-agent string replaces the WebView default for this page.
        requireView().findViewById<WebView>(R.id.clubWebView).settings.userAgentString = "Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36"

        requireView().findViewById<WebView>(R.id.clubWebView).webViewClient = object : WebViewClient(){
            // Any request with a URL is handed to ACTION_VIEW and kept out of this WebView.
            // A URL that no app handles is ignored.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if(request?.url != null ){
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW,request.url))
                    } catch (e: ActivityNotFoundException) {
                        // No app handles this URL.
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
            // Page loading drives the same progress bar as stream buffering.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoading(true)
                super.onPageStarted(view, url, favicon)
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                showLoading(false)
                super.onPageFinished(view, url)
            }
        }

        requireView().findViewById<WebView>(R.id.clubWebView).loadUrl("https://apps.example/media/projects_img/club/webview/webview_programmes_list.php")
    }

    override fun showLoading(showLoading: Boolean) {
        // When the layout has no such bar, its visibility is left alone.
        if( requireView().findViewById<ProgressBar>(R.id.progressBar) != null){
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (showLoading) View.VISIBLE else View.GONE
        }
    }
    override fun showButtonAction() {
        if (requireView().findViewById<ImageView>(R.id.audioIvAction) != null){
            requireView().findViewById<ImageView>(R.id.audioIvAction).visibility = View.VISIBLE
        }
    }
    override fun hideButtonAction() {
        if (requireView().findViewById<ImageView>(R.id.audioIvAction) != null){
            requireView().findViewById<ImageView>(R.id.audioIvAction).visibility = View.GONE
        }
    }
    override fun showAudioButton(idResource: Int) {
        requireView().findViewById<ImageView>(R.id.audioIvAction).setImageResource(idResource)
    }

    override fun setDirectView(isPlayingRadio: Boolean) {
        if(isPlayingRadio){
            requireView().findViewById<TextView>(R.id.direct).visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the label's space so the layout does not shift.
            requireView().findViewById<TextView>(R.id.direct).visibility = View.INVISIBLE
        }
    }

    override fun setCurrentMediaOnService(isCurrentMediaOnService: Boolean) {
        // Writes the companion flag, which every instance and the listener share.
        Companion.isCurrentMediaOnService = isCurrentMediaOnService
    }

    /**
     * The id extra carries RADIO_ID, the same value onMetadataChanged compares against. The title
     * and subtitle come from string resources.
     */
    private fun getaExtraMetadataForRadioStreaming() = Bundle().apply {
        //Like shareTrack
        putString("com.cdbajadjoz.besoccer.app.extras.id", RADIO_ID)
        putString("com.cdbajadjoz.besoccer.app.extras.title", resources.getString(R.string.radio_name))
        putString("com.cdbajadjoz.besoccer.app.extras.subtitle", resources.getString(R.string.app_name))
    }
}
