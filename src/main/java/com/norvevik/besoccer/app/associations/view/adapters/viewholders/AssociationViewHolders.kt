/*
 * View holder for an association row that fills a logo, a name, a combined foundation and
 * federated line, and a contact line from an Association. A menu icon appears only when the
 * association has social entries. Every view is set or cleared on each bind, so a recycled row
 * keeps none of the previous association's values. Taps on the menu icon go to the optional
 * listener with the holder's adapter position.
 */
package com.norvevik.besoccer.app.associations.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.associations.Association

class AssociationViewHolders (parentView: ViewGroup, private val onItemClickListener: OnItemClickListener?) : BaseViewHolder(parentView, R.layout.association_item) {

    /**
     * Taken from the parent at construction and used for image loading and string resources.
     */
    private val context: Context

    init {
        this.context = parentView.context
    }

    /**
     * The item must be an Association, or the cast throws ClassCastException. A null logo shows
     * the placeholder image and a null name clears the text, so a recycled row shows no stale
     * logo or name.
     */
    override fun bind(item: GenericItem) {
        val association = item as Association

        if (association.logo != null) {
            RFImageLoader().displayImage(context,association.logo, itemView.findViewById<ImageView>(R.id.association_iv_logo), RFDisplayImageOptions(R.drawable.nofoto_img))
        } else {
            itemView.findViewById<ImageView>(R.id.association_iv_logo).setImageResource(R.drawable.nofoto_img)
        }
        if (association.name != null) {
            itemView.findViewById<TextView>(R.id.association_tv_name).text = association.name
        } else {
            itemView.findViewById<TextView>(R.id.association_tv_name).text = ""
        }
        // Example: federated with foundation "1905" gives the foundation_year text for 1905, then
        // " | ", then the federated text. Only one of the two gives that part alone, and neither
        // gives an empty line.
        var federatedString = ""
        if(association.isFederated){
            federatedString = context.resources.getString(R.string.federated)
        }
        // A null foundation counts as empty.
        val foundation = association.foundation ?: ""
        var foundationString = ""
        if (!federatedString.equals("",ignoreCase = true) && !foundation.equals("",ignoreCase = true)){
            foundationString = context.resources.getString(R.string.foundation_year,foundation)
            foundationString = foundationString+" | "+federatedString
        }else if (federatedString.equals("",ignoreCase = true) && foundation.equals("",ignoreCase = true)){
            foundationString = ""
        }else if (federatedString.equals("",ignoreCase = true) && !foundation.equals("",ignoreCase = true)){
            foundationString = context.resources.getString(R.string.foundation_year,foundation)
        }else if (!federatedString.equals("",ignoreCase = true) && foundation.equals("",ignoreCase = true)){
            foundationString = federatedString
        }
        itemView.findViewById<TextView>(R.id.association_tv_foundation).text = foundationString
        var contactString = ""
        // A null or empty contact name leaves the line blank instead of showing the contact_name
        // format without a name.
        if(association.contact_name != null && !association.contact_name!!.equals("",ignoreCase = true)){
            contactString = context.resources.getString(R.string.contact_name,association.contact_name)
        }
        itemView.findViewById<TextView>(R.id.association_tv_contact_name).text = contactString

        // Only a non-null, non-empty social list shows the menu icon.
        if(association.social != null && !association.social!!.isEmpty()!!){
            itemView.findViewById<ImageView>(R.id.association_iv_menu).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.association_iv_menu).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    if (onItemClickListener != null) {
                        // adapterPosition is read when the tap happens, not at bind time. With no
                        // listener the tap does nothing.
                        onItemClickListener.onClick(view, adapterPosition)
                    }
                }
            })
        }else{
            // INVISIBLE keeps the icon's space, so the row layout does not shift. Clearing the
            // listener stops a recycled row from keeping an earlier row's click.
            itemView.findViewById<ImageView>(R.id.association_iv_menu).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.association_iv_menu).setOnClickListener(null)
        }
    }
}
