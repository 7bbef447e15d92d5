/*
 * Binds one home-screen game item into a row. On each bind, drawGameItem stores a display copy of
 * the game from UIUtilsManager. It then fills in the date, competition and round, team names,
 * score, comment and channel labels, team shields, and strike-through on the score, all from the
 * raw item. The betting banner and the shortcut buttons share one slot: with no shortcuts the
 * banner shows and the button container is hidden, otherwise the reverse. A tap on the row passes
 * the raw item to the game listener, while a tap on a shortcut button passes the stored display
 * copy plus a tab number.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.graphics.Paint
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.CompatibilityUtil
import com.norvevik.besoccer.app.app_core.utils.UIUtilsManager
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.BetBannerOnClickListener
import com.norvevik.besoccer.app.home.callbacks.GameOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Game
import com.norvevik.besoccer.app.models.home.Shortcuts

/**
 * Either listener may be null, and every click path checks for null first, so a row can be bound
 * without handlers.
 */
class HomeGameViewHolder(parentView: ViewGroup, context: Context, private val gameOnClickListener: GameOnClickListener?,
                         private val bannerOnClickListener: BetBannerOnClickListener?) :
        BaseViewHolder(
                parentView,
                R.layout.home_game_item
        ) {
    private val context : Context
    private val imageOptionsShields: RFDisplayImageOptions = RFDisplayImageOptions(
            R.drawable.nofoto_img)
    /**
     * Set on every bind of a Game and read only by callGameOnClick, so shortcut taps always act on
     * the copy from the latest bind.
     */
    private var game : Game? = null

    init {
        this.context = context
    }

    /**
     * Items that are not a Game are ignored, so the views keep whatever the last Game bind set.
     */
    override fun bind(item: GenericItem) {
        if (item is Game) {
            drawGameItem(item)
        }
    }

    private fun drawGameItem(gameItem: Game) {
        // The device 24-hour setting is read on every bind, so the display copy's time text
        // follows the current setting.
        val is24HourFormat = DateFormat.is24HourFormat(context)
        game = UIUtilsManager.getGameForView(context, gameItem, is24HourFormat)
        configureButtons(gameItem.shortcuts)
        showGameDate(gameItem)
        showCompetitionAndRound(gameItem)
        showItems(gameItem)
        setPaintFlagsOnScoreOrDate(gameItem)
        displayShields(gameItem)
        // The row listener is replaced on each bind, so it always refers to the current item; it
        // uses the one-argument onGameClick with the raw item, not the display copy.
        itemView.findViewById<LinearLayout>(R.id.root_view).setOnClickListener {
            gameOnClickListener?.onGameClick(gameItem)
        }
    }

    /**
     * When statusOrDateText is null the date view keeps its text from an earlier bind.
     */
    private fun showGameDate(game: Game) {
        if (game.statusOrDateText != null) {
            itemView.findViewById<TextView>(R.id.homeGameTVDate).text = game.statusOrDateText
        }
    }

    /**
     * Size decides the layout: a null or empty list gives 0 and shows the banner, 1 shows only the
     * first button, and 2 or more shows both buttons. For example, three shortcuts show the first
     * two and ignore the third.
     */
    private fun configureButtons(shortcutsList: List<Shortcuts>?) {
        val size  = shortcutsList?.size ?: 0
        if (size == 0) {
            loadBanner()
            // INVISIBLE keeps the buttons' space in the layout, unlike the GONE used for the
            // second button when there is a single shortcut.
            itemView.findViewById<RelativeLayout>(R.id.homeGameBt1Container).visibility=View.INVISIBLE
            itemView.findViewById<RelativeLayout>(R.id.homeGameBt2Container).visibility=View.INVISIBLE
        } else if (size == 1) {
            // A size of 1 can only come from a non-null list, so the non-null assertion holds
            // here.
            val shortcuts  = shortcutsList!![0]
            hideBanner()
            itemView.findViewById<RelativeLayout>(R.id.homeGameBt1Container).visibility=View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.homeGameBt2Container).visibility=View.GONE
            itemView.findViewById<Button>(R.id.homeGameBt1).text = shortcuts.title
            itemView.findViewById<Button>(R.id.homeGameBt1).setOnClickListener {
                callGameOnClick(shortcuts.tab)
            }
        } else {
            hideBanner()
            itemView.findViewById<RelativeLayout>(R.id.homeGameBt1Container).visibility=View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.homeGameBt2Container).visibility=View.VISIBLE
            val shortcut1 = shortcutsList!![0]
            val shortcut2 = shortcutsList[1]
            itemView.findViewById<Button>(R.id.homeGameBt1).text = shortcut1.title
            itemView.findViewById<Button>(R.id.homeGameBt1).setOnClickListener{
                callGameOnClick(shortcut1.tab)
            }
            itemView.findViewById<Button>(R.id.homeGameBt2).text = shortcut2.title
            itemView.findViewById<Button>(R.id.homeGameBt2).setOnClickListener{
                callGameOnClick(shortcut2.tab)
            }
        }
    }

    private fun showCompetitionAndRound(game: Game) {
        // Only an exact empty string hides the competition name; a null value goes to the else
        // branch and sets null text.
        if (game.competitionOrGroupText == "") {
            itemView.findViewById<TextView>(R.id.homeGameTextViewCompetitionName).visibility =
                    View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.homeGameTextViewCompetitionName).visibility =
                    View.VISIBLE
            itemView.findViewById<TextView>(R.id.homeGameTextViewCompetitionName).text =
                    game.competitionOrGroupText
        }
        val round = game.round
        if (round != null && !round.equals("", ignoreCase = true)) {
            itemView.findViewById<TextView>(R.id.homeGameTextViewRound).visibility =
                View.VISIBLE
            // The round is formatted through the round_x_abbr resource and prefixed with a slash.
            val roundString = "/" + context.resources.getString(R.string.round_x_abbr, game.round)
            itemView.findViewById<TextView>(R.id.homeGameTextViewRound).text = roundString
        } else {
            // A null or empty round uses INVISIBLE, so the round view still takes up its space.
            itemView.findViewById<TextView>(R.id.homeGameTextViewRound).visibility =
                View.INVISIBLE
        }
    }

    private fun showItems(game: Game) {
        val comments = game.commentsShortCut
        // A count of "0" is treated like a missing one, so a game with zero comments shows no
        // comment label.
        if (comments == null || comments.equals("0", ignoreCase = true)) {
            itemView.findViewById<TextView>(R.id.homeGameTextViewNumberOfComments).visibility =
                    View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.homeGameTextViewNumberOfComments).visibility =
                    View.VISIBLE
            itemView.findViewById<TextView>(R.id.homeGameTextViewNumberOfComments).text =
                    game.commentsShortCut
        }
        val channelText = game.channelsText
        if (channelText == null || channelText.equals("", ignoreCase = true)) {
            itemView.findViewById<TextView>(R.id.homeGameTextViewChannels).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.homeGameTextViewChannels).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.homeGameTextViewChannels).text =
                    game.channelsText
        }
        itemView.findViewById<TextView>(R.id.homeGameTextViewLocalTeamName).text = game.local
        itemView.findViewById<TextView>(R.id.homeGameTextViewVisitorTeamName).text = game.visitor
        itemView.findViewById<TextView>(R.id.homeGameTextViewResult).text = game.scoreOrHourText
        // scoreOrHourTextSize is applied in dp, so it scales with screen density and not with the
        // user's font size.
        itemView.findViewById<TextView>(R.id.homeGameTextViewResult).setTextSize(TypedValue.COMPLEX_UNIT_DIP, game.scoreOrHourTextSize.toFloat())
        // In right-to-left layouts the channel text is aligned to START; otherwise its gravity is
        // left as the layout or an earlier bind set it.
        if (CompatibilityUtil.isRtl(context.resources)) {
            itemView.findViewById<TextView>(R.id.homeGameTextViewChannels).gravity = Gravity.START
        }
    }

    private fun setPaintFlagsOnScoreOrDate(game: Game) {
        // Status 2: the score is shown struck through
        if (game.status == 2) {
            // OR sets only the strike-through bit and keeps the other paint flags.
            itemView.findViewById<TextView>(R.id.homeGameTextViewResult).paintFlags = itemView.findViewById<TextView>(R.id.homeGameTextViewResult).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else if (itemView.findViewById<TextView>(R.id.homeGameTextViewResult).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG > 0) {
            // Clearing the bit matters because a reused view may still carry it from an earlier
            // status-2 game; the AND with the inverted flag removes only that bit.
            itemView.findViewById<TextView>(R.id.homeGameTextViewResult).paintFlags = itemView.findViewById<TextView>(R.id.homeGameTextViewResult).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * A shield loads only when its ImageView exists and the URL is non-empty; otherwise the view
     * keeps its previous image. Both loads use the application context and the nofoto placeholder
     * options.
     */
    private fun displayShields(game: Game) {
        val localShield = game.local_shield
        if (itemView.findViewById<ImageView>(R.id.homeGameImageViewLocalTeamShield) != null && localShield != null && !localShield.equals("", ignoreCase = true)) {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context.applicationContext, localShield, itemView.findViewById<ImageView>(R.id.homeGameImageViewLocalTeamShield), imageOptionsShields)
        }
        val visitorShield = game.visitor_shield
        if (itemView.findViewById<ImageView>(R.id.homeGameImageViewVisitorTeamShield) != null && visitorShield != null && !visitorShield.equals("", ignoreCase = true)) {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context.applicationContext, visitorShield, itemView.findViewById<ImageView>(R.id.homeGameImageViewVisitorTeamShield), imageOptionsShields)
        }
    }

    /**
     * Uses the display copy stored by the latest bind and does nothing if the listener or that
     * copy is null.
     */
    private fun callGameOnClick(tab: Int) {
        val currentGame = game
        if (gameOnClickListener != null && currentGame != null) {
            gameOnClickListener.onGameClick(currentGame, tab)
        }
    }

    private fun loadBanner() {
        // The click handler reads MyApplication.appConfig at tap time, not at bind time, so a
        // config that arrives after binding is still used.
        itemView.findViewById<ImageView>(R.id.homeGameBetBanner).setOnClickListener {
            val appConfig = MyApplication.appConfig
            val betBanner = appConfig?.betBanner

            if (bannerOnClickListener != null && betBanner != null) {
                bannerOnClickListener.onBetBannerClicked(betBanner)
            }
        }

        itemView.findViewById<ImageView>(R.id.homeGameBetBanner).visibility = View.VISIBLE

        // The button container is made INVISIBLE rather than GONE, so it keeps its space while the
        // banner is shown.
        itemView.findViewById<LinearLayout>(R.id.homeGameBtGlobalContainer).visibility = View.INVISIBLE

        val appConfig = MyApplication.appConfig
        val betBanner = appConfig?.betBanner
        val staticBanner = betBanner?.static_banner

        // The banner image is loaded only when static_banner is present; otherwise the view keeps
        // whatever image it already showed. This load uses the holder's context and default
        // options.
        if (staticBanner != null) {
            itemView.findViewById<ImageView>(R.id.homeGameBetBanner).let {
                RFImageLoader().displayImage(context, staticBanner, it)
            }
        }
    }

    /**
     * Undoes loadBanner. It removes the banner's click listener so the hidden banner keeps no
     * handler from an earlier bind, and it makes the button container visible again.
     */
    private fun hideBanner() {
        itemView.findViewById<ImageView>(R.id.homeGameBetBanner).setOnClickListener(null)
        itemView.findViewById<ImageView>(R.id.homeGameBetBanner).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.homeGameBtGlobalContainer).visibility = View.VISIBLE
    }

}
