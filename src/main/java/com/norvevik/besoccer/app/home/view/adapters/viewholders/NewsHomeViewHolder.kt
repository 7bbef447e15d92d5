/*
 * Binds a home-screen News item into a row: it loads the article image or a placeholder, then
 * fills the source, relative date and title texts, and wires a card click to the listener. bind
 * ignores items that are not News. The bound item is stored in news, so a later click reports the
 * item from the most recent bind together with the image view. Views are looked up by id on every
 * bind, and every text field gets a value, so a recycled row never keeps stale text from a
 * previous item.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.NewsOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.News
import com.norvevik.besoccer.app.utils.timeBetweenDates

/**
 * The caller passes the layout id through to the base holder; with a null listener, card clicks do
 * nothing.
 */
class NewsHomeViewHolder(parentView: ViewGroup, layoutId: Int, private val newsOnClickListener: NewsOnClickListener?)
    : BaseViewHolder(parentView, layoutId) {

    private val context: Context = parentView.context
    /**
     * Set in drawNewsItem before the click listener is attached, so a click can only read it after
     * a News was bound.
     */
    private lateinit var news: News

    override fun bind(item: GenericItem) {
        // A non-News item leaves the row unchanged, including whatever a recycled row showed
        // before.
        if (item is News) drawNewsItem(item)
    }

    private fun drawNewsItem(item: News) {
        news = item

        // A null img sets the placeholder directly; any non-null value, even an empty one, goes to
        // the loader with the same placeholder as its fallback.
        if (item.img != null) {
            RFImageLoader().displayImage(context, item.img, itemView.findViewById<ImageView>(R.id.newsImageViewNewsImage), RFDisplayImageOptions(R.drawable.nofoto_img))
        } else {
            itemView.findViewById<ImageView>(R.id.newsImageViewNewsImage).setImageResource(R.drawable.nofoto_img)
        }

        var authorNewsString = ""

        item.numc?.let {
            if (!it.equals("", ignoreCase = true)) {
                item.numc
            }
        }

        // A null author leaves the source text empty.
        authorNewsString += item.author ?: ""
        itemView.findViewById<TextView>(R.id.newsTextViewNewsSource)!!.text = authorNewsString

        // This stays null when the item has no date, which sends control to the else branch below.
        var strDateText: String? = null
        item.date?.let {
            val dateTime = it
            val resources = context.resources
            strDateText = timeBetweenDates(dateTime, resources, "yyy/MM/dd HH:mm:ss")
        }

        // Example: with a date and a non-empty helper result, the view shows since_time formatted
        // with that result; otherwise it is INVISIBLE, which keeps its space in the layout.
        if (strDateText != null && !strDateText.equals("", ignoreCase = true)) {
            itemView.findViewById<TextView>(R.id.newsTextViewDate)!!.visibility = View.VISIBLE
            val strDate: String
            strDate = if (item.date == null) "" else context.resources.getString(R.string.since_time, strDateText)
            itemView.findViewById<TextView>(R.id.newsTextViewDate)!!.text = strDate
        } else {
            // If we do not obtain the date of publication we hide this field
            itemView.findViewById<TextView>(R.id.newsTextViewDate)!!.visibility = View.INVISIBLE
        }

        var strTitle = ""

        // A null title writes an empty string rather than leaving the old text.
        item.title?.let {
            strTitle = it
        }

        itemView.findViewById<TextView>(R.id.newsTextViewTitle)!!.text = strTitle

        // Listeners
        itemView.findViewById<ConstraintLayout>(R.id.hni_cv_card).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // The item is read when the click happens, so it is always the last bound News.
                newsOnClickListener?.onNewsClick(news, itemView.findViewById<ImageView>(R.id.newsImageViewNewsImage))
            }
        })
    }
}
