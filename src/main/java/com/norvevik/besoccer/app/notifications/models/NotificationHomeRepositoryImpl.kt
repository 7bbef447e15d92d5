/*
 * Loads a user's active notifications from the API and turns them into one display list. The list
 * has a "teams to follow" section, then an optional "other notifications" section, and each row is
 * tagged with its cell position. It also sends notification edits and maps failures to localized
 * messages. Both requests run on a new thread and deliver to their callbacks on the Android main
 * thread. Their subscriptions go into the shared CompositeDisposable, so disposing it drops any
 * callbacks that are still pending.
 */
package com.norvevik.besoccer.app.notifications.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.notification.ActiveNotificationWrapper
import com.norvevik.besoccer.app.models.notification.EditUserNotificationsRequest
import com.norvevik.besoccer.app.models.notification.NotificationItem
import com.norvevik.besoccer.app.models.notification.NotificationSimpleSection
import com.norvevik.besoccer.app.models.notification.NotificationsEmpty
import com.norvevik.besoccer.app.models.notification.TeamsYouFollowRequest
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NotificationHomeRepositoryImpl(val resourcesHelper: ResourcesHelper,
                                     val badajozAPI: BadajozAPI,
                                     val disposable: CompositeDisposable)
    : NotificationHomeRepository {

    override fun getGlobalNotification(request: TeamsYouFollowRequest, callback: GenericApiResponseCallback<List<GenericItem>>) {

        // map comes after observeOn, so transformApiData runs on the main thread. An exception
        // thrown there reaches handleError.
        disposable.add(badajozAPI.getActiveNotification(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::transformApiData)
                .subscribe({ genericItems ->
                    handleResponse(genericItems, callback)
                }, { throwable ->
                    handleError(throwable, callback)
                }))
    }

    /**
     * Builds the list in order: the teams header, then either the team rows or one
     * NotificationsEmpty, then the others section if there is one. For example, 2 teams and no
     * others give [header, team(cellType 1), team(cellType 2)].
     */
    private fun transformApiData(activeNotificationWrapper: ActiveNotificationWrapper): List<GenericItem> {

        val feed = ArrayList<GenericItem>()

        addTeamYouFollowSection(feed)

        val teams = activeNotificationWrapper.teams
        if (teams.isNullOrEmpty()) {
            addNotificationsEmptyItem(feed)
        } else {
            // The list is copied so its element type is GenericItem. The elements are the same
            // objects, so defineTypeCell changes the items themselves.
            val teamsArray = ArrayList<GenericItem>(teams)
            defineTypeCell(teamsArray)
            feed.addAll(teamsArray)
        }

        addOtherNotifications(feed, activeNotificationWrapper.others)

        return feed
    }

    private fun handleResponse(genericItems: List<GenericItem>, callback: GenericApiResponseCallback<List<GenericItem>>) {
        callback.onApiResponseSuccess(genericItems)
    }

    private fun handleError(throwable: Throwable, callback: GenericApiResponseCallback<List<GenericItem>>) {
        // The throwable is dropped, and the caller always gets the same generic error text.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error))
    }

    private fun addTeamYouFollowSection(items: ArrayList<GenericItem>) {
        // At this point feed is still empty, so inserting at 0 is the same as appending.
        items.add(0, NotificationSimpleSection(resourcesHelper.getString(R.string.teams_to_follow)))
    }

    private fun addNotificationsEmptyItem(items: MutableList<GenericItem>) {
        items.add(NotificationsEmpty())
    }

    private fun addOtherNotifications(items: ArrayList<GenericItem>, othersNotif: List<NotificationItem>?) {
        // When others is null or empty, no header is added, so the whole section is left out.
        if (!othersNotif.isNullOrEmpty()){
            items.add(NotificationSimpleSection(resourcesHelper.getString(R.string.other_notifications)))

            val otherNetArray = ArrayList<GenericItem>(othersNotif)
            defineTypeCell(otherNetArray)
            items.addAll(otherNetArray)
        }
    }

    // Cell type by position: 3 for a single item, 1 first, 2 last, 0 in between
    private fun defineTypeCell(list: List<GenericItem>?) {
        // Examples: 4 items get 1, 0, 0, 2. 2 items get 1, 2. 1 item gets 3. A null or empty list
        // is left as it is.
        if (!list.isNullOrEmpty()) {
            val size = list.size

            for (i in 0 until size) {
                val notif = list[i]

                // The single-item case is checked first, so a lone item gets 3 and not 1, even
                // though index 0 would also match.
                if (list.size == 1) {
                    notif?.cellType = 3
                } else {
                    when (i) {
                        0 -> {
                            notif?.cellType = 1
                        }
                        list.size - 1 -> {
                            notif?.cellType = 2
                        }
                        else -> {
                            notif?.cellType = 0
                        }
                    }
                }
            }
        }
    }

    override fun apiEditNotifications(request: EditUserNotificationsRequest, callback: GenericApiResponseCallback<Response>) {
        // The edit result goes through handleEditResponse, which treats a reply that arrives but
        // reports failure as a failure.
        disposable.add(badajozAPI.editUserNotifications(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({genericResponse ->
                    handleEditResponse(genericResponse, callback)
                }, {throwable ->
                    handleEditError(throwable, callback)
                }))
    }

    private fun handleEditResponse(genericResponse: Response, callback: GenericApiResponseCallback<Response>) {
        // A reply whose isSuccess is false leads to the same save-error message as a network
        // failure, so the caller cannot tell the two apart.
        if (!genericResponse.isSuccess) {
            callback.onApiResponseFail(resourcesHelper.getString(R.string.alert_saved_error))
        } else {
            callback.onApiResponseSuccess(genericResponse)
        }
    }

    private fun handleEditError(throwable: Throwable, callback: GenericApiResponseCallback<Response>) {
        // The throwable is dropped, and the caller gets only the save-error text.
        callback.onApiResponseFail(resourcesHelper.getString(R.string.alert_saved_error))
    }
}
