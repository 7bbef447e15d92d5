/*
 * Sends each social post that is not text-only to the media post holder, built with the listener
 * given at construction. Its match rule is the exact opposite of the text-post delegate's, so any
 * post goes to exactly one of the two.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.SocialListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.SocialPostViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.SocialPost

class SocialPostAdapterDelegate constructor(private val listener : SocialListener): BaseAdapterDelegate<SocialPost, SocialPostViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): SocialPostViewHolder {
        return  SocialPostViewHolder(parent, listener)
    }

    override fun isForViewType(item: GenericItem, items: MutableList<GenericItem>, position: Int): Boolean {
        // Posts with media type 0 are text-only and handled by SocialTextPostAdapterDelegate
        if (item is SocialPost){
            // Null and any nonzero type match, so a post of type 2, or one with no type at all, is
            // shown here.
            return item.mediaType == null || item.mediaType != 0
        }

        return false
    }

    override fun onBindViewHolder(item: SocialPost, holder: SocialPostViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }
}
