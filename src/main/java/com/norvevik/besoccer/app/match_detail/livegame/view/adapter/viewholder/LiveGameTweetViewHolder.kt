/*
 * Fills one tweet row with a relative age label taken from the tweet date, an optional media
 * image, and an HTML body with clickable links. On every bind, each of these areas sets its
 * visibility or content, so a recycled row does not show an earlier tweet's image or age.
 */
package com.norvevik.besoccer.app.match_detail.livegame.view.adapter.viewholder

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.TwitterOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.CustomTweet
import com.norvevik.besoccer.app.models.home.LiveTweet
import com.norvevik.besoccer.app.utils.timeBetweenDates

class LiveGameTweetViewHolder(
    parentView: ViewGroup,
    private val twitterOnClickListener: TwitterOnClickListener?
) :
    BaseViewHolder(parentView, R.layout.tweet_live_item) {

    private val context = parentView.context
    private val imageOptions: RFDisplayImageOptions

    override fun bind(item: GenericItem) {
        val liveGame = item as LiveTweet
        // A null date skips the call and leaves timeBetween null, which hides the label below.
        val timeBetween = liveGame.date
            ?.timeBetweenDates(context.resources, "yyy/MM/dd HH:mm:ss")

        // An empty result is treated like null. The label is made INVISIBLE rather than GONE, so
        // it keeps its space in the layout.
        if (timeBetween != null && !timeBetween.equals("", ignoreCase = true)) {
            itemView.findViewById<TextView>(R.id.live_tv_minute).visibility = View.VISIBLE

            val time = if (liveGame.date == null) {
                ""
            } else {
                context.resources.getString(R.string.since_time, timeBetween)
            }
            itemView.findViewById<TextView>(R.id.live_tv_minute).text = time
        } else {
            itemView.findViewById<TextView>(R.id.live_tv_minute).visibility = View.INVISIBLE
        }

        if (liveGame.media_url != null && !liveGame.media_url.equals("", ignoreCase = true)) {
            itemView.findViewById<View>(R.id.live_iv_image).visibility = View.VISIBLE
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(
                context, liveGame.media_url,
                itemView.findViewById(R.id.live_iv_image) as ImageView, imageOptions
            )
        } else {
            // GONE, unlike the minute label, means the image takes no space when a tweet has no
            // media.
            itemView.findViewById<View>(R.id.live_iv_image).visibility = View.GONE
        }

        val text = liveGame.body ?: ""

        // Html.fromHtml with a flags argument exists from API 24, and older devices use the
        // one-argument form. A null body becomes empty text.
        if (Build.VERSION.SDK_INT >= 24) {
            itemView.findViewById<TextView>(R.id.live_tv_body).text =
                Html.fromHtml(text, 0)
        } else {
            @Suppress("DEPRECATION")
            itemView.findViewById<TextView>(R.id.live_tv_body).text =
                Html.fromHtml(text)
        }

        // Without LinkMovementMethod, links produced from the HTML would not respond to taps.
        itemView.findViewById<TextView>(R.id.live_tv_body).movementMethod =
            LinkMovementMethod.getInstance()

        // The listener is set again on every bind, so a tap reports the tweet currently bound,
        // wrapped in a CustomTweet.
        itemView.findViewById<ConstraintLayout>(R.id.tweet_card)
            .setOnClickListener { twitterOnClickListener?.onTweetClicked(CustomTweet(liveGame)) }
    }

    init {
        imageOptions = RFDisplayImageOptions(R.drawable.nofoto_team)
    }
}
