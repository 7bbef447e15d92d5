/*
 * Binds one penalty-shootout row: bind casts the item to PenaltiesWrapper, bindPenalties writes
 * the penalty number and finds the local and visitor views, and bindEvent fills each side from its
 * Event or hides it when that side has none. Both sides go through the same bindEvent, so their
 * visibility and icon rules always match.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.match_detail.Event
import com.norvevik.besoccer.app.models.match_detail.PenaltiesWrapper

class PenaltiesViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.penalty_match_item) {

    //region Fields
    private val context: Context = parentView.context
    private val imagePlayerSize = ResourcesManager.getDimensionInDp(context.resources, R.dimen.event_img_size)
    //endregion

    //region Implementation BaseViewHolder
    override fun bind(item: GenericItem) {
        // The adapter must only route PenaltiesWrapper items to this holder; any other GenericItem
        // makes the cast throw ClassCastException.
        bindPenalties(item as PenaltiesWrapper)
    }
    //endregion

    //region Binding
    private fun bindPenalties(item: PenaltiesWrapper) {
        itemView.findViewById<TextView>(R.id.num_penalty).text = item.numPenalty.toString()

        //------------ Detecto si viene info Local en la penalty ------------//
        val local = item.local
        val localPlayerName = itemView.findViewById<TextView>(R.id.local_player_name)
        val localEvent = itemView.findViewById<ImageView>(R.id.local_event)
        val localPhotoPlayer = itemView.findViewById<ImageView>(R.id.local_photo_player)
        // A null local Event leaves its three views invisible, so a row can show a penalty for one
        // side only.
        bindEvent(local, localPlayerName, localEvent, localPhotoPlayer)

        //------------ Detecto si viene info Visitante en la penalty ------------//
        val visitor = item.visitor
        val visitorPlayerName = itemView.findViewById<TextView>(R.id.visitor_player_name)
        val visitorEvent = itemView.findViewById<ImageView>(R.id.visitor_event)
        val visitorPhotoPlayer = itemView.findViewById<ImageView>(R.id.visitor_photo_player)
        bindEvent(visitor, visitorPlayerName, visitorEvent, visitorPhotoPlayer)
    }

    /**
     * All three views of a side are made visible first, and the photo may then be switched to GONE
     * below. With no event, all three become INVISIBLE, which keeps their layout space so the row
     * does not shift.
     */
    private fun bindEvent(event: Event?, playerName: TextView?, eventIv: ImageView?, photoPlayer: ImageView?) {
        if (event != null) {
            playerName?.visibility = View.VISIBLE
            eventIv?.visibility = View.VISIBLE
            photoPlayer?.visibility = View.VISIBLE

            // Según esté marcado o no, seteo uno u otro icono
            val acierto = event.action_type == "23"

            // Only an action_type equal to the string "23" picks ico_event_acierto; any other
            // value, null included, picks ico_event_fallo.
            val drawableReference = if (acierto) "ico_event_acierto" else "ico_event_fallo"
            // The icon is resolved by drawable name at run time through ResourcesManager, not by
            // an R.drawable constant.
            val drawableId = ResourcesManager.getDrawable(context, drawableReference)
            eventIv!!.setImageResource(drawableId)

            // A null player_img becomes an empty string, so one check covers both cases. A URL is
            // loaded into photoPlayer with nofoto_team passed in the display options, while an
            // empty value hides the photo with GONE, overriding the VISIBLE set above.
            val player_img = if (event.player_img != null) event.player_img else ""
            if (!player_img.equals("", ignoreCase = true)) {
                RFImageLoader().displayImage(
                    context, player_img, photoPlayer, RFDisplayImageOptions(R.drawable.nofoto_team)
                )
                photoPlayer!!.visibility = View.VISIBLE
            } else {
                photoPlayer!!.visibility = View.GONE
            }
            playerName?.text = event.player
        } else {
            playerName?.visibility = View.INVISIBLE
            eventIv?.visibility = View.INVISIBLE
            photoPlayer?.visibility = View.INVISIBLE
        }
    }
    //endregion
}
