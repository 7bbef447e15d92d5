/*
 * Sits between the classification view and the repository. A load shows the progress bar, wraps
 * the caller's values into a request object and an info object, and passes this presenter as the
 * callback. Whichever callback fires hides the progress bar first and then chooses between the
 * list, the empty view and the error message.
 */
package com.norvevik.besoccer.app.team_detail.classification.view

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.ClassificationInfo
import com.norvevik.besoccer.app.models.teams.ClassificationRequest
import com.norvevik.besoccer.app.team_detail.classification.models.ClassificationRepository

class ClassificationPresenter constructor(
    private val view: ClassificationContract.View,
    private val repository: ClassificationRepository
) :
    ClassificationContract.Presenter, GenericApiResponseCallback<List<GenericItem>> {

    override fun loadClassificationData(
        year: String?,
        round: String?,
        group: String?,
        league: String?,
        leagueName: String?,
        date: String?
    ) {
        view.showLoading(true)
        // round is placed in both objects: in the request alongside league, year and group, and in
        // the info alongside date and leagueName.
        repository.loadClassification(
            ClassificationRequest(league, year, round, group),
            ClassificationInfo(date, leagueName, round),
            this
        )
    }

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)
        // An empty list shows the empty view and never calls onClassificationLoadSuccess, so the
        // adapter keeps whatever it held before.
        if (response.isNotEmpty()) {
            view.showEmptyView(false)
            view.onClassificationLoadSuccess(response)
        } else {
            view.showEmptyView(true)
        }
    }

    /**
     * A failure shows the empty view as well before the error text is passed on to the view.
     */
    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        view.showEmptyView(true)
        view.onClassificationLoadError(error)
    }
}
