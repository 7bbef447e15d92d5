/*
 * Renders a starting-eleven card for the next match. It shows the opponent's name and shield, plus
 * a button that either offers to pick the eleven or to modify and share an existing one. When the
 * lineup has players, bind clears four row containers (goalkeeper, defence, midfield, attack) and
 * then calls drawLineupField. That method computes pixel sizes once and passes them to drawPlayer,
 * which builds a view for each player and appends it to the row its role selects. Button taps go
 * to the listener with the bound lineup, or with the share container for sharing.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.StartLineupOnClickListener
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.lineups.LineupPlayers

import de.hdodenhof.circleimageview.CircleImageView

class LineupStartViewHolder(
  parentView: ViewGroup,
  private val lineupOnClickListener: StartLineupOnClickListener
): BaseSponsorViewHolder(parentView, R.layout.initial_lineup_item, null) {

  companion object {
    private const val LINEUP_Y = "tacticy_"
    private const val LINEUP_CORRECTION_Y = "start_lineup_y_corrections"
    private const val LINEUP_LOCAL_X = "tacticx_"
    private const val LINEUP_CORRECTION_LOCAL_X = "tacticix_"
  }

  private val context: Context = parentView.context
  private val imageLoader = RFImageLoader()
  private val imageOptions = RFDisplayImageOptions(R.drawable.nofoto_player)

  /**
   * clearLineup must run first. drawPlayer only appends views, so without it a recycled holder
   * would still show players from a previous bind next to the new ones.
   */
  override fun bind(item: GenericItem) {
    val lineup = item as LineupStart
    clearLineup()
    val opponentShieldUrl = lineup.opponent_shield
    // The question text is only written when an opponent name exists. Otherwise the view keeps
    // whatever text it already had.
    lineup.oponnent?.let { opponent ->
      itemView.findViewById<TextView>(R.id.initial_lineup_tv_question)
        .text = context.resources.getString(R.string.home_start_lineup_question, opponent)
    }
    opponentShieldUrl?.let {
      RFImageLoader().displayImage(
        context,
        opponentShieldUrl,
        itemView.findViewById<ImageView>(R.id.iv_visitor_shield),
        RFDisplayImageOptions(R.drawable.nofoto_shield)
      )
    }
    val players = lineup.players
    // There are two button states. With players: a grey "modify" button, share visible,
    // placeholder hidden, field drawn. With no players (null or empty): a primary "choose starting
    // eleven" button, share hidden, placeholder shown, rows left empty.
    if (!players.isNullOrEmpty()) {
      itemView.findViewById<Button>(R.id.initial_lineup_bt_modify)
        .text = context.resources.getString(R.string.modifiy)
      itemView.findViewById<Button>(R.id.initial_lineup_bt_modify)
        .setBackgroundResource(R.drawable.selector_button_gray_material)
      itemView.findViewById<Button>(R.id.initial_lineup_bt_modify)
        .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
      itemView.findViewById<Button>(R.id.initial_lineup_bt_share).visibility = View.VISIBLE
      itemView.findViewById<ImageView>(R.id.initial_lineup_iv_nodata).visibility = View.GONE
      drawLineupField(lineup)
    } else {
      itemView.findViewById<Button>(R.id.initial_lineup_bt_modify)
        .setBackgroundResource(R.drawable.selector_button_primary)
      itemView.findViewById<Button>(R.id.initial_lineup_bt_modify)
        .setTextColor(ContextCompat.getColor(context, R.color.white))
      itemView.findViewById<Button>(R.id.initial_lineup_bt_share).visibility = View.GONE
      itemView.findViewById<Button>(R.id.initial_lineup_bt_modify)
        .text = context.resources.getString(R.string.choose_starting_eleven)
      itemView.findViewById<ImageView>(R.id.initial_lineup_iv_nodata).visibility = View.VISIBLE
    }
    // Both listeners are reset on each bind so they capture the lineup bound now.
    itemView.findViewById<Button>(R.id.initial_lineup_bt_modify).setOnClickListener {
      lineupOnClickListener.onCreateLineupClicked(lineup)
    }
    itemView.findViewById<Button>(R.id.initial_lineup_bt_share).setOnClickListener {
      // The share callback receives the container view rather than the lineup.
      lineupOnClickListener.onShareClicked(
        itemView.findViewById<ConstraintLayout>(R.id.initial_lineup_rl_share_container)
      )
    }
  }

  /**
   * Computes sizes once for all players. Each player container gets a fifth of the screen width,
   * for example 1080 / 5 = 216 px. The picture size comes from the field drawable's intrinsic
   * height, using integer division. For example, a height of 900 gives 900 / 6 = 150, then 150 / 4
   * = 37, then 37 * 3 = 111, plus 40 = 151 px. The drawable must resolve, or the !! throws.
   */
  internal fun drawLineupField(titulares: LineupStart) {
    val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val screenWidth: Int = ResourcesManager.getScreenWidth(wm.defaultDisplay)
    val drawableEscudo: Drawable? = ContextCompat.getDrawable(context, R.drawable.game_once_field)
    val escudoHeight: Int = drawableEscudo!!.getIntrinsicHeight()
    val sizeContainer = (screenWidth / 5)
    val sizePlayer: Int = (((escudoHeight / 6) / 4) * 3) + 40
    titulares.players?.forEach { player -> drawPlayer(player, sizePlayer, sizeContainer) }
  }

  /**
   * Builds one player view: a RelativeLayout holding a centred circular picture of sizePlayer
   * pixels, with an optional name label below it. The view is appended to one of four rows chosen
   * by role. idplayer and role must be non-null.
   */
  internal fun drawPlayer(player: LineupPlayers, sizePlayer: Int, sizeContainer: Int) {
    val contenedorJugador = RelativeLayout(context)
    val contenedorJugadorParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
      sizeContainer,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // The container and the picture get the same id from idplayer. The label's BELOW rule is
    // resolved among the container's children, so it refers to the picture.
    contenedorJugador.setId(player.idplayer!!.toInt())
    val layoutParamsPerson = RelativeLayout.LayoutParams(sizePlayer, sizePlayer)
    val ivplayer = CircleImageView(context)
    ivplayer.setId(player.idplayer!!.toInt())
    ivplayer.setScaleType(ImageView.ScaleType.CENTER_CROP)
    ivplayer.setCircleBackgroundColor(ContextCompat.getColor(context, R.color.white))
    val imageLoader = RFImageLoader()
    imageLoader.displayImage(
      context,
      player.player_img,
      ivplayer,
      RFDisplayImageOptions(R.drawable.nofoto_player)
    )
    layoutParamsPerson.addRule(RelativeLayout.CENTER_HORIZONTAL)
    contenedorJugador.addView(ivplayer, layoutParamsPerson)
    // A label is added only for a non-null, non-empty nick.
    if (player.nick != null && !player.nick.equals("", ignoreCase = true)) {
      // Player name label placed below the picture
      val layoutParamsPlayerName = RelativeLayout.LayoutParams(
        sizePlayer + 50,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      val nameText = TextView(context)
      nameText.text = player.nick
      nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
      val textColor = ContextCompat.getColor(context, R.color.white)
      nameText.setSingleLine()
      nameText.setEllipsize(TextUtils.TruncateAt.END)
      nameText.setTextColor(textColor)
      nameText.setBackgroundResource(R.drawable.shape_round_corner_gray_field_names)
      nameText.setTypeface(null, Typeface.BOLD)
      nameText.gravity = Gravity.CENTER
      layoutParamsPlayerName.addRule(RelativeLayout.CENTER_HORIZONTAL)
      layoutParamsPlayerName.addRule(RelativeLayout.BELOW, player.idplayer!!.toInt())
      // The negative 8 dp top margin pulls the label up over the bottom edge of the picture.
      layoutParamsPlayerName
        .setMargins(0, ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, -8f), 0, 0)
      nameText.setPadding(
        0,
        ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, 2f),
        0,
        ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, 2f)
      )
      contenedorJugador.addView(nameText, layoutParamsPlayerName)
    }
    // Roles "1" to "4" map to goalkeeper, defence, midfield and attack. For any other role value
    // the container is built but never added, so that player is not shown.
    if (player.role!!.equals("1", ignoreCase = true)) {
      itemView.findViewById<LinearLayout>(R.id.initial_lineup_ll_goalkeeper).addView(contenedorJugador, contenedorJugadorParams)
    } else if (player.role!!.equals("2", ignoreCase = true)) {
      itemView.findViewById<LinearLayout>(R.id.initial_lineup_ll_defender).addView(contenedorJugador, contenedorJugadorParams)
    } else if (player.role!!.equals("3", ignoreCase = true)) {
      itemView.findViewById<LinearLayout>(R.id.initial_lineup_ll_mid).addView(contenedorJugador, contenedorJugadorParams)
    } else if (player.role!!.equals("4", ignoreCase = true)) {
      itemView.findViewById<LinearLayout>(R.id.initial_lineup_ll_attack).addView(contenedorJugador, contenedorJugadorParams)
    }
  }

  /**
   * Empties all four row containers so each bind starts from a blank field.
   */
  private fun clearLineup() {
    itemView.findViewById<LinearLayout>(R.id.initial_lineup_ll_goalkeeper).removeAllViews()
    itemView.findViewById<LinearLayout>(R.id.initial_lineup_ll_defender).removeAllViews()
    itemView.findViewById<LinearLayout>(R.id.initial_lineup_ll_mid).removeAllViews()
    itemView.findViewById<LinearLayout>(R.id.initial_lineup_ll_attack).removeAllViews()
  }

}
