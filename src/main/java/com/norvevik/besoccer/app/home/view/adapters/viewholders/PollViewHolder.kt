/*
 * Renders a poll card in a list: body text, an optional cover image, the sponsor, and a nested
 * answer list that is either selectable or shows results. drawPoll picks the mode by comparing the
 * poll with ids kept in shared preferences. onClick tracks which answer row is checked, and
 * onButtonSendClick stores the chosen answer id and passes the choice to the poll listener. The
 * selection lives in the holder and is dropped when the holder is bound to another poll.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.PollOnClickListener
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.delegates.PollAnswersAdapterDelegate
import com.norvevik.besoccer.app.home.view.adapters.delegates.PollAnswersResultDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Answer
import com.norvevik.besoccer.app.models.home.Poll
import com.norvevik.besoccer.app.models.home.PollAnswers
import com.google.android.material.imageview.ShapeableImageView

/**
 * Poll view holder implementation
 *
 */
class PollViewHolder(parentView: ViewGroup, layoutId: Int,
                     listener: SponsorOnClickListener, private val pollOnClickListener: PollOnClickListener?) : BaseSponsorViewHolder(parentView, layoutId, listener), OnItemClickListener {

    private val context: Context
    private val imageLoader: RFImageLoader
    private val pollAnswerAdapter: RecyclerAdapter
    private val sharedPreferenceHelper: SharedPreferenceHelper
    private var pos = 0
    private var pollItem: Poll? = null
    /**
     * Only the unanswered branch of drawPoll sets this. onClick indexes into it, so tappable rows
     * must come from that branch.
     */
    private var pollAnswers: List<PollAnswers>? = null
    /**
     * Its answer field holds the chosen answer's id, not its text. Its id gets the poll id only
     * when the answer is sent.
     */
    private var pollAnswersSelected: PollAnswers? = null

    fun drawPoll(item: Poll, position: Int) {
        pos = position

        // A recycled holder bound to a different poll must not keep the previous poll's choice,
        // while rebinding the same poll keeps it.
        if (pollItem?.id != item.id) {
            pollAnswersSelected = null
        }
        pollItem = item
        drawInfoPoll(item)
        drawSponsorItem(item.sponsor)

        // GET SAVED POLLS FROM SHARED PREFERENCES
        val pollIdSaved  = sharedPreferenceHelper.getString("com.cdbajadjoz.besoccer.app.preferences.poll_id","0")!!
        val answerIdSaved = sharedPreferenceHelper.getString("com.cdbajadjoz.besoccer.app.preferences.poll_answer_id","0")

        // Example: with nothing stored and poll "12" not answered, selectable rows appear. After
        // answer "a3" is sent and a later bind reports isAnswer, "12" is saved and results come
        // from getResult("a3"). After that, the stored "12" matches, so the last branch flags the
        // row with id "a3".
        when {
            pollIdSaved.equals("0", ignoreCase = true) || !pollIdSaved.equals(item.id!!, ignoreCase = true) -> {
                when {
                    // The poll says this user already answered, so it becomes the saved poll and
                    // shows results with the stored answer id, with no send button.
                    item.isAnswer -> {
                        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.preferences.poll_id",item.id!!)
                        sharedPreferenceHelper.putBoolean("com.cdbajadjoz.besoccer.app.preferences.is_user_answer", item.isAnswer)
                        val items = item.getResult(answerIdSaved)
                        pollAnswerAdapter.swapItems(ArrayList<GenericItem>(items))
                        itemView.findViewById<View>(R.id.pollButtonViewSend).visibility = View.GONE
                        itemView.findViewById<View>(R.id.pollTextViewThanks).visibility = View.VISIBLE
                    }
                    else -> {
                        pollAnswers = item.answers
                        if (pollAnswers != null) {
                            pollAnswerAdapter.swapItems(ArrayList<GenericItem>(pollAnswers!!))
                        }
                        itemView.findViewById<View>(R.id.pollButtonViewSend).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.pollTextViewThanks).visibility = View.GONE
                    }
                }
            }
            else -> {
                // The stored poll matches, so each answer is copied into a result row, flagged as
                // the user's when its id equals the stored answer id.
                val answers = item.answers!!
                val items: MutableList<Answer> = ArrayList()
                for (answersCast in answers) {
                    val answer = Answer()
                    answer.answer = answersCast.answer
                    answer.answerStats = answersCast.answerStats
                    answer.isUserAnswer = answerIdSaved == answersCast.id
                    items.add(answer)
                }
                pollAnswerAdapter.swapItems(ArrayList<GenericItem>(items))
                itemView.findViewById<View>(R.id.pollButtonViewSend).visibility = View.GONE
                itemView.findViewById<View>(R.id.pollTextViewThanks).visibility = View.VISIBLE
            }
        }
        // This is set again on every bind, and the tap reads the selection at tap time.
        itemView.findViewById<View>(R.id.pollButtonViewSend).setOnClickListener { onButtonSendClick() }
    }

    // DRAW INFO POLL
    private fun drawInfoPoll(item: Poll) {
        val body: String = if (item.body != null) item.body.toString() else ""

        itemView.findViewById<TextView>(R.id.pollTextViewBody).text = body
        val image: String? = item.img

        // With no URL the cover is hidden, so a recycled holder never shows an earlier poll's
        // image.
        if (image != null && image.isNotEmpty() && !image.equals("", ignoreCase = true)) {
            itemView.findViewById<ShapeableImageView>(R.id.pollImageViewCover).visibility = View.VISIBLE
            imageLoader.displayImage(context, item.img, itemView.findViewById(R.id.pollImageViewCover))

        } else {
            itemView.findViewById<ShapeableImageView>(R.id.pollImageViewCover).visibility = View.GONE
        }
    }

    /**
     * Without a selection a toast asks for one. With a selection but no listener nothing happens.
     * The answer id is stored before the listener is called.
     */
    internal fun onButtonSendClick() {
        if(pollAnswersSelected != null && pollOnClickListener != null) {
            sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.preferences.poll_answer_id", pollAnswersSelected!!.answer!!)
            pollAnswersSelected!!.id = pollItem!!.id
            pollOnClickListener.onPollOnClick(pollAnswersSelected!!, position)
        }else if(pollAnswersSelected==null)
        {
            Toast.makeText(context,  R.string.empty_poll_answer, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Answer rows call this through the delegate that was given this holder. Example with three
     * answers and a tap on row 1: row 1 is checked, rows 0 and 2 are unchecked, and all three rows
     * are redrawn.
     */
    override fun onClick(view: View, position: Int) {
        for (i in 0 until pollAnswers!!.size) {
            if (i == position) {
                pollAnswers!![i].isChecked = true
                pollAnswersSelected = PollAnswers()
                pollAnswersSelected!!.answer = pollAnswers!![i].id
            } else {
                pollAnswers!![i].isChecked = false
            }
            pollAnswerAdapter.notifyItemChanged(i)
        }
    }

    init {
        context = parentView.context
        imageLoader = RFImageLoader()
        sharedPreferenceHelper = SharedPreferenceHelper(context)

        // The first delegate gets this holder so answer taps reach onClick, and the second renders
        // result rows.
        pollAnswerAdapter = RecyclerAdapter.with(PollAnswersAdapterDelegate(this),PollAnswersResultDelegate())

        itemView.findViewById<RecyclerView>(R.id.recycler_view).run{
            layoutManager = LinearLayoutManager(this@PollViewHolder.context)
            isNestedScrollingEnabled = false
            adapter = pollAnswerAdapter
        }
    }
}
