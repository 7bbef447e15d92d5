/*
 * Binds a social post into a list cell: it renders the post text as HTML, picks a network icon and
 * tap action from the post type, and shows how long ago the post was published. bind casts the
 * item, then calls bindTitle, bindCorrectSocialNetwork and setPublicationPost in turn, and each
 * helper only touches its own views. Every branch sets its view's visibility, and every branch of
 * the network step sets or clears the cell's click listener, so a recycled cell does not show or
 * act on an earlier post's data. A tap on the cell passes the post URL to the SocialListener given
 * at construction.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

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
import com.norvevik.besoccer.app.home.callbacks.SocialListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.SocialPost
import com.norvevik.besoccer.app.utils.getDateLocalTimeZone
import com.norvevik.besoccer.app.utils.timeBetweenDates

class SocialTextPostViewHolder(parentView: ViewGroup, private val listener: SocialListener)
    : BaseViewHolder(parentView, R.layout.social_text_post_item) {

    /**
     * Taken once from the parent and reused on every bind for drawables, strings and resources.
     */
    private val context = parentView.context

    override fun bind(item: GenericItem) {
        // The cast throws ClassCastException if the adapter routes any other GenericItem type to
        // this holder.
        bindSocialPost(item as SocialPost)
    }

    private fun bindSocialPost(socialPost: SocialPost) {
        bindTitle(socialPost)
        // type!! throws NullPointerException for a post without a type, but url may be null
        // because bindCorrectSocialNetwork handles that.
        bindCorrectSocialNetwork(socialPost.type!!, socialPost.url)
        setPublicationPost(socialPost)
    }

    // 1 = Facebook, 2 = Twitter, 3 = Instagram, 4 = YouTube
    private fun bindCorrectSocialNetwork(socialNetwork: Int, url: String?) {
        // The safe call with == true is false for both null and "", so either case goes to the
        // hiding branch, and inside it url is smart-cast to a non-null String.
        if (url?.isNotEmpty() == true) {

            // Set once before the when, so the known-network branches don't repeat it and only the
            // else branch has to undo it.
            itemView.findViewById<ImageView>(R.id.socialButton).visibility = View.VISIBLE

            when(socialNetwork){
                1-> {
                    // For example, type 1 with url "x" shows the Facebook icon, and a tap anywhere
                    // on the cell background calls onFacebookClick("x").
                    itemView.findViewById<ImageView>(R.id.socialButton).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_soc_facebook))
                    if(url.isNotEmpty())
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener { listener.onFacebookClick(url) }
                    else itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener(null)
                }
                2->{
                    itemView.findViewById<ImageView>(R.id.socialButton).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_soc_twitter))
                    if(url.isNotEmpty())
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener { listener.onTwitterClick(url) }
                    else itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener(null)
                }
                3->{
                    itemView.findViewById<ImageView>(R.id.socialButton).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_soc_instagram))
                    if(url.isNotEmpty())
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener { listener.onInstagramClick(url) }
                    else itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener(null)
                }
                4->{
                    itemView.findViewById<ImageView>(R.id.socialButton).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_soc_youtube))
                    if(url.isNotEmpty())
                        itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener { listener.onYoutubeClick(url) }
                    else itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener(null)
                }
                else->{
                    // INVISIBLE keeps the button's space in the layout, unlike GONE, and clearing
                    // the listener stops a recycled cell from opening an older post's URL.
                    itemView.findViewById<ImageView>(R.id.socialButton).visibility = View.INVISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener(null)
                }
            }
        }else{
            itemView.findViewById<ImageView>(R.id.socialButton).visibility = View.INVISIBLE
            // The same reset as an unknown type, used when the URL is null or empty.
            itemView.findViewById<ConstraintLayout>(R.id.cellBg).setOnClickListener(null)
        }
    }

    private fun setPublicationPost(socialPost: SocialPost) {
        // A null or empty date collapses the time view so it takes no space.
        if(socialPost.date.isNullOrEmpty()){
            itemView.findViewById<TextView>(R.id.time).visibility = View.GONE
        }else{
            itemView.findViewById<TextView>(R.id.time).visibility = View.VISIBLE
            // The !! cannot throw here because of the null check above, and the same pattern
            // string is passed to both helpers.
            val pastDate = getDateLocalTimeZone(socialPost.date!!, "yyy-MM-dd HH:mm:ss")
            val timeFormated = timeBetweenDates(pastDate, context.resources, "yyy-MM-dd HH:mm:ss")
            // The computed interval becomes the format argument of the time_ago string resource.
            itemView.findViewById<TextView>(R.id.time).text = context.getString(R.string.time_ago, timeFormated)
        }
    }

    private fun bindTitle(socialPost: SocialPost) {
        // A null or empty text collapses the title, just as a missing date does.
        if(socialPost.text.isNullOrEmpty()){
            itemView.findViewById<TextView>(R.id.title).visibility = View.GONE
        }else{
            itemView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            // From API 24 (N) the overload that takes flags is used, with legacy mode; older
            // versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemView.findViewById<TextView>(R.id.title).text = Html.fromHtml(socialPost.text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                itemView.findViewById<TextView>(R.id.title).text = Html.fromHtml(socialPost.text)
            }
        }
    }

}
