/*
 * Fills the match information card from a MatchInfo: league and round header, both coaches, both
 * chairmen, stadium, referee, and a row of TV channel logos. bind ignores any item that is not a
 * MatchInfo. Text fields that are null or empty are shown as "-" so each label always has content.
 * The referee is hidden instead. The channel list decides whether the TV container is shown, and
 * addChannelsLogos rebuilds that container's children on every bind.
 */
package com.norvevik.besoccer.app.match_detail.info.view.adapters.viewholders

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Tv
import com.norvevik.besoccer.app.models.match_detail.MatchInfo

class MatchInfoViewHolder(parentView: ViewGroup) : BaseViewHolder(parentView, R.layout.match_info_item) {

    private val context: Context = parentView.context

    override fun bind(item: GenericItem) {
        if (item is MatchInfo) {
            bindMatchInfoData(item)
        }
    }

    private fun bindMatchInfoData(item: MatchInfo) {
        val league: String? = item.leagueName
        // When a non-empty league name is present, the round text gets a " :: " prefix so it reads
        // as a continuation of the league. Otherwise it is used unprefixed. Both branches return a
        // string, so round is never null at the check below.
        val round: String? = if(league != null && !league.equals("", true)){
                context.resources.getString(R.string.round_x ,item.round).run {
                    " :: $this"
                }
            }else {
                context.resources.getString(R.string.round_x ,item.round).run { this }
            }

        // A null league leaves the league TextView's existing text in place.
        if(league != null) {
            itemView.findViewById<TextView>(R.id.matchTextViewLeague).text = league
        }
        if(round != null) {
            itemView.findViewById<TextView>(R.id.matchTextViewRound).text = round
        }
        // The null-or-empty check falls back to "-". The same rule is repeated for the visitor
        // coach, both chairmen and the stadium.
        val localCoach: String? = if(item.localCoach != null &&
                                !item.localCoach.equals("",true)) {
                            item.localCoach
                        }else {
                            "-"
                        }

        itemView.findViewById<TextView>(R.id.matchTextViewLocalCoach).text = localCoach
        val visitorCoach: String? = if(item.visitorCoach != null &&
                                !item.visitorCoach.equals("",true)) {
                                item.visitorCoach
                             }else {
                                 "-"
                             }
        itemView.findViewById<TextView>(R.id.matchTextViewVisitorCoach).text = visitorCoach

        val localPresident : String? = if(item.chairmanLocal != null &&
                         !item.chairmanLocal.equals("",true)) {
                                item.chairmanLocal
                              } else{
                                        "-"
                                 }
        itemView.findViewById<TextView>(R.id.matchTextViewLocalPresident).text = localPresident

        val visitorPresident : String? = if(item.chairmanVisitor != null &&
                        !item.chairmanVisitor.equals("", true)) {
                                     item.chairmanVisitor
                                 } else {
                                            "-"
                                 }

        itemView.findViewById<TextView>(R.id.matchTextViewVisitorPresident).text = visitorPresident

        val stadium : String? = if(item.stadium != null &&
                !item.stadium.equals("", true)) {
            item.stadium
        } else {
            "-"
        }
        itemView.findViewById<TextView>(R.id.matchTextViewStadium).text = stadium

        // Unlike the other fields, a missing referee hides both the title and the value with
        // INVISIBLE, which keeps their space in the layout.
        if(item.referee != null &&
                !item.referee.equals("", true)) {
            itemView.findViewById<TextView>(R.id.matchTextViewReferee).text = item.referee
            itemView.findViewById<TextView>(R.id.matchTextViewRefereeTitle).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.matchTextViewReferee).visibility = View.VISIBLE
        }else {
            itemView.findViewById<TextView>(R.id.matchTextViewRefereeTitle).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.matchTextViewReferee).visibility = View.INVISIBLE
        }
        // Gestionar las cadenas de tv
        if(item.channels !=null &&
                item.channels!!.isNotEmpty()){
            // The container is shown only for a non-null, non-empty list; otherwise GONE removes
            // its space entirely.
            itemView.findViewById<LinearLayout>(R.id.matchLlTvContainer).visibility = View.VISIBLE
            addChannelsLogos(item.channels!!)
        }else {
            itemView.findViewById<LinearLayout>(R.id.matchLlTvContainer).visibility = View.GONE
        }
    }

    /**
     * Metodo que muestra los logos de los canales
     */
    private fun addChannelsLogos(channels : ArrayList<Tv>){
        //dimensionar el tamaño del logo en pixeles
        val size :Int = ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP,40f)
        // The margin is applied only on the left and right of each logo, giving 16dp between
        // neighbouring logos.
        val margins = ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP,8f)
        // Clears logos from a previous bind so a recycled holder does not pile them up. The
        // addView calls below then trigger a fresh layout.
        itemView.findViewById<LinearLayout>(R.id.matchLlTvContainer).removeAllViewsInLayout()
        for(chan in channels){
            // Channels without an image are skipped, so the row can hold fewer logos than there
            // are channels, or none at all.
            if(chan.image !=  null && !chan.image!!.equals("",true)){
                //Generar el logo
                val iv : ImageView = ImageView(context)
                //Acciones para dimensionar
                val lp : RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(size, size)
                //Aplicar los margenes
                lp.setMargins(margins, 0, margins,0)
                // Each logo gets a fixed square of size by size pixels.
                iv.layoutParams = lp
                // Ahora el imageLoader para cargar la ruta del logo
                val imageloader = RFImageLoader()
                // No display options are passed here, unlike the ticket card's images, which use a
                // placeholder.
                imageloader.displayImage(context, chan.image,iv)
                // Ahora lo agregamos
                itemView.findViewById<LinearLayout>(R.id.matchLlTvContainer).addView(iv)
            }
        }
    }
}
