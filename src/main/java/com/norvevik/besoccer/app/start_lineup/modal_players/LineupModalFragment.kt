/*
 * Shows a bottom sheet with a grid of players grouped under full-width role headers, and counts
 * how many players of each role are in the lineup. newInstance stores the list in the arguments,
 * onCreate reads it back and inflates and binds the views, and onCreateDialog wraps that view in a
 * BottomSheetDialog. Each onStart rebuilds the role counter from players already flagged
 * isDisablePlayer and installs the adapter. Grid clicks come back through onPlayerRoleSelected and
 * onPlayerRoleUnSelected, which check the limits, update mapLineupCounter and the player's flag,
 * refresh the total label, notify selectPlayerOnClickListener and redraw the grid.
 */
package com.norvevik.besoccer.app.start_lineup.modal_players

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.UIUtilsManager
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.app_core.utils.ResourcesManager
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupPlayers
import com.norvevik.besoccer.app.start_lineup.callbacks.SelectPlayerOnClickListener
import com.norvevik.besoccer.app.start_lineup.modal_players.adapters.delegates.PlayerRoleGridAdapterDelegate
import com.norvevik.besoccer.app.start_lineup.modal_players.adapters.delegates.PlayerRoleHeaderAdapterDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.ArrayList
import java.util.HashMap

/**
 * Este bottomsheet muestra posibles new opciones para definir un lineup .
 *
 * Utiliza una interfaz para comunicar la seleccion de jugadores.
 */
class LineupModalFragment : BottomSheetDialogFragment(), SelectPlayerOnClickListener {

    companion object {
        /**
         * A player cell takes one of these spans, so four players fit per row, while every other
         * item fills the whole row.
         */
        const val SPAN_COUNT: Int = 4
        fun newInstance(players: ArrayList<GenericItem>): LineupModalFragment {
            val args = Bundle().apply {
                // The same key is read in getArgumentsFromBundle, so the two strings must match.
                putParcelableArrayList(
                    "com.cdbajadjoz.besoccer.app.extras.players_list",
                    players
                )
            }
            return LineupModalFragment().apply {
                arguments = args
            }
        }

        /**
         * These are the only keys seeded into mapLineupCounter. A role outside them is refused by
         * checkRoleCount.
         */
        const val GOALKEEPER = "1"
        const val DEFFENDER = "2"
        const val MIDFIELDER = "3"
        const val ATTACKER = "4"
    }

    /**
     * Holds headers and LineupPlayers in display order. It stays null when the fragment has no
     * arguments.
     */
    var playersList: List<GenericItem>? = null
    var recyclerAdapter: RecyclerAdapter? = null
    private lateinit var mContentView: View

    /**Listener al que se informa sobre la seleccion del jugador*/
    var selectPlayerOnClickListener: SelectPlayerOnClickListener? = null

    /**Variables bindeadas en onCreate*/
    private lateinit var recycler_modal: RecyclerView
    /**
     * These views are bound once in onCreate, which runs before onStart and the click callbacks
     * that use them.
     */
    private lateinit var modal_lineup_tv_num_players: TextView
    private lateinit var emptyView: TextView
    private lateinit var progressBar: ProgressBar

    /**Mapeo de la cantidad de apariciones segun el rol seleccionado*/
    lateinit var mapLineupCounter: HashMap<String, Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getArgumentsFromBundle()
        // The view is inflated here rather than in onCreateView because onCreateDialog needs
        // mContentView, and onCreate runs first.
        val view = LayoutInflater.from(activity).inflate(R.layout.modal_fragment_lineup, null)
        mContentView = view

        mContentView.let { view->
            recycler_modal = view.findViewById(R.id.recycler_modal)
            modal_lineup_tv_num_players = view.findViewById(R.id.modal_lineup_tv_num_players)
            emptyView = view.findViewById(R.id.emptyView)
            progressBar = view.findViewById(R.id.progressBar)
        }
    }

    private fun getArgumentsFromBundle() {
        arguments?.let {
            playersList = it.getParcelableArrayList("com.cdbajadjoz.besoccer.app.extras.players_list")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // This throws if the fragment is not attached to an activity.
        val dialog = BottomSheetDialog(activity!!)
        // Initialize the new Content View //
        dialog.setContentView(mContentView)
        // Initialize the behavior of the Bottom Sheet //
        val bottomSheetBehavior = BottomSheetBehavior.from(mContentView.parent as View)
        // The sheet opens at 360dp, converted to pixels, and can be dragged higher.
        bottomSheetBehavior.peekHeight = ResourcesManager.getPixels(TypedValue.COMPLEX_UNIT_DIP, 360f)
        dialog.show()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The counter must exist before the adapter can deliver clicks. Rebuilding it on every
        // start keeps it in step with the isDisablePlayer flags, which live on the shared player
        // objects.
        initRoleCounter()
        setRecyclerAdapter()
    }

    private fun initRoleCounter(){
        mapLineupCounter = HashMap()
        mapLineupCounter[GOALKEEPER]= 0
        mapLineupCounter[DEFFENDER]= 0
        mapLineupCounter[MIDFIELDER]= 0
        mapLineupCounter[ATTACKER]= 0

        // A null or empty list leaves the total label with its layout text, because
        // updateTotalRoleCount is skipped.
        playersList?.let {list ->
            if (list.isEmpty()) return
            list.forEach {
                // Only players already marked as picked are counted. For example, one goalkeeper
                // and two defenders flagged give {1=1, 2=2, 3=0, 4=0} and the label "3".
                if (it is LineupPlayers && it.isDisablePlayer){
                    // A picked player with a null role throws here.
                    val role = it.role!!
                    inCreaseRoleCounter(mapLineupCounter, role)
                }
            }
            updateTotalRoleCount()
        }
    }


    fun showEmptyView(){
        emptyView.visibility = View.VISIBLE
    }

    fun hideEmptyView(){
        emptyView.visibility = View.GONE
    }

    fun setRecyclerAdapter(){
        //pass this as listener to PlayerRoleGridAdapterDelegate for receive callback
        recyclerAdapter = RecyclerAdapter.with(
            PlayerRoleGridAdapterDelegate(this),
            PlayerRoleHeaderAdapterDelegate())

        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // A player cell is one span wide. Headers, and every position while the adapter is
                // null, take the full row.
                return when(recyclerAdapter?.getItem(position)){
                    is LineupPlayers -> 1
                    else -> SPAN_COUNT
                }
            }
        }

        val items : List<GenericItem>? = playersList

        recyclerAdapter?.swapItems(items)
        recycler_modal.layoutManager = layoutManager
        recycler_modal.adapter = recyclerAdapter

        // The return skips the final showEmptyView, which is reached only when playersList is
        // null.
        playersList?.let {
            if (it.isEmpty())showEmptyView() else hideEmptyView()
            return
        }
        showEmptyView()
    }

    /**
     * Sums the four role counters. A null map counts as 0.
     */
    private fun getTotalLineupCount(map: HashMap<String, Int>?):Int {
        return if (map == null){0}
        else {
            var totalPlayerInLineup = 0
            for (value in map.values) {
                totalPlayerInLineup += value
            }
            totalPlayerInLineup
        }
    }

    private fun inCreaseRoleCounter(map: HashMap<String, Int>, role: String) {
        // The role must already be a key, or the !! throws.
        map[role] = map[role]!! + 1
    }

    private fun deCreaseRoleCounter(map: HashMap<String, Int>, role: String) {
        // A counter never drops below zero, so unselecting an uncounted role changes nothing.
        if (map[role]!! > 0) map[role] = map[role]!! - 1
    }

    /**
     *
     * Diferenciacion de Porteros (max 1) con el resto de los jugadores (max 5)
     *
     */
    private fun checkRoleCount(role: String, map: HashMap<String, Int>): Boolean {

        // An unknown role only shows a toast and is refused, so the map keeps exactly its four
        // keys.
        if (map.containsKey(role)) {

            val roleHasPlayerSelected: Int = map[role]!!
            val totalPlayersInLineup = getTotalLineupCount(map)

            // The limit of 11 players is checked before the per-role limits, so a full lineup
            // always shows the lineup_fill message.
            if (totalPlayersInLineup >= 11) {
                val message = resources.getString(R.string.lineup_fill)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                return false
            }

            // The check reads the count before it is incremented. A goalkeeper passes only at 0,
            // so at most 1 is allowed. Other roles pass up to 4, so at most 5 are allowed: four
            // defenders pass and become five, and a sixth is refused.
            val isAllowed =
                if (role.equals(GOALKEEPER, ignoreCase = true)) roleHasPlayerSelected <= 0 else
                    roleHasPlayerSelected <= 4

            if (!isAllowed) {
                val message =
                    resources.getString(
                        R.string.no_more_role,
                        UIUtilsManager.getPlayerRoleToString(true, role,resources)
                    )
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            return isAllowed
        }else{
            activity?.showToast(
                resources.getString(R.string.role_position_not_defined),
                Toast.LENGTH_SHORT
            )
            return false
        }
    }

    private fun updateTotalRoleCount(){
        val totalLineupCount = getTotalLineupCount(mapLineupCounter)
        modal_lineup_tv_num_players.text = "$totalLineupCount"
    }

    /**
     * Actualizacion del mapa a medida que se seleccionan jugadores */
    override fun onPlayerRoleSelected(playerSelected: LineupPlayers) {

        // A player with a null role throws before any check.
        val role = playerSelected.role!!

        if (checkRoleCount(role, mapLineupCounter)){
            //disable player
            inCreaseRoleCounter(mapLineupCounter, playerSelected.role!!)
            // The flag is set on the same object held in playersList, so the redraw shows it as
            // picked and a later onStart counts it.
            playerSelected.isDisablePlayer = true
            updateTotalRoleCount()
            //Informar al listener
            selectPlayerOnClickListener?.onPlayerRoleSelected(playerSelected)
            // The whole grid is redrawn so the cell reflects the new flag.
            recyclerAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Activa la opcion de seleccionar
     * Decrementa el contador general. */
    override fun onPlayerRoleUnSelected(playerSelected: LineupPlayers) {

        //enable player
        deCreaseRoleCounter(mapLineupCounter, playerSelected.role!!)
        // Unselecting does not check the role or the limits, and the listener is always told.
        playerSelected.isDisablePlayer = false

        updateTotalRoleCount()

        //Informar al listener
        selectPlayerOnClickListener?.onPlayerRoleUnSelected(playerSelected)

        recyclerAdapter!!.notifyDataSetChanged()
    }


}
