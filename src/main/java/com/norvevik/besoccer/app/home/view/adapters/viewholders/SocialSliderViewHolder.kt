/*
 * Binds a SocialContent into the home_social_slider layout: a row of four network buttons, a
 * follow header, and a horizontal, paged list of posts. The layout manager, snap helper and
 * adapter are set up once in init and kept for the holder's life, so each bind only resets the
 * buttons and swaps the list items. The buttons and the cards inside the list both report clicks
 * to the same SocialListener.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.custom_class.CustomPagerSnapHelper
import com.norvevik.besoccer.app.home.callbacks.SocialListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.SocialPostAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.SocialTextPostAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.SocialContent

class SocialSliderViewHolder(
        parentView: ViewGroup,
        private val listener: SocialListener
) : BaseViewHolder(parentView, R.layout.home_social_slider) {

    private val context: Context = parentView.context

    /**
     * Built once per holder with two delegates, so the nested list can show both post kinds, and
     * both delegates get the same listener as the header buttons.
     */
    private val recyclerAdapter = RecyclerAdapter.with(
            SocialPostAdapterDelegate(listener),
            SocialTextPostAdapterDelegate(listener)
    )

    /**
     * The same LinearLayoutManager is given to the RecyclerView and to CustomPagerSnapHelper, so
     * the snapping and the scrolling use one layout manager.
     */
    init {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = linearLayoutManager
        }
        CustomPagerSnapHelper(linearLayoutManager).attachToRecyclerView(itemView.findViewById(R.id.recyclerView))
        itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = recyclerAdapter
        }
    }

    /**
     * The item must be a SocialContent; otherwise the cast throws ClassCastException.
     */
    override fun bind(item: GenericItem) {
        item.let {
            bindSocialFeed(it as SocialContent)
        }
    }

    private fun bindSocialFeed(socialSlider: SocialContent) {
        //OCULTAMOS TODOS LOS BOTONES DE REDES SOCIALES
        itemView.findViewById<ImageView>(R.id.facebookButton).apply {
            visibility = View.GONE
        }
        itemView.findViewById<ImageView>(R.id.instagramButton).apply {
            visibility = View.GONE
        }
        itemView.findViewById<ImageView>(R.id.twitterButton).apply {
            visibility = View.GONE
        }
        itemView.findViewById<ImageView>(R.id.youtubeButton).apply {
            visibility = View.GONE
        }

        //MOSTRAMOS Y AÑADIMOS CALLBACKS SOLO A LOS DISPONIBLES
        if (socialSlider.socialNetworks != null && socialSlider.socialNetworks!!.isNotEmpty()) {
            // Entries with a null or empty link, or an id outside 1 to 4, are skipped. If two
            // entries share an id, the later one's click listener replaces the earlier one's.
            socialSlider.socialNetworks?.forEach { socialNetwork ->
                if (socialNetwork.link != null && socialNetwork.link!!.isNotEmpty()) {
                    when (socialNetwork.id) {
                        1 -> {
                            itemView.findViewById<ImageView>(R.id.facebookButton).apply {
                                visibility = View.VISIBLE
                            }
                            itemView.findViewById<ImageView>(R.id.facebookButton).apply {
                                setOnClickListener {
                                    listener.onFacebookClick(socialNetwork.link)
                                }
                            }
                        }
                        2 -> {
                            itemView.findViewById<ImageView>(R.id.twitterButton).apply {
                                visibility = View.VISIBLE
                            }
                            itemView.findViewById<ImageView>(R.id.twitterButton).apply {
                                setOnClickListener {
                                    listener.onTwitterClick(socialNetwork.link)
                                }
                            }
                        }
                        3 -> {
                            itemView.findViewById<ImageView>(R.id.instagramButton).apply {
                                visibility = View.VISIBLE
                            }
                            itemView.findViewById<ImageView>(R.id.instagramButton).apply {
                                setOnClickListener {
                                    listener.onInstagramClick(socialNetwork.link)
                                }
                            }
                        }
                        4 -> {
                            itemView.findViewById<ImageView>(R.id.youtubeButton).apply {
                                visibility = View.VISIBLE
                            }
                            itemView.findViewById<ImageView>(R.id.youtubeButton).apply {
                                setOnClickListener {
                                    listener.onYoutubeClick(socialNetwork.link)
                                }
                            }
                        }
                    }
                }
            }
            // The header is shown whenever the list is non-empty, even if no entry had a usable
            // link and all buttons stay hidden.
            itemView.findViewById<TextView>(R.id.followHeader).apply {
                visibility = View.VISIBLE
            }
        } else {
            itemView.findViewById<TextView>(R.id.followHeader).apply {
                // INVISIBLE keeps the header's space in the layout, whereas GONE would remove it.
                visibility = View.INVISIBLE
            }
        }

        //RECYCLERVIEW ADAPTER
        socialSlider.social?.let { recyclerAdapter.swapItems(it) }
    }
}
