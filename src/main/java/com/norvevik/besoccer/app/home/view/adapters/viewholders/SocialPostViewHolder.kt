/*
 * Binds one SocialPost into the social_post_item layout: an HTML title, an image, a play button
 * chosen by mediaType, a social network icon with a click on the whole cell, and a relative
 * publication time. bind casts the item and hands it to bindSocialPost, which calls the title,
 * image, play button, network and time steps in that order; none of these steps depends on
 * another. Each step sets a view's visibility or click handler in both directions, so a recycled
 * holder does not keep what an earlier post showed. All clicks go to the shared SocialListener
 * given by the adapter.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.SocialListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.SocialPost
import com.norvevik.besoccer.app.utils.getDateLocalTimeZone
import com.norvevik.besoccer.app.utils.timeBetweenDates

class SocialPostViewHolder(
        parentView: ViewGroup,
        private val listener: SocialListener
) : BaseViewHolder(parentView, R.layout.social_post_item) {

    /**
     * Taken from the parent once and used for drawables, strings and image loading in every bind.
     */
    private val context: Context = parentView.context

    /**
     * The item must be a SocialPost; any other GenericItem makes the cast throw
     * ClassCastException.
     */
    override fun bind(item: GenericItem) {
        item.let {
            bindSocialPost(it as SocialPost)
        }
    }

    private fun bindSocialPost(socialPost: SocialPost) {

        bindTitle(socialPost)

        bindImage(socialPost)

        // Only value 2 shows the play button. A null or other mediaType hides it.
        socialPost.mediaType.let {
            when (it) {
                1 -> {
                    itemView.findViewById<ImageView>(R.id.playButton).apply {
                        visibility = View.GONE
                    }
                }
                2 -> {
                    itemView.findViewById<ImageView>(R.id.playButton).apply {
                        visibility = View.VISIBLE
                    }
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.playButton).apply {
                        visibility = View.GONE
                    }
                }
            }
        }

        // type must be non-null, because the !! throws NullPointerException when it is null; url
        // may be null and is checked inside.
        bindCorrectSocialNetwork(socialPost.type!!, socialPost.url)

        setPublicationPost(socialPost)
    }

    /**
     * Maps the type code to an icon and a listener callback: 1 facebook, 2 twitter, 3 instagram, 4
     * youtube. For example, type 3 with a non-empty url shows the instagram icon, and a tap
     * anywhere on cellBg calls onInstagramClick(url). An unknown code such as 7 hides the icon and
     * clears the cell's click handler.
     */
    private fun bindCorrectSocialNetwork(socialNetwork: Int, url: String?) {
        if (url != null && url.isNotEmpty()) {
            itemView.findViewById<ImageView>(R.id.socialButton).apply {
                // The icon is made visible before the when, so a holder hidden by an earlier bind
                // shows it again; the else branch below hides it once more for unknown codes.
                visibility = View.VISIBLE
            }
            when (socialNetwork) {
                1 -> {
                    itemView.findViewById<ImageView>(R.id.socialButton).apply {
                        setImageDrawable(ContextCompat.getDrawable(context,
                                R.drawable.ic_soc_facebook_c))
                    }
                    if (url.isNotEmpty()) {
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                            setOnClickListener {
                                // url is smart-cast to a non-null String here, so the listener
                                // always receives the checked value.
                                listener.onFacebookClick(url)
                            }
                        }
                    } else {
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                            setOnClickListener(null)
                        }
                    }
                }
                2 -> {
                    itemView.findViewById<ImageView>(R.id.socialButton).apply {
                        setImageDrawable(ContextCompat.getDrawable(context,
                                R.drawable.ic_soc_twitter_c))
                    }
                    if (url.isNotEmpty()) {
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                            setOnClickListener {
                                listener.onTwitterClick(url)
                            }
                        }
                    } else {
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                            setOnClickListener(null)
                        }
                    }
                }
                3 -> {
                    itemView.findViewById<ImageView>(R.id.socialButton).apply {
                        setImageDrawable(ContextCompat.getDrawable(context,
                                R.drawable.ic_soc_instagram_c))
                    }
                    if (url.isNotEmpty()) {
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                            setOnClickListener {
                                listener.onInstagramClick(url)
                            }
                        }
                    } else {
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                            setOnClickListener(null)
                        }
                    }
                }
                4 -> {
                    itemView.findViewById<ImageView>(R.id.socialButton).apply {
                        setImageDrawable(ContextCompat.getDrawable(context,
                                R.drawable.ic_soc_youtube_c))
                    }
                    if (url.isNotEmpty()) {
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                            setOnClickListener {
                                listener.onYoutubeClick(url)
                            }
                        }
                    } else {
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                            setOnClickListener(null)
                        }
                    }
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.socialButton).apply {
                        visibility = View.GONE
                    }
                    itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                        setOnClickListener(null)
                    }
                }
            }
        } else {
            // With a null or empty url the icon is hidden and cellBg drops any click handler left
            // from a previous bind.
            itemView.findViewById<ImageView>(R.id.socialButton).apply {
                visibility = View.GONE
            }
            itemView.findViewById<ConstraintLayout>(R.id.cellBg).apply {
                setOnClickListener(null)
            }
        }
    }

    private fun setPublicationPost(socialPost: SocialPost) {
        // The label is shown only for a non-null, non-empty date; every other case ends with the
        // label hidden.
        if (socialPost.date != null && socialPost.date!!.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.time).apply {
                visibility = View.VISIBLE
            }
            // The date string is turned into local time and then into elapsed-time text, and both
            // calls are given the same pattern string.
            val date = getDateLocalTimeZone(
                    socialPost.date!!,
                    "yyy-MM-dd HH:mm:ss"
            )
            val timeAgo = timeBetweenDates(date,
                    context.resources,
                    "yyy-MM-dd HH:mm:ss")
            // An empty result hides the label.
            if (timeAgo != "") {
                // The elapsed text fills the time_ago string resource, so the wording around it
                // comes from resources.
                itemView.findViewById<TextView>(R.id.time).text = context
                        .getString(R.string.time_ago, timeAgo)
            } else {
                itemView.findViewById<TextView>(R.id.time).visibility = View.GONE
            }
        } else {
            itemView.findViewById<TextView>(R.id.time).apply {
                visibility = View.GONE
            }
        }
    }

    private fun bindImage(socialPost: SocialPost) {
        // A new loader is created on every bind.
        val imageLoader = RFImageLoader()
        socialPost.img.let {
            imageLoader.displayImage(
                    context,
                    it,
                    itemView.findViewById(R.id.socialImage),
                    RFDisplayImageOptions(R.drawable.nofoto_team)
            )
        }
    }

    private fun bindTitle(socialPost: SocialPost) {
        // A null or empty text hides the title instead of showing an empty line.
        if (socialPost.text != null && socialPost.text!!.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.title).apply {
                visibility = View.VISIBLE
                // From API 24 the text is parsed as HTML with FROM_HTML_MODE_LEGACY; older
                // versions use the one-argument overload, which is deprecated, hence the
                // suppression.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text = Html.fromHtml(socialPost.text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    text = Html.fromHtml(socialPost.text)
                }
            }
        } else {
            itemView.findViewById<TextView>(R.id.title).apply {
                visibility = View.GONE
            }
        }
    }
}
