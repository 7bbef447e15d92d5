/*
 * Draws a home-feed poll card with four candidate players and records the user's vote.
 * drawMVPScreen keeps the item in mvpPlayer and wires the four buttons, so it must run before any
 * click can act. Whether the card shows results or voting buttons depends on two shared-preference
 * keys. onMVPPlayerClick writes those keys and then tells the listener which poll and candidate
 * were chosen. The next draw reads them back to show percentages and tick the chosen player.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.MVPClickListener
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.home.MVPCandidates
import com.norvevik.besoccer.app.models.home.MVPPlayer

class MVPViewHolder(parentView: ViewGroup,
                    layoutId: Int,
                    sponsorOnClickListener: SponsorOnClickListener,
                    private val mvpClickListener: MVPClickListener?) :
        BaseSponsorViewHolder(parentView, layoutId, sponsorOnClickListener){

    /**
     * Taken from the parent so preferences and image loading use the same context as the list.
     */
    val context: Context = parentView.context
    /**
     * The same helper is used for drawing and for clicks; the two keys it reads and writes link a
     * vote to later redraws.
     */
    val sharedPreferenceHelper = SharedPreferenceHelper(context)

    /**
     * The item from the last draw; onMVPPlayerClick reads its candidates, and while it is null a
     * click does nothing.
     */
    var mvpPlayer: MVPPlayer? = null
    /**
     * Set on every draw, but the click handler reports adapterPosition as read at click time.
     */
    var adapterPos : Int = 0

    /**
     * Sets the results or voting state, fills the texts, draws four candidate slots, and then
     * attaches the click handler.
     */
    fun drawMVPScreen(mvpPlayer: MVPPlayer) {
        adapterPos = adapterPosition
        this.mvpPlayer = mvpPlayer

        // Results are shown when the poll has results or the user already voted in this poll
        val savedMVPPollId = sharedPreferenceHelper.getString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_id", null)
        // Ids are compared ignoring case. Only one poll id is stored, so voting in a new poll
        // makes an older one show buttons again unless it has its own results.
        val existAnswer = mvpPlayer.isHasResult ||
                (savedMVPPollId != null && savedMVPPollId.equals(mvpPlayer.id, true))
        if (existAnswer) {
            // INVISIBLE rather than GONE keeps both containers' space reserved, so the card keeps
            // its height when it switches between states.
            itemView.findViewById<RelativeLayout>(R.id.mvpRelativeLayoutBottomContainer).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.mvpLinearLayoutButtonContainer).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<RelativeLayout>(R.id.mvpRelativeLayoutBottomContainer).visibility = View.INVISIBLE
            itemView.findViewById<LinearLayout>(R.id.mvpLinearLayoutButtonContainer).visibility = View.VISIBLE
        }
        // A null title or body leaves the TextView's current text unchanged.
        mvpPlayer.title?.let { itemView.findViewById<TextView>(R.id.mvpTextViewTitle).text = it }
        mvpPlayer.body?.let { itemView.findViewById<TextView>(R.id.mvpTextViewBody).text = it }

        val candidates: List<MVPCandidates>? = mvpPlayer.candidates
        // Fewer than four candidates skips the slots, the sponsor and the click wiring; beyond
        // four, only the first four are drawn.
        if (candidates != null && !candidates.isEmpty() && candidates.size >= 4) {
            val firstCandidate = candidates.get(0)
            drawCandidate(firstCandidate,
                    itemView.findViewById<ImageView>(R.id.mvpImageViewPlayer1),
                    itemView.findViewById<Button>(R.id.mvpButtonViewPlayer1),
                    itemView.findViewById<TextView>(R.id.mvpTextViewPercentage1),
                    itemView.findViewById<ImageView>(R.id.mvpImageViewTick1),
                    existAnswer)

            val secondCandidate = candidates.get(1)
            drawCandidate(secondCandidate,
                    itemView.findViewById<ImageView>(R.id.mvpImageViewPlayer2),
                    itemView.findViewById<Button>(R.id.mvpButtonViewPlayer2),
                    itemView.findViewById<TextView>(R.id.mvpTextViewPercentage2),
                    itemView.findViewById<ImageView>(R.id.mvpImageViewTick2),
                    existAnswer)

            val thirdCandidate = candidates.get(2)
            drawCandidate(thirdCandidate,
                    itemView.findViewById<ImageView>(R.id.mvpImageViewPlayer3),
                    itemView.findViewById<Button>(R.id.mvpButtonViewPlayer3),
                    itemView.findViewById<TextView>(R.id.mvpTextViewPercentage3),
                    itemView.findViewById<ImageView>(R.id.mvpImageViewTick3),
                    existAnswer)

            val fourthCandidate = candidates.get(3)
            drawCandidate(fourthCandidate,
                    itemView.findViewById<ImageView>(R.id.mvpImageViewPlayer4),
                    itemView.findViewById<Button>(R.id.mvpButtonViewPlayer4),
                    itemView.findViewById<TextView>(R.id.mvpTextViewPercentage4),
                    itemView.findViewById<ImageView>(R.id.mvpImageViewTick4),
                    existAnswer)

            // Passes the poll's sponsor to the base class.
            drawSponsorItem(mvpPlayer.sponsor)

            // All four buttons share one handler that branches on the view id; each draw replaces
            // the previous listeners.
            itemView.findViewById<Button>(R.id.mvpButtonViewPlayer1).setOnClickListener({ onMVPPlayerClick(it) })
            itemView.findViewById<Button>(R.id.mvpButtonViewPlayer2).setOnClickListener({ onMVPPlayerClick(it) })
            itemView.findViewById<Button>(R.id.mvpButtonViewPlayer3).setOnClickListener({ onMVPPlayerClick(it) })
            itemView.findViewById<Button>(R.id.mvpButtonViewPlayer4).setOnClickListener({ onMVPPlayerClick(it) })
        }
    }

    /**
     * Fills one slot: photo, name on the button, and the percentage and tick when results are
     * shown.
     */
    private fun drawCandidate(candidate: MVPCandidates,
                              ivPlayer: ImageView,
                              btName: Button,
                              tvPercentage: TextView,
                              ivTick: ImageView,
                              existAnswer: Boolean) {

        // With no photo URL the ImageView is not touched; nofoto_team is passed in the display
        // options.
        candidate.playerPhotoUrl?.let {
            RFImageLoader().displayImage(context,
                    it,
                    ivPlayer,
                    RFDisplayImageOptions(R.drawable.nofoto_team))
        }
        candidate.playerName?.let { btName.text = it }

        if (existAnswer) {
            tvPercentage.visibility = View.VISIBLE
            // answerStats is shown as is with a percent sign, e.g. 35 becomes "35%".
            tvPercentage.text = candidate.answerStats.toString() + "%"

            val savedMVPPlayerId = sharedPreferenceHelper.getString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_player", null)
            // With no stored player id this is null and the tick stays hidden; when an id is
            // stored, candidate.id must be non-null or !! throws.
            val isTicked = savedMVPPlayerId?.equals(candidate.id!!, true)
            if (isTicked == true) {
                ivTick.visibility = View.VISIBLE
            } else {
                ivTick.visibility = View.INVISIBLE
            }
        } else {
            tvPercentage.visibility = View.INVISIBLE
            ivTick.visibility = View.INVISIBLE
        }
    }

    /**
     * Ignores clicks until a poll with at least four candidates has been drawn.
     */
    fun onMVPPlayerClick(view: View) {
        if (mvpPlayer != null && mvpPlayer!!.candidates != null && mvpPlayer!!.candidates!!.size >= 4) {

            // The poll id is saved before the button is matched, so it is stored even when
            // mvpClickListener is null and no player id gets saved.
            val mvpPollId = mvpPlayer!!.id!!
            sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_id", mvpPollId)

            // Buttons 1 to 4 map to candidate indexes 0 to 3; any other view id only saves the
            // poll id.
            when (view.id) {
                R.id.mvpButtonViewPlayer1 -> {
                    if (mvpClickListener != null) {
                        val mvpPollPlayerSelectedId = mvpPlayer!!.candidates!!.get(0).id!!
                        // Saved before notifying the listener, so a redraw triggered by the
                        // listener already finds the chosen player and poll.
                        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_player", mvpPollPlayerSelectedId)
                        mvpClickListener.onMVPClick(mvpPollId, mvpPlayer!!.candidates!!.get(0).id!!, adapterPosition)
                    }
                }
                R.id.mvpButtonViewPlayer2 -> {
                    if (mvpClickListener != null) {
                        val mvpPollPlayerSelectedId = mvpPlayer!!.candidates!!.get(1).id!!
                        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_player", mvpPollPlayerSelectedId)
                        mvpClickListener.onMVPClick(mvpPollId, mvpPlayer!!.candidates!!.get(1).id!!, adapterPosition)
                    }
                }
                R.id.mvpButtonViewPlayer3 -> {
                    if (mvpClickListener != null) {
                        val mvpPollPlayerSelectedId = mvpPlayer!!.candidates!!.get(2).id!!
                        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_player", mvpPollPlayerSelectedId)
                        mvpClickListener.onMVPClick(mvpPollId, mvpPlayer!!.candidates!!.get(2).id!!, adapterPosition)
                    }
                }
                R.id.mvpButtonViewPlayer4 -> {
                    if (mvpClickListener != null) {
                        val mvpPollPlayerSelectedId = mvpPlayer!!.candidates!!.get(3).id!!
                        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.extras.mvp_poll_player", mvpPollPlayerSelectedId)
                        mvpClickListener.onMVPClick(mvpPollId, mvpPlayer!!.candidates!!.get(3).id!!, adapterPosition)
                    }
                }
            }
        }
    }
}
