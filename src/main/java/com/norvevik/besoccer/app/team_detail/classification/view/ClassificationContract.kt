/*
 * Pairs a presenter that loads a classification with the view that receives the result, the
 * loading state and the empty state.
 */
package com.norvevik.besoccer.app.team_detail.classification.view

import com.norvevik.besoccer.app.models.GenericItem

object ClassificationContract {

    interface Presenter {

        /**
         * Any argument may be null: the fragment passes its arguments as read.
         */
        fun loadClassificationData(year: String?, round: String?, group: String?, league: String?, leagueName: String?,
                                   date: String?)
    }


    interface View {

        /**
         * Receives the flat list of mixed items to display.
         */
        fun onClassificationLoadSuccess(classification: List<GenericItem>)

        /**
         * The error is a message string, not an exception.
         */
        fun onClassificationLoadError(error: String)

        fun showLoading(show: Boolean)

        fun showEmptyView(show: Boolean)

        fun setRecyclerAdapter()
    }
}
