/*
 * Binds a News item into the news_item card, showing the image or a placeholder, the title, a
 * relative date, the source, and a play icon for video items. bind records the item and whether
 * its typeItem is NEWS_VIDEO before drawing, because drawing reads that flag. The card's click
 * handler calls the public onClick. onClick forwards the stored item and its image view to the
 * listener only when both are present.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.NewsOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.HomeWrapper
import com.norvevik.besoccer.app.models.home.News
import com.norvevik.besoccer.app.utils.timeBetweenDates
import com.google.android.material.imageview.ShapeableImageView

/**
 * The layout is fixed to news_item, unlike NewsHomeViewHolder, which takes its layout id from the
 * caller.
 */
class NewsViewHolder(parentView: ViewGroup, private val listener: NewsOnClickListener?)
    : BaseViewHolder(parentView, R.layout.news_item) {

    private val context: Context = parentView.context
    /**
     * Stays null until the first News bind; onClick checks it before use.
     */
    private var news: News? = null
    private var isVideo: Boolean = false

    override fun bind(item: GenericItem) {
        if (item is News) {
            this.news = item
            // This must be set before drawVideoMatchItem, which decides icon visibility from it.
            isVideo = item.typeItem == HomeWrapper.HOME_TYPE.NEWS_VIDEO
            drawVideoMatchItem(item)
        }
    }

    private fun drawVideoMatchItem(item: News?) {

        if (item == null) {
            return
        }

        // An img that is null or empty uses the resource overload with the placeholder drawable.
        if (item.img != null && !item.img.equals("", ignoreCase = true)) {
            RFImageLoader().displayImage(context, item.img, itemView.findViewById<ShapeableImageView>(R.id.newsImageViewVideo), RFDisplayImageOptions(R.drawable.nofoto_img))
        } else {
            RFImageLoader().displayImage(context, R.drawable.nofoto_img, itemView.findViewById<ShapeableImageView>(R.id.newsImageViewVideo))
        }

        val video_title = item.title ?: ""
        itemView.findViewById<TextView>(R.id.newsTextViewBody).text = video_title

        var strDateText: String? = null
        item.date?.let {
            val dateTime = it
            val resources = context.resources
            strDateText = timeBetweenDates(dateTime, resources, "yyy/MM/dd HH:mm:ss")
        }

        // Without a date the text becomes empty. With one, strDateText was filled in the let block
        // above and is passed as the since_time format argument.
        var strDate = ""
        if (item.date != null) {
            strDate = context.resources.getString(R.string.since_time, strDateText)
        }

        itemView.findViewById<TextView>(R.id.newsTextViewDate).text = strDate

        val videoSource = item.author
        // The author is assigned as is.
        itemView.findViewById<TextView>(R.id.newsTextViewSource).text = videoSource

        // INVISIBLE rather than GONE keeps the icon's space, so video and non-video cards share
        // one layout.
        if (isVideo) {
            itemView.findViewById<ImageView>(R.id.newsImageViewVideoIcon).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.newsImageViewVideoIcon).visibility = View.INVISIBLE
        }

        itemView.findViewById<CardView>(R.id.newsCvCard).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                onClick()
            }
        })


    }

    /**
     * Callers may invoke this directly as well; it does nothing unless both a listener and a bound
     * item exist.
     */
    fun onClick() {
        if (listener != null && news != null) listener.onNewsClick(news!!, itemView.findViewById<ShapeableImageView>(R.id.newsImageViewVideo))
    }
}
