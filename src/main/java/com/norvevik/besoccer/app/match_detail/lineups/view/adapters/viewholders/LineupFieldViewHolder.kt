/*
 * Draws a match's two starting lineups onto a pitch image by adding absolutely positioned child
 * views to a RelativeLayout in the row. bind hands the LineupField to drawLineups. drawLineups
 * sizes a 5-column by 14-row grid from the pitch drawable and the screen width. It asks
 * getPlayerLineupDrawableTeam to turn each team's players and tactic resource arrays into grid
 * positions, then has drawTeamLineup add a circle, photo, name, shirt number and event icons per
 * player. A team with no players gets a "no lineup" banner instead, and views from a previous bind
 * are removed first so a recycled holder does not stack old players. The four colour helpers style
 * the team matching appTeamId differently from its opponent.
 */
package com.norvevik.besoccer.app.match_detail.lineups.view.adapters.viewholders

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupField
import com.norvevik.besoccer.app.models.lineups.LineupPlayers
import com.norvevik.besoccer.app.models.lineups.PlayerLineupDrawable

import de.hdodenhof.circleimageview.CircleImageView

/**
 * appTeamId, localId and visitorId are only used to pick colour resources; each side's id is
 * compared with appTeamId, ignoring case.
 */
class LineupFieldViewHolder(
    itemView: ViewGroup,
    layoutId: Int,
    appTeamId: String?,
    private val localId: String?,
    private val visitorId: String?
) : BaseViewHolder(itemView, layoutId) {

    /**
     * A null app team id is stored as a non-null string, so the colour helpers can call equals on
     * it directly.
     */
    private val appTeamId: String = appTeamId ?: ""
    private val context: Context = itemView.context
    /**
     * One loader and one options object serve every photo this holder loads; the options set
     * nofoto_player as the default image and a round size of 60.
     */
    private val imageLoader: RFImageLoader = RFImageLoader()
    private val imageOptions: RFDisplayImageOptions
    /**
     * Number of children the field layout has before any player is added, recorded on the first
     * draw; -1 means not yet recorded. Every later draw removes the children past this count, so
     * it must be captured before anything is added.
     */
    private var baseChildCount = -1

    init {
        imageOptions = RFDisplayImageOptions(R.drawable.nofoto_player)
        imageOptions.roundSize = 60
    }

    /**
     * The item must be a LineupField; any other GenericItem fails the cast with
     * ClassCastException.
     */
    override fun bind(item: GenericItem) {
        drawLineupFieldItem(item as LineupField)
    }

    private fun drawLineupFieldItem(item: LineupField?) {
        if (item == null) return
        drawLineups(item)
    }

    /**
     * Resets the field, derives the grid, then draws each side or its banner. Example: a 1000x1400
     * pitch on a wider screen gives cells of 200x100 and a player size of 13 + 100/4*3 = 88. There
     * are no remainders, and the starting x offset is (200 - 88)/2 = 56, which centres each photo
     * in its column.
     */
    private fun drawLineups(titulares: LineupField?) {
        val mField = itemView.findViewById<RelativeLayout>(R.id.lineupFieldRelativeLayoutFieldView)
        if (baseChildCount < 0) {
            baseChildCount = mField.childCount
        } else {
            // Removes only the views added by earlier draws, leaving the layout's own children in
            // place.
            mField.removeViews(baseChildCount, mField.childCount - baseChildCount)
        }
        if (titulares != null) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val alineacionesDisplay = wm.defaultDisplay
            val fondo = ContextCompat.getDrawable(context, R.drawable.field03)
            val screenWidth = ResourcesManager.getScreenWidth(alineacionesDisplay)

            if (fondo != null) {
                // The pitch width is capped at the screen width, while the height stays the
                // drawable's intrinsic height even when the width was capped.
                val anchoLineupField = if (fondo.intrinsicWidth > screenWidth) {
                    screenWidth
                } else {
                    fondo.intrinsicWidth
                }
                val altoLineupField = fondo.intrinsicHeight

                // Column width and row height of the 5 by 14 grid; integer division drops the
                // remainder, which is added back below as correccionX and correccionY.
                val alineacionPosicionX = anchoLineupField / NUM_POS_X
                val alineacionPosicionY = altoLineupField / NUM_POS_Y

                // CHECK IF NO LINEUP EXISTS
                if ((titulares.titularesLocal == null || titulares.titularesLocal?.size == 0) && (titulares.titularesVisitante == null || titulares.titularesVisitante?.size == 0)) {
                    // This is the only path here that sets the field visible; it draws both
                    // banners and no players.
                    mField.visibility = View.VISIBLE
                    drawNoLineupMsg(mField, TYPE_LOCAL, alineacionPosicionX, alineacionPosicionY)
                    drawNoLineupMsg(mField, TYPE_VISITOR, alineacionPosicionX, alineacionPosicionY)
                    return
                }

                // MEASURE PLAYER
                val misuraJugador = PLAYER_SIZE_INCREMENT + (alineacionPosicionY / 4 * 3)
                // With a 1003-pixel-wide pitch the column is 200 and correccionX is 3, shifting
                // every player 3 pixels right.
                val correccionX = anchoLineupField % NUM_POS_X
                val correccionY = altoLineupField % NUM_POS_Y
                // Half the space left in a column beside the player photo, so the photo sits
                // centred in its cell.
                val correcionIniX = correccionX + ((alineacionPosicionX - misuraJugador) / 2)

                // CHECK IF LOCAL LINEUP EXIST
                if (titulares.titularesLocal != null && !titulares.titularesLocal.isNullOrEmpty()) {
                    val localPlayerDrawable = getPlayerLineupDrawableTeam(titulares.titularesLocal, titulares.localTactic, TYPE_LOCAL)
                    drawTeamLineup(localPlayerDrawable, TYPE_LOCAL, misuraJugador, alineacionPosicionX, alineacionPosicionY, correcionIniX, correccionY, mField)
                } else {
                    drawNoLineupMsg(mField, TYPE_LOCAL, alineacionPosicionX, alineacionPosicionY)
                }
                // CHECK IF VISITOR LINEUP EXIST
                val visitorPlayerDrawable = getPlayerLineupDrawableTeam(titulares.titularesVisitante, titulares.visitorTactic, TYPE_VISITOR)
                if (titulares.titularesVisitante != null && !titulares.titularesVisitante.isNullOrEmpty()) {
                    drawTeamLineup(visitorPlayerDrawable, TYPE_VISITOR, misuraJugador, alineacionPosicionX, alineacionPosicionY, correcionIniX, correccionY, mField)
                } else {
                    drawNoLineupMsg(mField, TYPE_VISITOR, alineacionPosicionX, alineacionPosicionY)
                }
            }
        }
    }

    /**
     * Adds, for each player in list order, a background circle, the photo, the name label, the
     * shirt number and any goal, own goal, substitution and card icons. Later children draw over
     * earlier ones, so the number and icons sit on top of the photo. A player whose out value is
     * above zero gets circle, photo and number at half opacity. The local side reverses the column
     * mirroring done by getPlayerLineupDrawableTeam, while the visitor side also mirrors rows, so
     * the two teams face each other.
     */
    private fun drawTeamLineup(lineup: ArrayList<PlayerLineupDrawable>?, type: Int, misuraJugador: Int, ALINEACION_POSICION_X: Int, ALINEACION_POSICION_Y: Int, correcionIniX: Int, correccionY: Int, mField: RelativeLayout) {
        if (lineup.isNullOrEmpty()) return
        for (jugador in lineup) {
            var alpha = 1.0f
            if (jugador.out.toIntSaveMode() > 0) {
                alpha = 0.5f
            }
            val align = RelativeLayout.LayoutParams(misuraJugador + 10, misuraJugador + 10)
            val blackCircle = ImageView(context)
            val x: Int
            val y: Int
            if (type == TYPE_LOCAL) {
                // Example with 200x100 cells, offset 56, no correction, resource column 1 and row
                // 2. The stored posX is 4 - 1 = 3, so local x is (4 - 3) * 200 + 56 = 256 and y is
                // 200, while visitor x is 3 * 200 + 56 = 656 and y is (13 - 2) * 100 = 1100.
                x = (NUM_POS_X - 1 - jugador.posX) * ALINEACION_POSICION_X + correcionIniX + (jugador.incX * -1)
                y = jugador.posY * ALINEACION_POSICION_Y + correccionY + jugador.incY
            } else if (type == TYPE_VISITOR) {
                x = jugador.posX * ALINEACION_POSICION_X + correcionIniX + jugador.incX
                y = (NUM_POS_Y - 1 - jugador.posY) * ALINEACION_POSICION_Y + correccionY + (jugador.incY * -1)
            } else {
                // Any type other than visitor is laid out like the local side.
                x = (NUM_POS_X - 1 - jugador.posX) * ALINEACION_POSICION_X + correcionIniX + (jugador.incX * -1)
                y = jugador.posY * ALINEACION_POSICION_Y + correccionY + jugador.incY
            }
            blackCircle.setImageResource(getPlayerBackground(type))
            // The circle is 10 pixels larger than the photo and shifted 5 up and left, so it shows
            // as a 5-pixel ring around it.
            align.leftMargin = x - 5
            align.topMargin = y - 5
            blackCircle.alpha = alpha
            mField.addView(blackCircle, align)

            val align2 = RelativeLayout.LayoutParams(misuraJugador, misuraJugador)
            val imagenJugador = CircleImageView(context)
            imagenJugador.scaleType = ImageView.ScaleType.CENTER_CROP
            // The player id must be non-null and convertible to Int, or this throws; it becomes
            // the photo view's id.
            val jugador_ID = jugador.id!!.toInt()
            imagenJugador.id = jugador_ID
            imageLoader.displayImage(context.applicationContext, jugador.imagePlayer, imagenJugador, imageOptions)
            val x3: Int
            val y3: Int
            // Same position as the circle without its 5-pixel shift; here every non-local type
            // takes the visitor formula.
            if (type == TYPE_LOCAL) {
                x3 = (NUM_POS_X - 1 - jugador.posX) * ALINEACION_POSICION_X + correcionIniX + (jugador.incX * -1)
                y3 = jugador.posY * ALINEACION_POSICION_Y + correccionY + jugador.incY
            } else {
                x3 = jugador.posX * ALINEACION_POSICION_X + correcionIniX + jugador.incX
                y3 = (NUM_POS_Y - 1 - jugador.posY) * ALINEACION_POSICION_Y + correccionY + (jugador.incY * -1)
            }
            align2.leftMargin = x3
            align2.topMargin = y3
            imagenJugador.alpha = alpha
            mField.addView(imagenJugador, align2)

            val x2: Int
            val y2: Int
            if (type == TYPE_LOCAL) {
                // Anchor for the name, number and icons: the photo's top-left moved up and left by
                // a fifth of the player size less 4, which is 17 - 4 = 13 pixels for size 88.
                x2 = (NUM_POS_X - 1 - jugador.posX) * ALINEACION_POSICION_X + correcionIniX + (jugador.incX * -1) - misuraJugador / 5 + 4
                y2 = jugador.posY * ALINEACION_POSICION_Y + correccionY + jugador.incY - (misuraJugador / 5) + 4
            } else if (type == TYPE_VISITOR) {
                x2 = jugador.posX * ALINEACION_POSICION_X + correcionIniX + jugador.incX - (misuraJugador / 5) + 4
                y2 = (NUM_POS_Y - 1 - jugador.posY) * ALINEACION_POSICION_Y + correccionY + (jugador.incY * -1) - (misuraJugador / 5) + 4
            } else {
                x2 = (NUM_POS_X - 1 - jugador.posX) * ALINEACION_POSICION_X + correcionIniX + (jugador.incX * -1) - misuraJugador / 5 + 4
                y2 = jugador.posY * ALINEACION_POSICION_Y + correccionY + jugador.incY - (misuraJugador / 5) + 4
            }
            // NAME PLAYER DRAWABLE FOR CANVAS
            val nombre_align = RelativeLayout.LayoutParams(ALINEACION_POSICION_X, RelativeLayout.LayoutParams.WRAP_CONTENT)
            val nombre_jugador = TextView(context)
            nombre_jugador.text = jugador.name
            nombre_jugador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            val white = ContextCompat.getColor(context, R.color.white)
            nombre_jugador.setSingleLine()
            nombre_jugador.ellipsize = TextUtils.TruncateAt.END
            nombre_jugador.setTextColor(white)
            nombre_jugador.setTypeface(null, Typeface.BOLD)
            nombre_jugador.gravity = Gravity.CENTER_HORIZONTAL
            val bgId = getNameBgResourcesByType(type)
            // setBackground exists from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                nombre_jugador.background = ContextCompat.getDrawable(context, bgId)
            } else {
                nombre_jugador.setBackgroundDrawable(ContextCompat.getDrawable(context, bgId))
            }
            // Undoing the anchor shift and the centring offset leaves the column's left edge, so
            // the label is centred under its column. Its top is the photo's y plus size - size/5 +
            // 19, which is 90 pixels lower for size 88.
            val tmpNombreX = x2 - correcionIniX
            nombre_align.leftMargin = tmpNombreX + (misuraJugador / 5) - 4
            nombre_align.topMargin = misuraJugador + y2 + 15
            mField.addView(nombre_jugador, nombre_align)

            // DORSAL DRAWABLE FOR CANVAS
            val dorsalSize = ResourcesManager.convertToDp(21, context.resources)
            val dorsalAlign = RelativeLayout.LayoutParams(dorsalSize, dorsalSize)
            val dorsalJugador = TextView(context)
            dorsalJugador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            val dorsalBackgroundResourceByType = getDorsalBackgroundResourceByType(type)
            if (dorsalBackgroundResourceByType != 0) dorsalJugador.setBackgroundResource(dorsalBackgroundResourceByType)
            val dorsalTextColorResourcesByType = getDorsalTextColorResourcesByType(type)
            dorsalJugador.setTextColor(ContextCompat.getColor(context, dorsalTextColorResourcesByType))
            dorsalJugador.gravity = Gravity.CENTER
            dorsalJugador.setTypeface(null, Typeface.BOLD)
            dorsalAlign.leftMargin = x2 - (misuraJugador / 5)
            dorsalAlign.topMargin = y2 + misuraJugador / 2 - correccionY
            // An empty number hides the badge with INVISIBLE rather than leaving it out.
            if (jugador.dorsal.equals("", ignoreCase = true)) {
                dorsalJugador.visibility = View.INVISIBLE
            } else {
                dorsalJugador.visibility = View.VISIBLE
                dorsalJugador.text = jugador.dorsal
            }
            dorsalJugador.alpha = alpha
            mField.addView(dorsalJugador, dorsalAlign)

            // Own goal and goal icons share one spot above the photo near its horizontal centre;
            // when a player has both, the goal icon is added later and drawn over the own goal
            // icon.
            if (jugador.ownGoals > 0) {
                val iconSize = ResourcesManager.convertToDp(GOAL_ICO_SIZE, context.resources)
                val eventLayoutParams = RelativeLayout.LayoutParams(iconSize, iconSize)

                val iconImageView = ImageView(context)
                iconImageView.setImageResource(R.drawable.accion6)
                eventLayoutParams.leftMargin = getEventGoalWidth(jugador, x2, misuraJugador, iconSize)
                eventLayoutParams.topMargin = getEventGoalHeight(jugador, y2, iconSize)
                mField.addView(iconImageView, eventLayoutParams)
            }
            if (jugador.goals > 0) {
                val iconSize = ResourcesManager.convertToDp(GOAL_ICO_SIZE, context.resources)
                val eventLayoutParams = RelativeLayout.LayoutParams(iconSize, iconSize)

                val iconImageView = ImageView(context)
                iconImageView.setImageResource(R.drawable.accion1)
                eventLayoutParams.leftMargin = getEventGoalWidth(jugador, x2, misuraJugador, iconSize)
                eventLayoutParams.topMargin = getEventGoalHeight(jugador, y2, iconSize)
                mField.addView(iconImageView, eventLayoutParams)
            }
            // The substitution icon goes right of the photo; when the player also has a card, the
            // two height helpers move this icon and the card icon 35 pixels in opposite
            // directions.
            if (jugador.out.toIntSaveMode() > 0) {
                val iconSize = ResourcesManager.convertToDp(GOAL_ICO_SIZE, context.resources)
                val eventLayoutParams = RelativeLayout.LayoutParams(iconSize, iconSize)

                val iconImageView = ImageView(context)
                iconImageView.setImageResource(R.drawable.accion18)
                eventLayoutParams.leftMargin = getEventChangeWidth(jugador, x2, misuraJugador)
                eventLayoutParams.topMargin = getEventChangeHeight(jugador, y2, misuraJugador, correccionY)
                mField.addView(iconImageView, eventLayoutParams)
            }
            // A result of 0 means the action is none of the three card codes, so no icon is added.
            val cardsResourceId = getCardsResource(jugador.action)
            if (cardsResourceId != 0) {
                val iconSize = ResourcesManager.convertToDp(CARDS_ICO_SIZE, context.resources)
                val eventLayoutParams = RelativeLayout.LayoutParams(iconSize, iconSize)

                val iconImageView = ImageView(context)
                iconImageView.setImageResource(cardsResourceId)
                eventLayoutParams.leftMargin = getEventCardWidth(jugador, x2, misuraJugador)
                eventLayoutParams.topMargin = getEventCardHeight(jugador, y2, misuraJugador, correccionY)
                mField.addView(iconImageView, eventLayoutParams)
            }
        }
    }

    /**
     * Raises the icon a quarter of its own size above the anchor row.
     */
    private fun getEventGoalHeight(jugador: PlayerLineupDrawable, yJugador: Int, goalIcoSize: Int): Int {
        return yJugador - goalIcoSize / 4
    }

    /**
     * Places the icon half a player size right of the anchor, less 10 pixels.
     */
    private fun getEventGoalWidth(jugador: PlayerLineupDrawable, xJugador: Int, misuraJugador: Int, goalIcoSize: Int): Int {
        return xJugador + misuraJugador / 2 - 10
    }

    /**
     * Base is the photo's mid-height minus correccionY, as for the number badge; with a card the
     * icon is pushed 35 pixels down so the card can take the upper slot.
     */
    private fun getEventChangeHeight(jugador: PlayerLineupDrawable, yJugador: Int, misuraJugador: Int, correccionY: Int) = when {
        hasCard(jugador.action) -> yJugador + misuraJugador / 2 - correccionY + 35
        else -> yJugador + misuraJugador / 2 - correccionY
    }

    private fun getEventChangeWidth(jugador: PlayerLineupDrawable, xJugador: Int, misuraJugador: Int): Int {
        return xJugador + misuraJugador
    }

    /**
     * Counterpart of getEventChangeHeight: when the player is also out, the card is lifted 35
     * pixels, leaving 70 pixels between the two icons.
     */
    private fun getEventCardHeight(jugador: PlayerLineupDrawable, yJugador: Int, misuraJugador: Int, correccionY: Int) = when {
        jugador.out.toIntSaveMode() > 0 -> yJugador + misuraJugador / 2 - correccionY - 35
        else -> yJugador + misuraJugador / 2 - correccionY
    }

    private fun getEventCardWidth(jugador: PlayerLineupDrawable, xJugador: Int, misuraJugador: Int): Int {
        return xJugador + misuraJugador
    }

    /**
     * Maps the card codes 5, 4 and 3 to the yellow, double and red card drawables; null is treated
     * like any unknown code and gives 0.
     */
    private fun getCardsResource(action: String?): Int {
        val newAction = action ?: ""
        return when {
            newAction.equals(ACTION_YELLOW_CARD, ignoreCase = true) -> R.drawable.accion5
            newAction.equals(ACTION_DOUBLE_CARD, ignoreCase = true) -> R.drawable.accion4
            newAction.equals(ACTION_RED_CARD, ignoreCase = true) -> R.drawable.accion3
            else -> 0
        }
    }

    /**
     * Accepts the same three codes getCardsResource recognises, so the substitution icon only
     * moves when a card icon is actually drawn.
     */
    private fun hasCard(action: String?): Boolean {
        return action != null && !action.equals("", ignoreCase = true) &&
                (action.equals(ACTION_YELLOW_CARD, ignoreCase = true) ||
                        action.equals(ACTION_DOUBLE_CARD, ignoreCase = true) ||
                        action.equals(ACTION_RED_CARD, ignoreCase = true))
    }

    /**
     * Converts a team's players into PlayerLineupDrawable grid positions for the given tactic.
     * Failures other than a missing tactic array, such as a null list or a null or out-of-range
     * pos, are caught and logged. In that case the players collected up to that point are
     * returned.
     */
    private fun getPlayerLineupDrawableTeam(teampLineup: List<LineupPlayers?>?, teamTactic: String?, type: Int): ArrayList<PlayerLineupDrawable> {
        val indexPositionList: MutableList<Int> = ArrayList()
        val jugadorLineup = ArrayList<PlayerLineupDrawable>()
        try {
            val tacticNumber = teamTactic.toIntSaveMode()
            // Tactics that do not parse into 1..39 fall back to tactic 1. The tactic string as
            // given, not the parsed number, names the resources, so it must match the resource
            // suffix exactly.
            val numTactic: String = if (tacticNumber in 1..39) {
                teamTactic!!
            } else {
                "1"
            }
            val posX: IntArray
            val posY: IntArray
            val posCrrtY: IntArray
            val posCrrtX: IntArray
            try {
                // Looks up four int arrays by name, e.g. tacticx_12, tacticy_12, tacticiy_12 and
                // tacticix_12 for tactic 12. An unknown name gives identifier 0, getIntArray then
                // throws NotFoundException, and the team gets an empty list.
                posX = context.resources.getIntArray(context.resources.getIdentifier(LINEUP_X + numTactic, "array", context.packageName))
                posY = context.resources.getIntArray(
                    context.resources.getIdentifier(
                        LINEUP_Y + numTactic,
                        "array",
                        context.packageName
                    )
                )
                posCrrtY = context.resources.getIntArray(
                    context.resources.getIdentifier(
                        LINEUP_CORRECTION_Y + numTactic,
                        "array",
                        context.packageName
                    )
                )
                posCrrtX = context.resources.getIntArray(
                    context.resources.getIdentifier(
                        LINEUP_CORRECTION_X + numTactic,
                        "array",
                        context.packageName
                    )
                )
            } catch (e: Resources.NotFoundException) {
                return jugadorLineup
            }
            // A null list throws here and ends in the outer catch with an empty result; null
            // entries are skipped.
            for (jugador in teampLineup!!) {
                if (jugador != null) {
                    val jugadorId = jugador.idplayer
                    val jugadorName = jugador.nick
                    val jugadorDorsal = jugador.num
                    val jugadorPosicion = jugador.pos!!
                    val jugadorCard = jugador.getFirstCard()
                    val action = jugadorCard?.action ?: ""
                    // pos is 1-based: position 1 reads index 0 of every array.
                    val posXJugador=posX[jugadorPosicion.toInt() - 1]
                    val posYJugador=posY[jugadorPosicion.toInt() - 1]
                    val correccionYJugador=posCrrtY[jugadorPosicion.toInt() - 1]
                    var correccionXJugador=0
                    if (type == TYPE_LOCAL) {
                        correccionXJugador = posCrrtX[jugadorPosicion.toInt() - 1]
                    } else {
                        correccionXJugador = posCrrtX[jugadorPosicion.toInt() - 1]
                    }
                    // The column is stored mirrored (4 - column) and the X correction negated, and
                    // drawTeamLineup reverses both for the local side. The card action comes from
                    // the first card only and is empty when there is none.
                    val playerLineUp = PlayerLineupDrawable(
                        jugadorId,
                        jugadorName,
                        jugadorDorsal,
                        action,
                        jugador.goals,
                        jugador.own_goals,
                            jugador.out,
                        (NUM_POS_X - 1) - posXJugador, posYJugador, correccionYJugador, correccionXJugador * -1
                    )

                    playerLineUp.imagePlayer = jugador.image
                    // With more than 11 entries only the first player listed for each position is
                    // kept; with 11 or fewer every player is kept, even with repeated positions.
                    if (teampLineup.size > TITULARES_LINEUP) {
                        if (!indexPositionList.contains(jugador.pos!!.toInt())) {
                            jugadorLineup.add(playerLineUp)
                            indexPositionList.add(jugador.pos!!.toInt())
                        }
                    } else {
                        jugadorLineup.add(playerLineUp)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("TEST", "EXCPETION", e)
        }
        return jugadorLineup
    }

    /**
     * The banner spans 3 of the 5 columns; 3 / 2 is 1 in integer arithmetic, so it starts one
     * column in and leaves one column free on the right. Its top is row 12 / 4 = 3 for the local
     * side and row 9 otherwise, e.g. 300 and 900 pixels with 100-pixel rows.
     */
    private fun drawNoLineupMsg(mField: RelativeLayout, type: Int, ALINEACION_POSICION_X: Int, ALINEACION_POSICION_Y: Int) {
        lateinit var noAlineacionTextView: TextView
        noAlineacionTextView = TextView(context)
        noAlineacionTextView.text = context.resources.getString(R.string.no_alineacion)
        noAlineacionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        noAlineacionTextView.gravity = Gravity.CENTER
        val white = ContextCompat.getColor(context, R.color.white)
        val black = ContextCompat.getColor(context, R.color.black_trans_100)
        noAlineacionTextView.setTextColor(white)

        noAlineacionTextView.setPadding(0, 5, 0, 5)
        noAlineacionTextView.setBackgroundColor(black)

        val x: Int
        val y: Int
        if (type == TYPE_LOCAL) {
            x = ALINEACION_POSICION_X * (CELL_NO_LINEUP_NO_MSG_X / 2)
            y = ALINEACION_POSICION_Y * (CELL_NO_LINEUP_NO_MSG_Y / 4)
        } else {
            x = ALINEACION_POSICION_X * (CELL_NO_LINEUP_NO_MSG_X / 2)
            y = ALINEACION_POSICION_Y * (CELL_NO_LINEUP_NO_MSG_Y / 4 * 3)
        }
        val noLineupLayoutParams = RelativeLayout.LayoutParams(ALINEACION_POSICION_X * CELL_NO_LINEUP_NO_MSG_X, RelativeLayout.LayoutParams.WRAP_CONTENT)
        noLineupLayoutParams.leftMargin = x
        noLineupLayoutParams.topMargin = y
        mField.addView(noAlineacionTextView, noLineupLayoutParams)
    }

    /**
     * Returns the secondary circle for the team whose id matches appTeamId, ignoring case, and the
     * black circle otherwise; types other than visitor are compared with localId.
     */
    private fun getPlayerBackground(type: Int): Int {
        val isOther: Boolean = when (type) {
            TYPE_LOCAL -> !appTeamId.equals(localId, ignoreCase = true)
            TYPE_VISITOR -> !appTeamId.equals(visitorId, ignoreCase = true)
            else -> !appTeamId.equals(localId, ignoreCase = true)
        }
        return if (isOther) R.drawable.shape_circle_black else R.drawable.shape_circle_secondary
    }

    /**
     * Same team test as getPlayerBackground; the app team's number badge gets the primary circle.
     */
    private fun getDorsalBackgroundResourceByType(type: Int): Int {
        val isOther: Boolean
        isOther = when (type) {
            TYPE_LOCAL -> !appTeamId.equals(localId, ignoreCase = true)
            TYPE_VISITOR -> !appTeamId.equals(visitorId, ignoreCase = true)
            else -> !appTeamId.equals(localId, ignoreCase = true)
        }
        return if (isOther) R.drawable.shape_circle_white_border_black else R.drawable.shape_circle_primary_border_black
    }

    /**
     * Pairs with getDorsalBackgroundResourceByType: white text on the app team's badge,
     * translucent black otherwise.
     */
    private fun getDorsalTextColorResourcesByType(type: Int): Int {
        val isOther = when (type) {
            TYPE_LOCAL -> !appTeamId.equals(localId, ignoreCase = true)
            TYPE_VISITOR -> !appTeamId.equals(visitorId, ignoreCase = true)
            else -> !appTeamId.equals(localId, ignoreCase = true)
        }
        return if (isOther) R.color.black_trans_80 else R.color.white
    }

    /**
     * Name label background chosen by the same team test: primary border for the app team, black
     * otherwise.
     */
    private fun getNameBgResourcesByType(type: Int): Int {
        val isOther: Boolean
        isOther = when (type) {
            TYPE_LOCAL -> !appTeamId.equals(localId, ignoreCase = true)
            TYPE_VISITOR -> !appTeamId.equals(visitorId, ignoreCase = true)
            else -> !appTeamId.equals(localId, ignoreCase = true)
        }
        return if (isOther) R.drawable.shape_round_corner_black else R.drawable.shape_round_corner_primary_border
    }

    companion object {
        // FORMATION CONSTS
        private const val TITULARES_LINEUP = 11
        /**
         * Prefixes of the int array resource names; the tactic string is appended to each.
         */
        private const val LINEUP_Y = "tacticy_"
        private const val LINEUP_CORRECTION_Y = "tacticiy_"
        private const val LINEUP_X = "tacticx_"
        private const val LINEUP_CORRECTION_X = "tacticix_"

        // LINEUP TYPE
        private const val TYPE_LOCAL = 1
        private const val TYPE_VISITOR = 2
        private const val EVENT_GOAL = 0
        private const val GOAL_ICO_SIZE = 18
        private const val CARDS_ICO_SIZE = 18

        /**
         * Added to three quarters of the row height to get the player photo size.
         */
        private const val PLAYER_SIZE_INCREMENT = 13
        /**
         * The no-lineup banner is 3 columns wide; the Y value is divided by 4 to pick its rows.
         */
        private const val CELL_NO_LINEUP_NO_MSG_X = 3
        private const val CELL_NO_LINEUP_NO_MSG_Y = 3 * 4
        /**
         * The pitch is split into 5 columns and 14 rows, and tactic positions are column and row
         * indexes into this grid.
         */
        private const val NUM_POS_X = 5
        private const val NUM_POS_Y = 14

        // CARDS EVENT
        private const val EVENT_CARD = 1
        /**
         * Card codes compared with a player's first card action, ignoring case.
         */
        private const val ACTION_YELLOW_CARD = "5"
        private const val ACTION_RED_CARD = "3"
        private const val ACTION_DOUBLE_CARD = "4"


        // LINEUP EVENT
        private const val EVENT_CHANGE = 2

    }
}
