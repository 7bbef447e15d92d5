/*
 * Spinner adapter that shows each SocialMedia entry's name in a row inflated from
 * spinner_report_item, reusing the recycled row when one is passed in. Entries can be appended in
 * list order through addAllItems, and every position reports itself as enabled.
 */
package com.norvevik.besoccer.app.associations.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.ArrayBaseAdapter
import com.norvevik.besoccer.app.models.associations.SocialMedia

class AssociationSocialAdapterSpinner (var mContext: Context, list: List<SocialMedia>) : ArrayBaseAdapter<SocialMedia>(mContext, android.R.layout.simple_list_item_1, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        super.getView(position, convertView, parent)
        val finalView: View
        if (convertView == null) {
            finalView = LayoutInflater.from(mContext).inflate(R.layout.spinner_report_item, parent, false)
        } else {
            finalView = convertView
        }
        val item = getItem(position)
        val item_tv = finalView.findViewById<TextView>(R.id.spinner_report_item_tv)
        // getItem must return a non-null entry for every shown position, or the non-null assertion
        // throws here.
        item_tv.setText(item!!.name)
        return finalView
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * Adds the entries one at a time in the given order; an empty list adds nothing.
     */
    fun addAllItems(list: List<SocialMedia>) {
        for (item in list) {
            add(item)
        }
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }
}
