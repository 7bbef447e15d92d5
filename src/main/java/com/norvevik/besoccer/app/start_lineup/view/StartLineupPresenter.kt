/*
 * Saves a starting lineup and builds the field views that show it. The constructor fixes pixel
 * sizes once, from the screen width and the field drawable's height. drawLineupField loops over
 * the players and calls drawPlayer for each one. drawPlayer builds a container with a round photo,
 * a delete icon and an optional nick label, then hands it to the view row that matches the
 * player's role. saveLineup sends a request to the repository with this presenter as the callback,
 * and the result is passed on to the view. The remaining helpers build the grouped list of called
 * players, collect player ids and check for a full eleven.
 */
package com.norvevik.besoccer.app.start_lineup.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.app_core.utils.UIUtilsManager
import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.lineups.LineupPlayers
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupRequest
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupResponse
import com.norvevik.besoccer.app.start_lineup.models.StartLineupRepository

import de.hdodenhof.circleimageview.CircleImageView

class StartLineupPresenter(
    private val context: Context,
    private val view: StartLineupContract.View,
    private val repository: StartLineupRepository
) : StartLineupContract.Presenter, GenericApiResponseCallback<SaveStartLineupResponse> {

    /**
     * Base photo size in pixels, set once in init; getPlayerSizeByPosition enlarges it by role.
     */
    private var sizePlayer = 0
    /**
     * Width of each player container, a fifth of the screen width, so five containers fit in one
     * row.
     */
    private var sizeContainer = 0

    init {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth = ResourcesManager.getScreenWidth(manager.defaultDisplay)

        val drawable = ContextCompat.getDrawable(context, R.drawable.game_once_field)
        // The !! throws if the field drawable cannot be loaded.
        val height = drawable!!.intrinsicHeight
        // Integer division runs left to right and truncates at each step: a height of 1200 gives
        // 200, then 50, then 150, so sizePlayer becomes 190.
        val playerHeight = height / 6 / 4 * 3

        this.sizePlayer = playerHeight + 40

        // For example, a 1080 px wide screen gives containers 216 px wide.
        this.sizeContainer = screenWidth / 5


    }

    //region Interface Methods
    override fun saveLineup(user: String, matchId: String, year: String, lineup: ArrayList<String>?) {
        val request = SaveStartLineupRequest(user, matchId, year, lineup)
        // The presenter is the callback, so the result arrives in onApiResponseSuccess or
        // onApiResponseFail.
        repository.saveStartLineup(request, this)
    }
    //endregion

    //region Interface API response Methods
    override fun onApiResponseSuccess(response: SaveStartLineupResponse) {
        view.onStartLineupSavedSuccess(response.response.user_points)
    }

    override fun onApiResponseFail(error: String) {
        view.onStartLineupSavedError(error)
    }
    //endregion

    //region Internal Methods
    internal fun drawLineupField(titulares: LineupStart){
        val players = titulares.players
        // A null or empty player list shows the help popup, the snackbar and the empty view
        // instead of drawing anything.
        if (players != null && players.isNotEmpty()) {

            view.showEmptyView(false)

            players
                    .forEach{
                        this.drawPlayer(it)
                    }

        } else {
            val helpText = context.resources.getString(R.string.lineup_popup_help)
            view.setupInfoPopup(helpText, R.drawable.ic_head_info_w_of)
            view.showCustomSnakBar(true)
            view.showEmptyView(true)
        }
    }

    internal fun drawPlayer(player: LineupPlayers) {
        val playerSize = getPlayerSizeByPosition(this.sizePlayer, player.role.toIntSaveMode())

        val playerContainer = RelativeLayout(context)
        val containerParams = LinearLayout.LayoutParams(this.sizeContainer, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The container and its photo get the same id, taken from the player id.
        playerContainer.id = player.idplayer.toIntSaveMode()

        // A tap anywhere on the container asks the view to remove this player.
        playerContainer.setOnClickListener {
            view.deletePlayerFromField(player)
        }

        // This local named view hides the presenter's view property, which is why the role
        // dispatch below uses this.view.
        val view = CircleImageView(context).apply {
            // The name label's BELOW rule points to this id among the container's children.
            id = player.idplayer.toIntSaveMode()
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCircleBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }


        RFImageLoader().displayImage(context, player.player_img, view, RFDisplayImageOptions(R.drawable.nofoto_player))
        val imgParams = RelativeLayout.LayoutParams(playerSize, playerSize)
        imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        playerContainer.addView(view, imgParams)

        // The delete icon is a third of the photo size and sits in the top-right corner with a 4
        // dp right margin.
        val sizeDelete = playerSize / 3
        val deleteParams = RelativeLayout.LayoutParams(sizeDelete, sizeDelete)
        val deleteIcon = ImageView(context)
        deleteIcon.setImageResource(R.drawable.ic_gen_close_of)
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        deleteParams.setMargins(0, 0, ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, 4f), 0)
        playerContainer.addView(deleteIcon, deleteParams)

        // The label is added only for a non-null, non-empty nick. Its width is the photo size plus
        // 50, and longer nicks are cut off with an ellipsis.
        if (player.nick != null && !player.nick.equals("", ignoreCase = true)) {
            //Borde total de la imgae para el nombre

            val textParams = RelativeLayout.LayoutParams(playerSize + 50, RelativeLayout.LayoutParams.WRAP_CONTENT)
            val nameView = TextView(context)
            nameView.text = player.nick
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            val textColor = ContextCompat.getColor(context, R.color.white)
            nameView.setSingleLine()
            nameView.ellipsize = TextUtils.TruncateAt.END
            nameView.setTextColor(textColor)
            nameView.setBackgroundResource(R.drawable.shape_round_corner_blue_field_names)
            nameView.setTypeface(null, Typeface.BOLD)
            nameView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

            //Padding top y bottom
            nameView.setPadding(0, ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, 2f), 0, ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, 2f))

            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            textParams.addRule(RelativeLayout.BELOW, player.idplayer.toIntSaveMode())
            // The negative 8 dp top margin pulls the label up so it overlaps the bottom of the
            // photo.
            textParams.setMargins(0, ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, -8f), 0, 0)

            playerContainer.addView(nameView, textParams)
        }

        when {
            // Only roles "1" to "4" place the container; with any other role it is built but never
            // added to the field.
            player.role == "1" -> this.view.addGoalKeeperToField(playerContainer, containerParams)
            player.role == "2" -> this.view.addDeffenderToField(playerContainer, containerParams)
            player.role == "3" -> this.view.addMidfielderToField(playerContainer, containerParams)
            player.role == "4" -> this.view.addAttackerToField(playerContainer, containerParams)
        }

    }

    /**
     * Leads to the same view call as tapping a player's container.
     */
    fun removePlayerFromField(player: LineupPlayers) {
        view.deletePlayerFromField(player)
    }

    /**
     * Returns a flat list of role headers, each followed by its players, and flags every player
     * whose id is in players as disabled.
     */
    fun generateCalledRoleList(players: List<String>, called: MutableList<LineupPlayers>?): List<GenericItem> {
        val genericList = ArrayList<GenericItem>()

        if(called == null){
            return genericList
        }

        // Sorts the caller's list in place by numeric role; players with the same role are ordered
        // by their own compareTo.
        called.sortWith(Comparator { o1, o2 ->
            val r1 = o1.role.toIntSaveMode()
            val r2 = o2.role.toIntSaveMode()

            if (r1 < r2) -1 else if (r1 > r2) 1 else o1.compareTo(o2)
        })

        // lastRole starts at 0, so a header is added whenever the role changes: roles 1, 1, 2 give
        // header, player, player, header, player. Players whose role value is 0 and who come first
        // get no header.
        var lastRole = 0
        val roleCount = called.size
        for (i in 0 until roleCount) {
            val player = called[i]
            val role = player.role.toIntSaveMode()
            // The !! throws on a null role. The title is computed for every player but used only
            // when the role changes.
            val title = UIUtilsManager.getPlayerRoleToString(true, player.role!!, context.resources)
            if (lastRole != role) {
                lastRole = role
                genericList.add(GenericHeader(title))
            }
            // This changes the called player objects themselves, not copies.
            player.isDisablePlayer = players.contains(player.idplayer)
            genericList.add(player)
        }
        return genericList
    }

    /**
     * Collects the non-null ids in list order; null or empty input gives an empty list.
     */
    fun getCurrentPlayerList(players: List<LineupPlayers>?): ArrayList<String> {
        val currentList = ArrayList<String>()

        if (players != null && players.isNotEmpty()) {
            for (player in players) {
                if (player.idplayer != null) currentList.add(player.idplayer!!)
            }
            return currentList
        }

        return currentList
    }

    fun checkLineupIsCompleted(playerList: List<String>?): Boolean {
        // Complete means exactly 11 ids; repeated ids are counted too.
        return playerList != null && playerList.size == 11
    }
    //endregion

    //region Helper
    private fun getPlayerSizeByPosition(basePlayerSize: Int, type: Int): Int {
        // With a base of 190, a goalkeeper gets 190, a defender 200, and a midfielder or attacker
        // 210; unknown roles get the base size.
        return when (type) {
            1 -> basePlayerSize
            2 -> basePlayerSize + 10
            3, 4 -> basePlayerSize + 20
            else -> basePlayerSize
        }
    }
    //endregion
}
