/*
 * Draws one quiz question page inside a list: an embedded YouTube video, a page counter, the
 * title, a nested list of answer options and back and next or finish buttons. The last page also
 * shows a legal-terms checkbox that gates the finish button. bind casts the item to Question and
 * calls drawQuestion. The player is set up only on the first draw; later draws reuse the stored
 * player to play or pause it. Taps on options come back through onClick, which keeps exactly one
 * option checked and records its id.
 */
package com.norvevik.besoccer.app.quiz_game.questions.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.BaseSponsorViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.quiz.Question
import com.norvevik.besoccer.app.models.quiz.QuestionOption
import com.norvevik.besoccer.app.quiz_game.callbacks.LegalAdviceOnAcceptListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameFinishListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameNavigateListener
import com.norvevik.besoccer.app.quiz_game.callbacks.ShowLegalAdviceListener
import com.norvevik.besoccer.app.quiz_game.questions.adapters.delegates.QuestionOptionAdapterDelegate
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener

/**
 * Implements OnItemClickListener so the option delegate can report taps on option rows back to
 * this holder.
 */
class QuestionVideoViewHolder(
    parentView: ViewGroup,
    private val navigateListener: QuizzGameNavigateListener?,
    private val finishListener: QuizzGameFinishListener?,
    sponsorOnClickListener: SponsorOnClickListener?,
    private val acceptListener: LegalAdviceOnAcceptListener?,
    private val legalAdviceListener: ShowLegalAdviceListener?

) : BaseSponsorViewHolder(parentView, R.layout.question_video_item, sponsorOnClickListener),
    OnItemClickListener {

    /**
     * Used to resolve the next and finalize labels for the shared button.
     */
    private val context: Context = parentView.context

    /**
     * Replaced on every option tap with a fresh QuestionOption whose answer is the tapped option's
     * id.
     */
    private var optionSelected: QuestionOption? = null
    /**
     * onClick indexes into this list by adapter position, so it must hold the same options, in the
     * same order, as the list given to recyclerAdapter.
     */
    private var questionOptions: List<QuestionOption>? = mutableListOf()
    /**
     * Written by the checkbox listener. drawQuestion reads it to set the finish button's alpha,
     * enabled and activated states, so a change only shows there when the page is drawn again.
     */
    private var isTermsAccepted: Boolean = false
    private val recyclerAdapter: RecyclerAdapter

    // youtube
    var youtubePlayer: YouTubePlayer? = null
    /**
     * Set true in onReady. After that, drawQuestion skips player setup and only plays or pauses
     * the existing player.
     */
    var isLoaded: Boolean = false
    /**
     * Follows the player's progress reports and is used as the start time in loadVideo, so the
     * video starts from the last reported second.
     */
    var currentSecond: Float = 0f

    /**
     * Builds the adapter once per holder. The delegate receives this holder, which wires option
     * taps to onClick.
     */
    init {
        recyclerAdapter =
            RecyclerAdapter.with(QuestionOptionAdapterDelegate(this))
    }

    /**
     * The cast throws if the item is not a Question. The sponsor area is drawn by the base class.
     */
    override fun bind(item: GenericItem) {
        val itemShow = item as Question
        drawQuestion(itemShow)
        drawSponsorItem(itemShow.sponsor)
    }


    //region drawQuestion

    private fun drawQuestion(item: Question) {

        // Before the player reports ready, each draw starts player setup.
        if (!isLoaded) {

            val youTubePlayerView =
                itemView.findViewById<YouTubePlayerView>(R.id.youtube_player_view)

            val youtubeListener = object : YouTubePlayerInitListener {
                override fun onInitSuccess(youtubePl: YouTubePlayer) {

                    // Stores the player so later draws can play or pause it without setting it up
                    // again.
                    this@QuestionVideoViewHolder.youtubePlayer = youtubePl

                    youtubePl.addListener(object : AbstractYouTubePlayerListener() {
                        // Loads questionUrlVideo at currentSecond and then plays or pauses it
                        // according to isPlayVideo. The !! throws if the question has no video id.
                        override fun onReady() {
                            isLoaded = true
                            val videoId = item.questionUrlVideo
                            youtubePl.let {
                                loadVideo(it, videoId!!, currentSecond)
                                if (item.isPlayVideo) {
                                    it.play()
                                } else {
                                    it.pause()
                                }
                            }
                        }

                        override fun onCurrentSecond(second: Float) {
                            super.onCurrentSecond(second)
                            currentSecond = second
                        }

                    })

                }
            }

            youTubePlayerView.initialize(youtubeListener, true)

        } else {

            // This branch never loads a new video id. It only toggles playback of whatever the
            // player already holds.
            youtubePlayer?.let {
                if (item.isPlayVideo) {
                    youtubePlayer?.play()
                } else {
                    youtubePlayer?.pause()
                }
            }
        }


        // numPage is zero-based. For example, numPage 0 with totalPages 5 shows "1/5".
        itemView.findViewById<TextView>(R.id.questionTextViewPage).text =
            String.format("%s/%s", item.numPage + 1, item.totalPages)
        itemView.findViewById<TextView>(R.id.questionTextViewTitle).text =
            if (item.questionTitle != null) item.questionTitle else ""

        // This is the last page: with 5 pages, numPage 4 meets the condition.
        if (item.numPage == item.totalPages - 1) {
            itemView.findViewById<LinearLayout>(R.id.question_ll_legal_container).visibility =
                View.VISIBLE
            setupLegalTerms()
            itemView.findViewById<Button>(R.id.questionButtonViewNext).text =
                context.resources.getString(R.string.finalize)

            // The button is dimmed to half alpha and disabled until the terms are accepted. alpha,
            // isEnabled and isActivated all follow the same flag.
            itemView.findViewById<Button>(R.id.questionButtonViewNext).alpha =
                if (isTermsAccepted) 1.0f else 0.5f

                itemView.findViewById<Button>(R.id.questionButtonViewNext).isEnabled =
                isTermsAccepted

                itemView.findViewById<Button>(R.id.questionButtonViewNext).isActivated =
                isTermsAccepted


                itemView.findViewById<Button>(R.id.questionButtonViewNext)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // After onFinishGame runs, the button is disabled so a second tap
                            // cannot call it again. If there is no finish listener, a tap does
                            // nothing.
                            finishListener?.let {
                                it.onFinishGame()
                                itemView.findViewById<Button>(R.id.questionButtonViewNext).isEnabled =
                                    false
                            }
                        }

                    })

        } else {
            // Every page except the last hides the legal block and turns the shared button into
            // Next.
            itemView.findViewById<LinearLayout>(R.id.question_ll_legal_container).visibility =
                View.GONE
            itemView.findViewById<Button>(R.id.questionButtonViewNext).text =
                context.resources.getString(R.string.next)
            itemView.findViewById<Button>(R.id.questionButtonViewNext)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        navigateListener?.onNavigateNext()
                    }

                })
        }

        // The first page has nothing to go back to, so the back button is hidden.
        if (item.numPage == 0) {
            itemView.findViewById<Button>(R.id.questionButtonViewBack).visibility = View.GONE
        } else {
            itemView.findViewById<Button>(R.id.questionButtonViewBack).visibility = View.VISIBLE
            itemView.findViewById<Button>(R.id.questionButtonViewBack)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        navigateListener?.onNavigateBack()
                    }

                })
        }

        // The option rows are rebuilt on every draw. questionOptions is replaced only when the
        // question has an option list.
        val items = mutableListOf<GenericItem>()
        if (item.optionList != null)
            questionOptions = item.optionList
        items.addAll(item.optionList!!)
        recyclerAdapter.setItems(items)
        // The layout manager and adapter are set again on every draw. Nested scrolling is turned
        // off so the inner list does not scroll apart from the outer page.
        itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        itemView.findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = recyclerAdapter
    }

    /**
     * Starts the given video at currentSecond seconds.
     */
    fun loadVideo(youTubePlayer: YouTubePlayer, videoId: String, currentSecond: Float) {
        youTubePlayer.loadVideo(videoId, currentSecond)
    }

    /**
     * Called on each last-page draw, replacing any earlier listeners. The checkbox updates
     * isTermsAccepted and forwards the new state to acceptListener. Tapping the legal text asks
     * legalAdviceListener to show the dialog.
     */
    private fun setupLegalTerms() {
        itemView.findViewById<AppCompatCheckBox>(R.id.quizLegalRadioButtonAcceptTerms)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                    isTermsAccepted = isChecked
                    acceptListener?.onLegalAdvicedAccepted(isChecked)
                }
            })

        itemView.findViewById<TextView>(R.id.quizLegalTextViewStroke)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    legalAdviceListener?.let {
                        it.showLegalAdviceDialog()
                    }
                }
            })
    }

    //endregion
    //region OnClickListener

    override fun onClick(view: View, position: Int) {
        // Single choice: only the option at position is checked, and every other option is
        // unchecked. For example, with three options and a tap at position 1, the states become
        // false, true, false. All three rows are then refreshed through notifyItemChanged.
        for (i in 0 until questionOptions!!.size) {
            if (i == position) {
                questionOptions!![i].isChecked = true
                optionSelected = QuestionOption()
                optionSelected!!.answer = questionOptions!![i].id

            } else {
                questionOptions!![i].isChecked = false
            }

            recyclerAdapter.notifyItemChanged(i)
        }
    }
}
//endregion
