/*
 * Renders a NewsVideo item into a card row. bind casts the generic item, and drawNewsItem fills
 * the image container, the source, the relative date and the title, hiding any part whose data is
 * missing. The bound item is kept in mNewsVideo so the card's click handler can pass it to the
 * optional listener. bind must run before a click can report anything.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.VideoNewsOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.NewsVideo
import com.norvevik.besoccer.app.utils.timeBetweenDates

/**
 * The layout is chosen by the caller, so it must contain every id looked up below. Each lookup is
 * assigned to a non-null type, so a missing view fails at bind time.
 */
class VideoNewsHomeViewHolder(
    parentView: ViewGroup,
    layoutId: Int,
    private val mVideoNewsOnClickListener: VideoNewsOnClickListener?
) : BaseViewHolder(parentView,
    layoutId
) {

    private val context: Context =
        parentView.context
    private var mNewsVideo: NewsVideo? = null

    override fun bind(item: GenericItem) {
        // Binding any other GenericItem type to this holder throws ClassCastException here.
        drawNewsItem(item as NewsVideo)
    }


    private fun drawNewsItem(item: NewsVideo) {
        // Recycled holders are bound again for other rows, so this always holds the item of the
        // latest bind, which is what cardOnClick reports.
        mNewsVideo = item

        //Picture url
        if (item.img != null && !item.img!!.equals("", ignoreCase = true)) {
            val relativeLayoutImageContainer: RelativeLayout =
                itemView.findViewById(R.id.newsRelativeLayoutImageContainer)
            relativeLayoutImageContainer.visibility = View.VISIBLE
            val imageLoader = RFImageLoader()
            val newsImageView: ImageView = itemView.findViewById(R.id.newsImageViewNewsImage)
            imageLoader.displayImage(context, item.img, newsImageView)

        } else {
            val relativeLayoutImageContainer: RelativeLayout =
                itemView.findViewById( R.id.newsRelativeLayoutImageContainer)
            relativeLayoutImageContainer.visibility = View.GONE
        }

        //numc
        var numcText: String? = "0"
        if (item.numc != null && !item.numc!!.equals("", ignoreCase = true)) {
            numcText = item.numc
        }

        //Source
        val author: String = item.author ?: ""
        val authorTextView: TextView = itemView.findViewById(R.id.newsTextViewNewsSource)
        authorTextView.text = author

        //Time ago
        val timeAgoString: String? = item.date?.let { timeBetweenDates(it, context.resources, "yyy/MM/dd HH:mm:ss") }
        // A blank result makes the date view INVISIBLE rather than GONE, so it keeps its space and
        // the row layout does not shift.
        if (timeAgoString != null && !timeAgoString.equals("", ignoreCase = true)) {
            val timeTextView: TextView =
                itemView.findViewById(R.id.newsTextViewDate)
            timeTextView.visibility = View.VISIBLE
            // timeAgoString only exists when item.date is non-null, so in practice this branch
            // wraps timeAgoString in the since_time resource string.
            val timeAgoText: String? = if (item.date == null) "" else context.resources.getString(R.string.since_time, timeAgoString)
            val timeTextView2 = itemView.findViewById<TextView>(R.id.newsTextViewDate)
            timeTextView2.text = timeAgoText
        } else {
            val empty: TextView = itemView.findViewById(R.id.newsTextViewDate)
            empty.visibility = View.INVISIBLE
        }

        //Title
        val title: String = item.title ?: ""
        val newsTitleTextView: TextView = itemView.findViewById(R.id.newsTextViewTitle)
        newsTitleTextView.text = title

        //onClick
        val newsCardLayout: RelativeLayout = itemView.findViewById(R.id.hni_cv_card)
        // The listener is set again on each bind. It reads mNewsVideo when tapped rather than
        // capturing item.
        newsCardLayout.setOnClickListener {
            cardOnClick()
        }
    }

    fun cardOnClick() {
        // Taps are ignored when no listener was supplied or before the first bind.
        if (mVideoNewsOnClickListener != null && mNewsVideo !=null) {
            mVideoNewsOnClickListener.onVideoNewsOnClick(mNewsVideo!!)
        }
    }
}
