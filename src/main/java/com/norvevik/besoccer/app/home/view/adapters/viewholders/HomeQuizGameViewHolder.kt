/*
 * Fills a quiz card with a title, a background image and a start button, then draws the item's
 * sponsor through drawSponsorItem inherited from BaseSponsorViewHolder. The start button reports
 * the quiz's id and titleDay to the listener.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.callbacks.StartAskingGameOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.HomeQuizGame

class HomeQuizGameViewHolder(parentView: ViewGroup, private val onClickListener: StartAskingGameOnClickListener?, listener: SponsorOnClickListener)
    : BaseSponsorViewHolder(parentView, R.layout.home_quiz_item, listener) {

    /**
     * Taken from the parent once and used for image loading on each bind.
     */
    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        val askingGameItem = item as HomeQuizGame
        drawAskingGameItem(askingGameItem)
        drawSponsorItem(askingGameItem.sponsor)
    }

    private fun drawAskingGameItem(item: HomeQuizGame?) {
        //draw game title
        if (item!!.titleGame != null) {
            val tvGame = itemView.findViewById<TextView>(R.id.aking_game_tv_game)
            tvGame!!.text = item.titleGame
        }

        //draw bg img
        if (item.backgroundImg != null && !item.backgroundImg!!.equals("", ignoreCase = true)) {
            RFImageLoader().displayImage(context, item.backgroundImg, itemView.findViewById<ImageView>(R.id.asking_game_iv_card_bg))
        } else {
            // Resource 0 clears the image, so a recycled card does not keep the previous
            // background.
            itemView.findViewById<ImageView>(R.id.asking_game_iv_card_bg).setImageResource(0)
        }

        itemView.findViewById<Button>(R.id.asking_game_bt_start).setOnClickListener {
            onClickListener?.onStartAskingGameClicked(
                item.id!!, item.titleDay!!
            )
        }
    }
}
