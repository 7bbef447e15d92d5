/*
 * Binds one menu option row: an icon, a label and a click handler. The icon comes from a drawable
 * resource named by the option's image when one is found; otherwise the image string is passed to
 * RFImageLoader, and the icon is hidden when there is no image. The label follows the same order,
 * using a string resource first, then the raw title, and hiding the view when the title is absent.
 * Clicks on the root layout are reported to the listener given to the constructor.
 */
package com.norvevik.besoccer.app.more_menu.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.more_options.MenuOptionItem
import com.norvevik.besoccer.app.more_menu.callbacks.MenuOptionsOnClickListener

/**
 * The listener is nullable; when it is null, clicking a row does nothing.
 */
class MenuOptionsViewHolder(parentView: ViewGroup, private val menuOptionsOnClickListener: MenuOptionsOnClickListener?) :
    BaseViewHolder(parentView, R.layout.menu_more_options_item) {

    private val context: Context = parentView.context


    override fun bind(item: GenericItem) {
        // The cast throws for any item that is not a MenuOptionItem.
        val option = item as MenuOptionItem
        var drawableResource = 0
        var textResource = 0

        if (option.image != null && !option.image.equals("", true)){
            // A non-zero result is taken as a drawable resource id and set directly. Zero sends
            // the image string to the loader below instead.
            drawableResource = ResourcesManager.getDrawable(context, option.image)
        }

        if (drawableResource != 0){
            // The icon is made visible in each branch that shows one, because a recycled holder
            // may have hidden it for an earlier item.
            itemView.findViewById<ImageView>(R.id.more_options_iv_icon).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.more_options_iv_icon).setImageResource(drawableResource)
        } else {
            if(option.image != null && !option.image.equals("", true)) {
                itemView.findViewById<ImageView>(R.id.more_options_iv_icon).visibility = View.VISIBLE
                RFImageLoader().displayImage(context, option.image, itemView.findViewById<ImageView>(R.id.more_options_iv_icon))
            } else {
                itemView.findViewById<ImageView>(R.id.more_options_iv_icon).visibility = View.GONE
            }
        }

        if (option.title != null && !option.title.equals("", true)){
            // The label follows the same order as the icon: string resource by name first, raw
            // title second, hidden when absent.
            textResource = ResourcesManager.getStringIdentifier(context, option.title)
        }

        if (textResource != 0){
            itemView.findViewById<TextView>(R.id.more_options_tv_text).text = context.resources.getString(textResource)
            itemView.findViewById<TextView>(R.id.more_options_tv_text).visibility = View.VISIBLE
        } else {
            if(option.title != null && !option.title.equals("", true)) {
                itemView.findViewById<TextView>(R.id.more_options_tv_text).text = option.title
                itemView.findViewById<TextView>(R.id.more_options_tv_text).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.more_options_tv_text).visibility = View.GONE
            }
        }

        // A new click listener is set on every bind, so a recycled row reports the option it
        // currently shows and not the one it first displayed.
        itemView.findViewById<ConstraintLayout>(R.id.root_view).setOnClickListener {
            if (menuOptionsOnClickListener != null){
                menuOptionsOnClickListener.onMenuOptionsSelected(option)
            }
        }
    }
}
