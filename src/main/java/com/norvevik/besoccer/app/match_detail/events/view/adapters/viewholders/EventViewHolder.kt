/*
 * Renders one match event as a row with a local side and a visitor side around a shared minute
 * label. bind passes only Event items to drawEvent. drawEvent swaps null fields for empty strings,
 * looks up a bundled icon for the action type, and clears the opposite side before drawing the
 * event's own side. Clearing comes first because rows are reused: it hides the other side's avatar
 * and action icon, empties its name and resets its style, so nothing from a previous event stays
 * visible. Action types 1, 2 and 6 get a bold name.
 */
package com.norvevik.besoccer.app.match_detail.events.view.adapters.viewholders

import android.content.Context
import android.os.Build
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

/**
 * Encargado de representar en un viewholder un evento,
 * muestra el jugador, el minuto en que sucedió y si el evento
 * ha sido local o visitante.
 */

class EventViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.event_item) {

    /**
     * Text appearances applied through setTextviewStyle: bold for featured action types, normal
     * otherwise and when a side is cleared.
     */
    private val TEXT_NORMAL_STYLE = R.style.TextStyle_Custom_Medium
    private val TEXT_BOLD_STYLE = R.style.TextStyle_Custom_Medium_Bold

    private val context: Context
    private val imagePlayerSize: Int

    init {
        this.context = parentView.context
        this.imagePlayerSize = ResourcesManager.getDimensionInDp(context.resources, R.dimen.event_img_size)
    }

    override fun bind(item: GenericItem) {
        if (item is Event) {
            this.drawEvent(item)
        }
    }

    private fun drawEvent(event: Event) {


        val player =  if (event.player != null) event.player else ""
        val player_img = if (event.player_img != null) event.player_img else ""
        val action = if (event.action != null) event.action else ""
        // Resource name for this action type, so type "3" gives "accion3". It is used both for the
        // string lookup below and for the drawable lookup.
        var actionName: String = if (event.action_type != null) "accion" + event.action_type else ""
        val action_icon = if (event.action_icon != null) event.action_icon else ""
        val team = if (event.team != null) event.team else ""
        // Appends a minute mark, so "45" is shown as 45'.
        val minute = if (event.minute != null) event.minute + "'" else ""
        // getIdentifier returns 0 when no string resource of that name exists, which leaves
        // action_default empty.
        val indexResource = context.resources.getIdentifier(actionName, "string", context.packageName)
        val action_default = if (indexResource != 0) context.getString(indexResource) else ""

        val drawableResId = ResourcesManager.getDrawable(context, actionName)

        // Clears the side this event does not use. It must run before drawLocal or drawVisitor so
        // that side's earlier content is hidden.
        this.cleanViewHolderEvents(team!!)

        // Team matching ignores case, so "LOCAL" also draws on the local side. Any other value,
        // including an empty team, draws on the visitor side.
        if (team.equals("local", true)) {
            //Player info
            drawLocal(player, player_img, drawableResId,action_icon,event.action_type)
        } else {
            //Player info
            drawVisitor(player, player_img, drawableResId,action_icon,event.action_type)
        }

        // INVISIBLE keeps the label's space in the layout while hiding its text.
        if (event.isHideMinute) {
            itemView.findViewById<TextView>(R.id.eventTextViewTime).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.eventTextViewTime).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.eventTextViewTime).text = minute
        }

    }

    /**
     * Fills the local side. The avatar loads from its URL with the no-photo drawable as
     * placeholder, or uses that drawable directly when the URL is empty. Then come the name, its
     * style and the action icon, which uses the bundled drawable first and the remote action_icon
     * when drawableResId is 0.
     */
    private fun drawLocal(player: String?, avatar: String?, drawableResId: Int,action_icon: String?,action_type: String?) {

        itemView.findViewById<ImageView>(R.id.eventImageViewLocalAvatar).visibility = View.VISIBLE
        val urlImg = avatar?: ""
        if (!urlImg.equals("", ignoreCase = true)) {
            RFImageLoader().displayImage(context, urlImg, itemView.findViewById(R.id.eventImageViewLocalAvatar), RFDisplayImageOptions(R.drawable.nofoto_player))
        } else {
            itemView.findViewById<ImageView>(R.id.eventImageViewLocalAvatar).setImageResource(R.drawable.nofoto_player)
        }

        val name = itemView.findViewById<TextView>(R.id.eventTextViewLocalInfo)
        name.text = player
        itemView.findViewById<ImageView>(R.id.eventImageViewLocalTeam).visibility = View.VISIBLE

        if (checkIsFeaturedEvent(action_type)) {
            setTextviewStyle(itemView.findViewById<TextView>(R.id.eventTextViewLocalInfo), TEXT_BOLD_STYLE)
        } else {
            setTextviewStyle(itemView.findViewById<TextView>(R.id.eventTextViewLocalInfo), TEXT_NORMAL_STYLE)
        }

        itemView.findViewById<ImageView>(R.id.eventImageViewLocalTeam).visibility = View.VISIBLE
        if(drawableResId !=0){
            itemView.findViewById<ImageView>(R.id.eventImageViewLocalTeam).setImageResource(drawableResId)
        }else{
            val imageLoader = RFImageLoader()
            val appContext = context.applicationContext
            imageLoader.displayImage(appContext, action_icon, itemView.findViewById(R.id.eventImageViewLocalTeam))
        }
    }

    /**
     * Mirrors drawLocal for the visitor side, except that an empty avatar URL sets no image on the
     * avatar view.
     */
    private fun drawVisitor(player: String?, avatar: String?, drawableResId: Int,action_icon: String?,action_type: String?) {

        val urlImg = avatar?: ""
        if (!urlImg.equals("", ignoreCase = true)) {
            RFImageLoader().displayImage(context, urlImg, itemView.findViewById(R.id.eventImageViewVisitorAvatar), RFDisplayImageOptions(R.drawable.nofoto_player))
        }

        val image = itemView.findViewById<ImageView>(R.id.eventImageViewVisitorAvatar)
        image.visibility = View.VISIBLE

        val name = itemView.findViewById<TextView>(R.id.eventTextViewVisitorInfo)
        name.text = player

        if (checkIsFeaturedEvent(action_type)) {
            setTextviewStyle(itemView.findViewById<TextView>(R.id.eventTextViewVisitorInfo), TEXT_BOLD_STYLE)
        } else {
            setTextviewStyle(itemView.findViewById<TextView>(R.id.eventTextViewVisitorInfo), TEXT_NORMAL_STYLE)
        }

        itemView.findViewById<ImageView>(R.id.eventImageViewVisitorTeam).visibility = View.VISIBLE

        if(drawableResId !=0){
            itemView.findViewById<ImageView>(R.id.eventImageViewVisitorTeam).setImageResource(drawableResId)
        }else{
            val imageLoader = RFImageLoader()
            val appContext = context.applicationContext
            imageLoader.displayImage(appContext, action_icon, itemView.findViewById(R.id.eventImageViewVisitorTeam))
        }
    }

    /**
     * Blanks the minute text. For the side opposite to type, it hides the avatar and action icon,
     * empties the name and resets it to the normal style. The same case-insensitive "local" test
     * as drawEvent picks the side.
     */
    private fun cleanViewHolderEvents(type: String) {

        //Time
        itemView.findViewById<TextView>(R.id.eventTextViewTime).text = ""

        if (type.equals("local", ignoreCase = true)) {
            //Cleaning Visitor

            itemView.findViewById<ImageView>(R.id.eventImageViewVisitorAvatar).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.eventTextViewVisitorInfo).text = ""
            setTextviewStyle(itemView.findViewById<TextView>(R.id.eventTextViewVisitorInfo), TEXT_NORMAL_STYLE)

            itemView.findViewById<ImageView>(R.id.eventImageViewVisitorTeam).visibility = View.INVISIBLE

        } else {
            //Cleaning Local
            itemView.findViewById<ImageView>(R.id.eventImageViewLocalAvatar).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.eventTextViewLocalInfo).text = ""
            setTextviewStyle(itemView.findViewById<TextView>(R.id.eventTextViewLocalInfo), TEXT_NORMAL_STYLE)
            itemView.findViewById<ImageView>(R.id.eventImageViewLocalTeam).visibility = View.INVISIBLE
        }
    }

    /**
     * True for action types "1", "2" and "6". A null type is unequal to each, so it returns false.
     */
    private fun checkIsFeaturedEvent(action_type: String?): Boolean {
        return action_type.equals("1", ignoreCase = true) || action_type.equals("2", ignoreCase = true) || action_type.equals("6", ignoreCase = true)
    }

    private fun setTextviewStyle(myTextView: TextView, style: Int) {
        // Below API 23 only the overload taking a Context is available. From 23 on, the
        // single-argument form is used.
        if (Build.VERSION.SDK_INT < 23) {
            myTextView.setTextAppearance(context, style)
        } else {
            myTextView.setTextAppearance(style)
        }
    }

}
