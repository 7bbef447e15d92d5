/*
 * Fetches the home screen feed and sends poll, forecast and MVP votes and starting-lineup requests
 * through badajozAPI, reporting each outcome to a HomeApiResponseCallback. Every call runs its
 * request on a new thread and delivers on the Android main thread. Each subscription is added to
 * the shared CompositeDisposable, so disposing it cancels pending requests. The home response is
 * flattened by prepareHomeDataForAdapter into one ordered list of GenericItem rows, with headers,
 * footers and grouped partner rows inserted, and empty groups and an already-played quiz left out.
 * Vote responses are judged by their result field: OK passes the response and adapter position to
 * the success callback, and anything else yields an error message.
 */
package com.norvevik.besoccer.app.home.model

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.home.callbacks.HomeApiResponseCallback
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.home.AutoPromo
import com.norvevik.besoccer.app.models.home.ClassificationHome
import com.norvevik.besoccer.app.models.home.ClubPartners
import com.norvevik.besoccer.app.models.home.ClubTickets
import com.norvevik.besoccer.app.models.home.Forecast
import com.norvevik.besoccer.app.models.home.ForecastRequest
import com.norvevik.besoccer.app.models.home.ForecastResponse
import com.norvevik.besoccer.app.models.home.GroupGames
import com.norvevik.besoccer.app.models.home.GroupNews
import com.norvevik.besoccer.app.models.home.Home
import com.norvevik.besoccer.app.models.home.HomeClubInfo
import com.norvevik.besoccer.app.models.home.HomeQuizGame
import com.norvevik.besoccer.app.models.home.HomeRequest
import com.norvevik.besoccer.app.models.home.HomeTwitter
import com.norvevik.besoccer.app.models.home.HomeWrapper
import com.norvevik.besoccer.app.models.home.InstagramGallery
import com.norvevik.besoccer.app.models.home.LatestYoutube
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.MVPPlayer
import com.norvevik.besoccer.app.models.home.MvpResponse
import com.norvevik.besoccer.app.models.home.News
import com.norvevik.besoccer.app.models.home.NewsFooter
import com.norvevik.besoccer.app.models.home.NewsVideo
import com.norvevik.besoccer.app.models.home.Poll
import com.norvevik.besoccer.app.models.home.PollRequest
import com.norvevik.besoccer.app.models.home.PollResponse
import com.norvevik.besoccer.app.models.home.SeeMoreItem
import com.norvevik.besoccer.app.models.home.SocialContent
import com.norvevik.besoccer.app.models.home.Sponsor
import com.norvevik.besoccer.app.models.start_lineup.StartLineupRequest
import com.norvevik.besoccer.app.network.BadajozAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The CompositeDisposable is supplied from outside; this class only adds subscriptions to it and
 * never clears or disposes it, so the owner controls when requests are cancelled.
 */
class HomeRepositoryImpl constructor(
    val resourcesHelper: ResourcesHelper,
    val badajozAPI: BadajozAPI,
    val disposable: CompositeDisposable,
    val sessionManager: SessionManager,
    val preferenceHelper: SharedPreferenceHelper
) : HomeRepository {

    /**
     * Any failure, whether from the network or thrown while mapping, ends in onHomeDataError;
     * success always delivers a Home, even when the wrapper holds no items.
     */
    override fun loadHome(request: HomeRequest, callback: HomeApiResponseCallback) {
        // Because map sits after observeOn, prepareHomeDataForAdapter runs on the main thread,
        // together with the session and preference reads made by the quiz check.
        disposable.add(badajozAPI.getHome(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map { prepareHomeDataForAdapter(it) }
            .subscribe({ home ->
                callback.onHomeDataLoaded(home)
            }, {
                // The throwable's own message is dropped; the callback only ever sees the
                // localized generic error string.
                callback.onHomeDataError(resourcesHelper.getString(R.string.generic_error))
            })
        )
    }

    /**
     * adapterPosition is not sent with the request; it is only handed back to the success callback
     * so the caller can update the row that voted.
     */
    override fun apiDoSendPoll(
        request: PollRequest,
        adapterPosition: Int,
        callback: HomeApiResponseCallback
    ) {
        disposable.add(badajozAPI.sendPoll(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handlePollResponse(it, adapterPosition, callback)
            }, {
                handlePollError(it, callback)
            })
        )
    }

    private fun handlePollResponse(
        response: PollResponse?,
        adapterPosition: Int,
        callback: HomeApiResponseCallback
    ) {
        // Inside run, result and message are the response's own fields. A null response and a
        // non-OK result both end in onPollSendError, and the server message is preferred when
        // present. Example: result not OK with message null gives the poll_send_error string.
        response?.run {
            if (result.equals(Response.RESULT.OK))
                callback.onPollSendSuccess(this, adapterPosition)
            else
                callback.onPollSendError(message ?: resourcesHelper.getString(R.string.poll_send_error))
        } ?: callback.onPollSendError(resourcesHelper.getString(R.string.poll_send_error))
    }

    /**
     * Network and parse failures ignore the throwable and report the fixed poll_send_error text.
     */
    private fun handlePollError(throwable: Throwable, callback: HomeApiResponseCallback) {
        callback.onPollSendError(resourcesHelper.getString(R.string.poll_send_error))
    }

    /**
     * Same flow as apiDoSendPoll, but against sendForecast and the forecast callbacks, with
     * forecast_send_error as the fallback text.
     */
    override fun apiDoSendForecast(
        request: ForecastRequest,
        adapterPosition: Int,
        callback: HomeApiResponseCallback
    ) {
        disposable.add(badajozAPI.sendForecast(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleForecastResponse(it, adapterPosition, callback)
            }, {
                handleForecastError(it, callback)
            })
        )
    }

    private fun handleForecastResponse(
        response: ForecastResponse?,
        adapterPosition: Int,
        callback: HomeApiResponseCallback
    ) {
        // Same rule as for polls: only an OK result reaches onForecastSendSuccess; a null body or
        // any other result becomes an error message.
        response?.run {
            if (result.equals(Response.RESULT.OK))
                callback.onForecastSendSuccess(this, adapterPosition)
            else
                callback.onForecastSendError(message ?: resourcesHelper.getString(R.string.forecast_send_error))
        } ?: callback.onForecastSendError(resourcesHelper.getString(R.string.forecast_send_error))
    }

    private fun handleForecastError(throwable: Throwable, callback: HomeApiResponseCallback) {
        callback.onForecastSendError(resourcesHelper.getString(R.string.forecast_send_error))
    }

    /**
     * MVP votes reuse PollRequest as the request body and share the poll_send_error text for every
     * failure.
     */
    override fun apiDoSendMvp(
        request: PollRequest,
        adapterPosition: Int,
        callback: HomeApiResponseCallback
    ) {
        disposable.add(badajozAPI.sendMvpPoll(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleMvpResponse(it, adapterPosition, callback)
            }, {
                handleMvpError(it, callback)
            })
        )
    }

    private fun handleMvpResponse(
        response: MvpResponse?,
        adapterPosition: Int,
        callback: HomeApiResponseCallback
    ) {
        // A null response or a non-OK result both go to onMvpSendError, with the server message
        // taking precedence over the default text.
        response?.run {
            if (result.equals(Response.RESULT.OK))
                callback.onMvpSendSuccess(this, adapterPosition)
            else
                callback.onMvpSendError(message ?: resourcesHelper.getString(R.string.poll_send_error))
        } ?: callback.onMvpSendError(resourcesHelper.getString(R.string.poll_send_error))
    }

    private fun handleMvpError(throwable: Throwable, callback: HomeApiResponseCallback) {
        callback.onMvpSendError(resourcesHelper.getString(R.string.poll_send_error))
    }

    /**
     * Unlike the vote methods, this takes no adapter position, and only a non-null LineupStart
     * reaches the callback through onStartLineupLoaded; the error path calls no callback.
     */
    override fun loadStartLineup(request: StartLineupRequest, callbacks: HomeApiResponseCallback) {
        disposable.add(badajozAPI.getStartLineup(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleStartLineupResponse(it, callbacks)
            }, {
                handleStartLineupError(it)
            })
        )
    }

    private fun handleStartLineupResponse(
        lineupStart: LineupStart?,
        callbacks: HomeApiResponseCallback
    ) {
        lineupStart?.run { callbacks.onStartLineupLoaded(this) }
    }

    private fun handleStartLineupError(throwable: Throwable) {
        throwable.message
    }

    /**
     * live is copied as is, even when null. home.home is only assigned when the wrapper holds a
     * non-empty list, so callers must handle a Home without one.
     */
    private fun prepareHomeDataForAdapter(wrapper: HomeWrapper?): Home {
        val home = Home()
        home.live = wrapper?.live

        // Ensures the "other news" SeeMoreItem header is inserted once, just before the first
        // NEWS_SIMPLE item. Example: NEWS, NEWS_SIMPLE, NEWS_SIMPLE becomes News, SeeMoreItem,
        // News, News.
        var isFirstOtherNews = false
        if (wrapper?.home?.isNotEmpty() == true) {
            val homeList: MutableList<GenericItem> = ArrayList()

            // Output order follows input order; an item whose typeItem matches none of the
            // branches adds no row.
            wrapper.home?.forEach {
                if (it.typeItem == HomeWrapper.HOME_TYPE.NEWS) {
                    homeList.add(News(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.GROUP_GAME) {
                    val groupGames = GroupGames(it)
                    // The matches header is added only together with a group that has at least one
                    // match; a null or empty group adds neither.
                    if (groupGames.matches != null && groupGames.matches!!.isNotEmpty()) {
                        homeList.add(
                            SeeMoreItem(
                                resourcesHelper.getString(R.string.title_partidos),
                                SeeMoreItem.PAGES.MATCHES
                            )
                        )
                        homeList.add(groupGames)
                    }
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.GROUP_NEWS) {
                    if (it.news?.isNotEmpty() == true) {
                        // The group is expanded into separate rows, and a single NewsFooter
                        // follows them; a group with no news adds nothing.
                        homeList.addAll(GroupNews.getNewsList(it.news))
                        homeList.add(NewsFooter())
                    }
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.NEWS_VIDEO) {
                    homeList.add(NewsVideo(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.CLASSIFICATION) {
                    val classificationHome = ClassificationHome(it)
                    // A classification block with a null or empty table is skipped entirely.
                    if (classificationHome.classification?.isNotEmpty() == true) {
                        homeList.add(classificationHome)
                    }
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.POLL) {
                    homeList.add(Poll(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.FORECAST) {
                    homeList.add(Forecast(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.AUTOPROMO) {
                    homeList.add(AutoPromo(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.MVP) {
                    homeList.add(MVPPlayer(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.LATEST_YOUTUBE) {
                    homeList.add(LatestYoutube(it.channel_youtube, it.videos))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.PERFECT_LINEUP) {
                    // The same LineupStart object becomes both a list row and home.lineupStart;
                    // with several PERFECT_LINEUP items, the last one is kept on home.
                    val lineoStart = LineupStart(it)
                    homeList.add(lineoStart)
                    home.lineupStart = lineoStart
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.NEWS_SIMPLE) {
                    if (!isFirstOtherNews) {
                        isFirstOtherNews = true
                        homeList.add(
                            SeeMoreItem(
                                resourcesHelper.getString(R.string.other_news),
                                SeeMoreItem.PAGES.NEWS
                            )
                        )
                    }
                    homeList.add(News(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.QUIZZ_GAME) {
                    // quizzGameId is recorded even when the quiz row is hidden because the user
                    // already played it; with several quiz items, the last id is kept.
                    home.quizzGameId = it.id
                    if (!checkHasQuizzGame(it.id))
                        homeList.add(HomeQuizGame(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.CLUB_INFO) {
                    homeList.add(
                        HomeClubInfo(
                            it.title,
                            it.club1,
                            it.club2
                        )
                    )
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.INSTAGRAM) {
                    homeList.add(InstagramGallery(it.profile_url, it.media))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.TICKETS) {
                    homeList.add(ClubTickets(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.DOUBLE_AUTOPROMO) {
                    // The header is always added, with an empty title when the wrapper or its
                    // title is null, and is followed by zero, one or two promo rows depending on
                    // which promos are present.
                    val header = GenericHeader(
                        it.doubleAutoPromoWrapper?.title ?: "",
                        ""
                    )
                    homeList.add(header)
                    it.doubleAutoPromoWrapper?.doubleAutoPromo1?.let { promo -> homeList.add(promo) }
                    it.doubleAutoPromoWrapper?.doubleAutoPromo2?.let { promo -> homeList.add(promo) }
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.SOCIAL_CONTENT) {
                    homeList.add(SocialContent(it))
                } else if (it.typeItem == HomeWrapper.HOME_TYPE.PARTNERS) {
                    val partners = it.sponsors
                    // Sponsors are not added one by one but split by level into rows by
                    // addPartnersToHome.
                    addPartnersToHome(homeList, partners)

                } else if (it.typeItem == HomeWrapper.HOME_TYPE.TWITTER) {
                    homeList.add(HomeTwitter(it.profile_url, it.tweets))
                }
            }

            home.home = homeList
        }


        return home
    }

    /**
     * Levels are processed 1, 2, 3 in that order, so all level-1 rows precede level-2 rows
     * whatever the sponsor order. Sponsors with any other level are never added.
     */
    fun addPartnersToHome(homeList: MutableList<GenericItem>, partners: List<Sponsor>?) {
        addLevelPartners(homeList, partners, 1)
        addLevelPartners(homeList, partners, 2)
        addLevelPartners(homeList, partners, 3)
    }

    // Groups the sponsors of one level into rows of at most getSizeByLevel(level) items
    fun addLevelPartners(
        homeList: MutableList<GenericItem>,
        partners: List<Sponsor>?,
        level: Int
    ) {
        // Example: level 1 allows 3 per row, so five level-1 sponsors give rows of 3 and 2;
        // thirteen level-2 sponsors give rows of 6, 6 and 1.
        val wantedSize = getSizeByLevel(level)
        var levelItems: MutableList<Sponsor> = ArrayList()

        partners?.forEach {
            if (it.level == level) {
                if (levelItems.size < wantedSize) {
                    levelItems.add(it)
                } else {
                    homeList.add(ClubPartners(levelItems))
                    // A fresh list is started instead of clearing the old one, so the list handed
                    // to the previous ClubPartners is untouched by later additions.
                    levelItems = ArrayList()
                    levelItems.add(it)
                }
            }
        }
        // Emits the trailing partial row; a null partner list or no sponsors at this level adds
        // nothing.
        if (levelItems.isNotEmpty()) {
            homeList.add(ClubPartners(levelItems))
        }
    }

    // The stored value has the form "<userId>_<quizzId>" of the last quiz played
    private fun checkHasQuizzGame(currentQuizzId: String?): Boolean {
        // For a guest the quiz never counts as played, so its row is always shown.
        val isLoggedId = sessionManager.isLoggedIn()
        if (!isLoggedId)
            return false

        val lastUserQuizzPlayed =
            preferenceHelper.getString("com.cdbajadjoz.besoccer.app.extras.quizz_id", "")
        // A missing or blank stored value means no quiz has been recorded, so the row is shown.
        if (lastUserQuizzPlayed.isNullOrBlank())
            return false

        // Only the first two segments are used. Example: "42_7" with userId "42" and
        // currentQuizzId "7" returns true and hides the row. Without an underscore the quiz part
        // is "", and a null currentQuizzId never matches. Both comparisons ignore case.
        val split = lastUserQuizzPlayed.split("_")
        val lastPlayedUserId = split[0]
        val lastPlayedQuizzId = if (split.size > 1) split[1] else ""
        return lastPlayedUserId.equals(sessionManager.userId, true)
                && lastPlayedQuizzId.equals(currentQuizzId, true)
    }

    /**
     * Level 1 rows hold 3 sponsors; every other level holds 6 per row.
     */
    fun getSizeByLevel(level: Int): Int {
        return when (level) {
            1 -> 3
            else -> 6
        }
    }
}
