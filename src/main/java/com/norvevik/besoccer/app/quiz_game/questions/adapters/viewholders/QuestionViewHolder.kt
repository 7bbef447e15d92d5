/*
 * Shows one quiz question page inside a list: the cover image, the page counter, the title, the
 * answer options and the back and next or finish buttons, with the sponsor row drawn by the base
 * holder. bind casts the item to Question, and drawQuestion fills the views and wires the buttons
 * to the navigate, finish, accept and legal-advice listeners. The options go into a nested adapter
 * whose delegate reports taps back to this holder's onClick, which keeps a single option checked
 * and stores its id in optionSelected. isTermsAccepted is written by the terms checkbox but read
 * only in drawQuestion, when the finish button is set up.
 */
package com.norvevik.besoccer.app.quiz_game.questions.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.callbacks.OnItemClickListener
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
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

import java.util.ArrayList

/**
 * Every listener is nullable, and each click handler below does nothing when its listener is null.
 */
class QuestionViewHolder(
    val parentView: ViewGroup,
    layoutId: Int,
    val navigateListener: QuizzGameNavigateListener?,
    val finishListener: QuizzGameFinishListener?,
    val sponsorOnClickListener: SponsorOnClickListener?,
    val acceptListener: LegalAdviceOnAcceptListener?,
    val legalAdviceListener: ShowLegalAdviceListener?
) : BaseSponsorViewHolder(parentView, layoutId, sponsorOnClickListener), OnItemClickListener {

    private val context: Context = parentView.context
    /**
     * The delegate gets this holder as its click listener, so taps on option rows arrive in
     * onClick below.
     */
    private val recyclerAdapter = RecyclerAdapter.with(QuestionOptionAdapterDelegate(this))
    /**
     * This starts empty and is replaced only when the bound question has a non-null option list;
     * onClick reads it with !!.
     */
    private var questionOptions: List<QuestionOption>? = ArrayList()
    private var optionSelected: QuestionOption? = null
    /**
     * This is stored on the holder rather than on the Question, so it keeps its value when the
     * holder is bound to another item.
     */
    private var isTermsAccepted: Boolean = false

    override fun bind(item: GenericItem) {
        // The cast is unchecked, so any GenericItem that is not a Question throws
        // ClassCastException.
        val questionItem = item as Question
        drawQuestion(questionItem)
        drawSponsorItem(questionItem.sponsor)
    }

    private fun drawQuestion(item: Question) {

        //Question Picture
        val pictureUrl = item.questionImg
        // A null or empty URL skips the loader and shows the bundled drawable instead.
        if (pictureUrl != null && !pictureUrl.equals("", ignoreCase = true)) {
            val loader = RFImageLoader()
            loader.displayImage(
                context,
                pictureUrl,
                itemView.findViewById(R.id.questionImageViewCover)
            )
        } else {
            itemView.findViewById<ImageView>(R.id.questionImageViewCover).setImageResource(R.drawable.bg_jm_02)
        }

        //Question Pager
        val pages = String.format("%s/%s", item.numPage + 1, item.totalPages)
        itemView.findViewById<TextView>(R.id.questionTextViewPage).text = pages

        //Question Title
        var title: String = item.questionTitle ?: ""
        itemView.findViewById<TextView>(R.id.questionTextViewTitle).text = title

        //Question Cross buttons
        //If is the final page, add the legal terms text
        if (item.numPage == item.totalPages - 1) {
            itemView.findViewById<LinearLayout>(R.id.question_ll_legal_container).visibility = View.VISIBLE
            setupLegalTerms();

            //Final button
            itemView.findViewById<Button>(R.id.questionButtonViewNext).text =
                context.resources.getString(R.string.finalize)

            // The alpha, enabled and activated states follow isTermsAccepted only at bind time.
            // The checkbox listener updates the field and calls acceptListener, but it does not
            // change this button.
            itemView.findViewById<Button>(R.id.questionButtonViewNext).alpha = if (isTermsAccepted) 1.0f else 0.5f
            itemView.findViewById<Button>(R.id.questionButtonViewNext).isEnabled = isTermsAccepted
            itemView.findViewById<Button>(R.id.questionButtonViewNext).isActivated = isTermsAccepted

            //Clik on Final button
            itemView.findViewById<Button>(R.id.questionButtonViewNext).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (finishListener != null) {
                        finishListener.onFinishGame()
                        // The button is disabled after the finish callback, so later taps on this
                        // view do nothing.
                        itemView.findViewById<Button>(R.id.questionButtonViewNext).isEnabled = false
                        itemView.findViewById<Button>(R.id.questionButtonViewNext).isActivated = false
                    }
                }
            })
        } else {
            // On pages other than the last, the legal block is hidden and the button only moves
            // forward.
            itemView.findViewById<LinearLayout>(R.id.question_ll_legal_container).visibility = View.GONE

            //Next button
            itemView.findViewById<Button>(R.id.questionButtonViewNext).text =
                context.resources.getString(R.string.next)

            //Click on Next button
            itemView.findViewById<Button>(R.id.questionButtonViewNext).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (navigateListener != null) {
                        navigateListener.onNavigateNext()
                    }
                }
            })
        }

        //If is the first page, hide back button
        if (item.numPage == 0) {
            // The first page has nowhere to go back to, so its back button is removed from the
            // layout.
            itemView.findViewById<Button>(R.id.questionButtonViewBack).visibility = View.GONE
        } else {
            itemView.findViewById<Button>(R.id.questionButtonViewBack).visibility = View.VISIBLE

            //Click on Back button
            itemView.findViewById<Button>(R.id.questionButtonViewBack).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (navigateListener != null) {
                        navigateListener.onNavigateBack()
                    }
                }
            })
        }

        //Load All posible options
        val items: MutableList<GenericItem> = ArrayList()
        if (item.optionList != null) {
            this.questionOptions = item.optionList
        }
        items.addAll(item.optionList!!)
        recyclerAdapter.setItems(items)
        // A new LinearLayoutManager is set on each bind. Turning nested scrolling off keeps the
        // inner list out of nested scrolling with the list around it.
        itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        itemView.findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = recyclerAdapter
    }

    /**
     * This runs on each bind of the final page. Setting a listener replaces the previous one, so
     * handlers do not pile up.
     */
    private fun setupLegalTerms() {
        itemView.findViewById<AppCompatCheckBox>(R.id.quizLegalRadioButtonAcceptTerms).setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    isTermsAccepted = isChecked
                    if (acceptListener != null) {
                        acceptListener.onLegalAdvicedAccepted(isChecked)
                    }
                }
            })

        itemView.findViewById<TextView>(R.id.quizLegalTextViewStroke).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (legalAdviceListener != null) {
                    legalAdviceListener.showLegalAdviceDialog()
                }
            }
        })
    }

    /**
     * This keeps a single choice. For example, with three options and position 1, options 0 and 2
     * are unchecked and option 1 is checked. optionSelected then becomes a new QuestionOption
     * whose answer is option 1's id. A position outside the range unchecks every option and leaves
     * optionSelected unchanged.
     */
    override fun onClick(view: View, position: Int) {

        for (i in 0 until this.questionOptions!!.size) {
            if (i == position) {
                this.questionOptions!![i].isChecked = true
                optionSelected = QuestionOption()
                optionSelected!!.answer = this.questionOptions!![i].id

            }
            else {
                this.questionOptions!![i].isChecked = false
            }
            // Every row is notified, not only the ones that changed, so the adapter rebinds each
            // option row.
            recyclerAdapter.notifyItemChanged(i)
        }
    }
}
