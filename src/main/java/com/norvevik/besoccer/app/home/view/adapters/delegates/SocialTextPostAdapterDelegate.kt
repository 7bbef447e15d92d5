/*
 * Sends social posts of media type 0 to the text post holder. Every holder it creates shares the
 * one listener, and binding passes the whole post through.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SocialListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.SocialTextPostViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.SocialPost

class SocialTextPostAdapterDelegate constructor(private val listener : SocialListener): BaseAdapterDelegate<SocialPost, SocialTextPostViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): SocialTextPostViewHolder {
        return  SocialTextPostViewHolder(parent,listener )
    }

    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        // Only text-only posts (media type 0)
        if (item is SocialPost){
            // A null type fails this test and goes to the media delegate instead, as does any type
            // other than 0, such as 1.
            return item.mediaType != null && item.mediaType == 0
        }

        return false
    }

    override fun onBindViewHolder(item: SocialPost, holder: SocialTextPostViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }
}
