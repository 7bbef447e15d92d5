/*
 * Shows one quiz question as a single-item list and handles the callbacks from its rows. The
 * question comes in through the arguments, and once the view exists the presenter turns it into
 * list items. Both row delegates get this fragment as every listener argument. Finish and
 * navigation events are passed on to finishListener and navigateListener. Sponsor clicks open a
 * browser, and the legal notice opens LegalAdviceDialog. The owner sets the two listeners; while
 * they are null, navigation does nothing and finishing only redraws the list.
 */
package com.norvevik.besoccer.app.quiz_game.questions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseFragment
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.home.Sponsor
import com.norvevik.besoccer.app.models.quiz.Question
import com.norvevik.besoccer.app.quiz_game.callbacks.LegalAdviceOnAcceptListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameFinishListener
import com.norvevik.besoccer.app.quiz_game.callbacks.QuizzGameNavigateListener
import com.norvevik.besoccer.app.quiz_game.callbacks.ShowLegalAdviceListener
import com.norvevik.besoccer.app.quiz_game.questions.adapters.delegates.QuestionAdapterDelegate
import com.norvevik.besoccer.app.quiz_game.questions.adapters.delegates.QuestionVideoAdapterDelegate
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class QuestionFragment : BaseFragment(), QuestionContract.View, QuizzGameFinishListener, QuizzGameNavigateListener,
    SponsorOnClickListener, LegalAdviceOnAcceptListener, ShowLegalAdviceListener {


    var finishListener: QuizzGameFinishListener? = null

	var navigateListener: QuizzGameNavigateListener? = null
        set(value) {
            field = value
        }

	private var mQuestion: Question? = null
    /**
     * Koin builds the presenter, with parametersOf(this) passing this fragment to the definition.
     */
    val presenter: QuestionContract.Presenter by inject { parametersOf(this) }

    /**
     * Assigned in onViewCreated, so onPageVisible, getQuestionData and the row callbacks must not
     * run before that.
     */
    private lateinit var recyclerAdapter: RecyclerAdapter


    override fun getLayoutId(): Int = R.layout.fragment_question

    override fun getDataFromArguments(args: Bundle?) {
        // Null when the arguments or the key are absent, and the presenter then receives null.
        mQuestion = args?.getParcelable(QUESTION_GAME_PARAM)
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before showQuestion swaps items into it.
        setRecyclerAdapter()
        showQuestion()
    }

	override fun setRecyclerAdapter() {
        // Every listener argument is this fragment, so all row events come back to the overrides
        // below.
        recyclerAdapter = RecyclerAdapter.with(
                QuestionAdapterDelegate(this, this, this, this, this),
                QuestionVideoAdapterDelegate(this, this, this, this, this))

        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = recyclerAdapter
    }

	override fun showQuestion() {
        val items = presenter.getListAdapterFromQuestion(mQuestion)
        // The presenter returns exactly one item, so the question sits at index 0, which
        // onPageVisible and getQuestionData rely on.
        recyclerAdapter.swapItems(items)
    }

	override fun nextQuestion() {
        navigateListener?.onNavigateNext()
    }

	override fun previousQuestion() {
        navigateListener?.onNavigateBack()
    }

	override fun onFinishGame() {
        finishListener?.onFinishGame()
        // Redraws every row after the outer listener has run.
        recyclerAdapter.notifyDataSetChanged()
    }

	override fun onNavigateBack() {
        // Row callbacks reach the outer navigateListener through previousQuestion and
        // nextQuestion, and nothing happens when none is set.
        previousQuestion()
    }

	override fun onNavigateNext() {
        nextQuestion()
    }

    override fun onSponsorOnClick(sponsor: Sponsor) {
        val url = sponsor.url
        if (url != null && url.isNotEmpty() && (url.startsWith("http://") || url.startsWith("https://"))) {
            val webpage = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)
        }
    }


	/**
	 * For a video question, copies the visibility flag into the first item's isPlayVideo and
	 * redraws, so the row can react to whether its page is on screen. Other questions are left as
	 * they are.
	 */
	fun onPageVisible(visible: Boolean){
        // typeItem 1 marks a video question
        if(mQuestion != null && mQuestion!!.typeItem == 1) {
            val itemQuestion = recyclerAdapter.getItem(0)
            if(itemQuestion is Question)
                (itemQuestion).isPlayVideo = visible
            recyclerAdapter.notifyDataSetChanged()
        }
    }


	fun getQuestionData(): Question? {

        // Returns the first item only when it is a Question, and null when the list is unset or
        // empty.
        if (recyclerAdapter.items != null && recyclerAdapter.items!!.isNotEmpty()) {
            val itemQuestion = recyclerAdapter.getItem(0)
            if(itemQuestion is Question)
                return itemQuestion
        }
        return null
    }

    override fun onLegalAdvicedAccepted(accepted: Boolean) {
        // The flag is not read here. The rows are just redrawn.
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun showLegalAdviceDialog() {
        val appConfig = MyApplication.appConfig
        // Uses the built-in address when the config is missing or its legal URL is null or empty.
        val url = if (appConfig?.game_legal_url != null && !appConfig.game_legal_url.equals("")) {
            appConfig.game_legal_url!!
        } else "https://app.example/media/projects_img/app/webview/webview_aviso_legal.php"

        // The dialog is shown through the child fragment manager, with the class name as its tag.
        LegalAdviceDialog.newInstance(url)
            .show(childFragmentManager, LegalAdviceDialog::class.java.simpleName)
    }

    companion object {
        private const val QUESTION_GAME_PARAM = "com.cdbajadjoz.besoccer.app.extras.question_game"

        /**
         * Puts the question into the arguments, which getDataFromArguments reads back.
         */
        fun newInstance(question: Question?): QuestionFragment {
            val arguments = Bundle()
            val fragment = QuestionFragment()
            arguments.putParcelable(QUESTION_GAME_PARAM, question)
            fragment.arguments = arguments
            return fragment
        }
    }

}
