/*
 * Shows a YoutubeVideo in the fixed home_card_youtube_item card. bind casts the item, sets the
 * title, cover image and title color, and wires the card click. The bound video is stored in
 * youtubeVideo and handed to the optional listener when the card is tapped. The isVideos flag
 * picks the title color for the videos section versus other places.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.YoutubeVideoOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.YoutubeVideo

class YoutubeVideoViewHolder constructor(parentView: ViewGroup,
                                         private val listener: YoutubeVideoOnClickListener?,
                                         val isVideos: Boolean = false )
    : BaseViewHolder(parentView, R.layout.home_card_youtube_item) {

    private val context: Context = parentView.context
    /**
     * Replaced on every bind and read by onViewClicked.
     */
    private var youtubeVideo : YoutubeVideo? = null;

    override fun bind(item: GenericItem) {
        drawYoutubeVideo(item as YoutubeVideo)
    }

    private fun drawYoutubeVideo(item: YoutubeVideo){

        youtubeVideo = item


        //Set title
        itemView.findViewById<TextView>(R.id.youtube_tv_title).text = item.title

        //Set image
        if (item.cover_url == null) itemView.findViewById<ImageView>(R.id.youtube_iv_image).setImageDrawable(null)
        // With no cover, the image is cleared so a recycled holder does not show the previous
        // row's picture. Otherwise a fresh loader fills it from cover_url.
        item.cover_url?.let {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context, it, itemView.findViewById<ImageView>(R.id.youtube_iv_image))
        }

        //Title color depends on whether it is shown in the videos section
        if(isVideos){
            // Both branches set the color because a recycled holder keeps whatever color it had
            // last.
            itemView.findViewById<TextView>(R.id.youtube_tv_title).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        }else{
            itemView.findViewById<TextView>(R.id.youtube_tv_title).setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        itemView.findViewById<CardView>(R.id.youtube_card).setOnClickListener{
            onViewClicked()
        }
    }

    fun onViewClicked(){
        // With no listener the tap does nothing. The card's click handler is only installed inside
        // drawYoutubeVideo, so youtubeVideo has been set by the time it fires.
        listener?.let { listener.onYoutubeVideoClicked(youtubeVideo!!) }
    }
}
