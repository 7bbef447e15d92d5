/*
 * Fetches match lists from BadajozAPI with RxJava and flattens each response into an adapter list
 * where header items split groups of matches, plus a position to scroll to. Requests run on a new
 * thread, while the mapping and the callback run on the Android main thread. Each subscription
 * joins the CompositeDisposable passed in, so its owner can dispose of pending requests. A failure
 * reaches the callback only as the generic_error string.
 */
package com.norvevik.besoccer.app.matches.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.MatchsUtils
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.matches.MatchesHeader
import com.norvevik.besoccer.app.models.matches.MatchesRequest
import com.norvevik.besoccer.app.models.matches.MatchesScrollWrapper
import com.norvevik.besoccer.app.models.matches.MatchesTeamRequest
import com.norvevik.besoccer.app.models.matches.MatchesTeamWrapper
import com.norvevik.besoccer.app.models.matches.MatchesWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import com.norvevik.besoccer.app.utils.stringFormatDate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MatchesRepositoryImpl(val resourcesHelper: ResourcesHelper,
                            val badajozAPI: BadajozAPI,
                            val disposable: CompositeDisposable) : MatchesRepository{

    /**
     * Because map comes after observeOn, generateMatchesList runs on the main thread, and the
     * throwable from a failed request is dropped.
     */
    override fun loadMatches(req: MatchesRequest, callback: GenericApiResponseCallback<MatchesScrollWrapper>){
        disposable.add(
                badajozAPI.getMatches(req)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { generateMatchesList(it) }
                        .subscribe(
                                { callback.onApiResponseSuccess(it) },
                                { callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error)) }
                        )
        )
    }

    /**
     * Puts a MatchesHeader before each run of matches that share a schedule string (compared
     * ignoring case). It counts items up to the first match whose status is -1. Example: A (status
     * 1, day 1), B (-1, day 1) and C (-1, day 2) give [header, A, B, header, C]. The first header
     * and A count 2, which points at B. A null wrapper yields an empty list and null teams.
     */
    private fun generateMatchesList(matchesWrapper: MatchesWrapper?): MatchesScrollWrapper {
        val matchList = ArrayList<GenericItem>()
        val teamList = matchesWrapper?.teams
        var matchAdapterPosition = 0

        var lastMatchTime: String? = null

        matchesWrapper?.matches?.forEach {
            //Day header when the date changes
            if(lastMatchTime == null || !lastMatchTime.equals(it.shedule, true)){
                val dayName = it.shedule.stringFormatDate("yyyy/MM/dd", "EEEE")
                val day = it.shedule.stringFormatDate("yyyy/MM/dd", "d")
                val year = it.shedule.stringFormatDate("yyyy/MM/dd", "yyy")
                val month = it.shedule.stringFormatDate("yyyy/MM/dd", "MMMM")

                val header = MatchesHeader(dayName, day, month, year)
                matchList.add(header)

                lastMatchTime = it.shedule

                //last match of an inplay/done match
                if(it.status != -1){
                    matchAdapterPosition++
                }
            }

            matchList.add(it)

            //last match of an inplay/done match
            if(it.status != -1){
                matchAdapterPosition++
            }
        }


        if(matchAdapterPosition<0){
            matchAdapterPosition =  0
        }else if(matchAdapterPosition >= matchList.size){
            matchAdapterPosition = matchList.size - 1
        }


       val wrapper = MatchesScrollWrapper()
        wrapper.matchAdapterPosition = matchAdapterPosition
        wrapper.matches = matchList
        wrapper.teams = teamList

        return wrapper
    }

    /**
     * Same threading and error handling as loadMatches, but the result carries no team list.
     */
    override fun loadTeamMatches(req: MatchesTeamRequest, callback: GenericApiResponseCallback<MatchesScrollWrapper>) {
        disposable.add(
                badajozAPI.getTeamMatches(req)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { generateTeamMatchesList(it) }
                        .subscribe(
                                { callback.onApiResponseSuccess(it) },
                                { callback.onApiResponseFail(resourcesHelper.getString(R.string.generic_error)) }
                        )
        )
    }

    /**
     * Groups consecutive matches by status under a GenericHeader with that status text. Only
     * status 1 matches are counted, not headers. Example: statuses 1, 1, 0 give [header, m1, m2,
     * header, m3] and position 2, which is m2. With statuses 1, 1 the list has 3 items, so count
     * plus one reaches the size and the position drops to 1.
     */
    private fun generateTeamMatchesList(teamMatchesWrapper: MatchesTeamWrapper?): MatchesScrollWrapper {
        val matchList = ArrayList<GenericItem>()
        // -5 means no header has been written yet.
        var lastGameFilter = -5
        var matchAdapterPosition = 0
        teamMatchesWrapper?.matches?.forEach {
            if(lastGameFilter == -5 || lastGameFilter != it.status){
                val header = GenericHeader(MatchsUtils.getStatusText(resourcesHelper, it), "")
                matchList.add(header)

                lastGameFilter = it.status
            }

            matchList.add(it)
            //find adapter scroll position(last match done / first match to play)
            if(it.status == 1){
                matchAdapterPosition++
            }
        }

        //check if -1 is valid or go to first position
        if(matchAdapterPosition+1 >= matchList.size){
            //finished all matches
            matchAdapterPosition--
        }

        // An empty list gives 0, then -1 from the step above, and is reset here to 0.
        if(matchAdapterPosition<0){
            //no finished matches or all to play
            matchAdapterPosition =  0
        }

        val wrapper = MatchesScrollWrapper()
        wrapper.matches = matchList
        wrapper.matchAdapterPosition = matchAdapterPosition

        return wrapper
    }
}
