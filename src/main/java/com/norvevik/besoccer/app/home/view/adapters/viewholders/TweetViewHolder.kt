/*
 * Binds a tweet card. It shows a play overlay for one media type, loads an optional media image,
 * renders the body as HTML with tappable links, and sends taps on the card to an optional
 * TwitterOnClickListener with the whole tweet. The media step also sets the body's alignment and
 * line cap, so the text layout depends on whether an image is present.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.TwitterOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.CustomTweet

class TweetViewHolder(parentView: ViewGroup, private val twitterOnClickListener: TwitterOnClickListener?)
    : BaseViewHolder(parentView, R.layout.home_twitter_item) {

    private val context = parentView.context

    /**
     * The cast throws ClassCastException for any other GenericItem type.
     */
    override fun bind(item: GenericItem) {
        val tweet = item as CustomTweet
        // media_type!! throws when it is null, and only a value of 2 shows the play overlay, while
        // any other value removes it.
        if(tweet.media_type!!.toInt()== 2)
            itemView.findViewById<ImageView>(R.id.home_iv_play).visibility = View.VISIBLE
        else
            itemView.findViewById<ImageView>(R.id.home_iv_play).visibility = View.GONE

        // With media, the body is start-aligned and capped at 4 lines next to the image. Without
        // it, the image is GONE and the body is centred with up to 9 lines.
        if(tweet.media_url.isNullOrEmpty().not() && tweet.media_url!!.equals("",true).not()) {
            itemView.findViewById<ImageView>(R.id.home_twitter_iv_image).visibility = View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.home_twitter_tv_body).gravity = Gravity.START
            itemView.findViewById<AppCompatTextView>(R.id.home_twitter_tv_body).maxLines = 4
            val loader : RFImageLoader = RFImageLoader()
            loader.displayImage(context,tweet.media_url ?: "", itemView.findViewById(R.id.home_twitter_iv_image))
        }else{
            itemView.findViewById<ImageView>(R.id.home_twitter_iv_image).visibility = View.GONE
            itemView.findViewById<AppCompatTextView>(R.id.home_twitter_tv_body).gravity = Gravity.CENTER
            itemView.findViewById<AppCompatTextView>(R.id.home_twitter_tv_body).maxLines = 9
        }

        // A null body becomes "" so that Html.fromHtml always gets a non-null string.
        val body = tweet.body ?: ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemView.findViewById<AppCompatTextView>(R.id.home_twitter_tv_body).text = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.home_twitter_tv_body).text = Html.fromHtml(body)
        }
        // Without LinkMovementMethod, link spans from the HTML would show but not respond to taps.
        itemView.findViewById<AppCompatTextView>(R.id.home_twitter_tv_body).movementMethod = LinkMovementMethod.getInstance()
        // The whole card's tap passes the full CustomTweet, and a null listener makes the tap do
        // nothing.
        itemView.findViewById<ConstraintLayout>(R.id.tweet_card).setOnClickListener { twitterOnClickListener?.onTweetClicked(tweet) }
    }
}
