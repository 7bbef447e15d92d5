/*
 * Shows a web page in an alert dialog that has one close button. newInstance puts the address in
 * the arguments, and onCreate reads it back and inflates the layout holding the WebView.
 * onCreateDialog then sets up that WebView, loads the address and places the view in the dialog,
 * so onCreate must run first.
 */
package com.norvevik.besoccer.app.quiz_game.questions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norvevik.besoccer.app.R

class LegalAdviceDialog : DialogFragment() {

    /**
     * Read from the arguments in onCreate and loaded by bindDataViews.
     */
    var url: String? = null

    var ladWebview: WebView? = null
    var mContentView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getBundleParams()
        // Inflated with no parent because setView in onCreateDialog makes the dialog its
        // container.
        mContentView = LayoutInflater.from(activity).inflate(R.layout.legal_advice_dialog, null)
        ladWebview = mContentView!!.findViewById(R.id.lad_wb_webview)
    }

    private fun getBundleParams() {
        url = arguments?.getString(URL_BUNDLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs on every dialog build, so each build clears the cache and reloads the page.
        bindDataViews()

        return AlertDialog.Builder(requireActivity())
            .setNegativeButton(resources.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
            .setView(mContentView)
            .create()
    }

    private fun bindDataViews() {
        // Scripts are on and all zoom is off, while overview mode with a wide viewport fits the
        // page width to the dialog.
        ladWebview?.settings?.javaScriptEnabled = true
        ladWebview?.settings?.loadWithOverviewMode = true
        ladWebview?.settings?.useWideViewPort = true
        ladWebview?.settings?.setSupportZoom(false)
        ladWebview?.settings?.displayZoomControls = false
        ladWebview?.settings?.builtInZoomControls = false
        ladWebview?.clearCache(true)
        ladWebview?.settings?.userAgentString = "Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36"
        ladWebview?.webChromeClient = WebChromeClient()
        ladWebview?.loadUrl(url)
    }

    companion object {
        /**
         * newInstance and getBundleParams must share this key, or url stays null.
         */
        private const val URL_BUNDLE = "com.cdbajadjoz.besoccer.app.extras.url"

        fun newInstance(url: String?): LegalAdviceDialog {
            val args = Bundle()
            val instance = LegalAdviceDialog()

            args.putString(URL_BUNDLE, url)
            instance.arguments = args
            return instance
        }
    }
}
