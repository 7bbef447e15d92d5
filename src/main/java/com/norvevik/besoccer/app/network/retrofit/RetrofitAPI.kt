/*
 * Turns each BadajozAPI request object into a call on an APIEndpoints proxy that Retrofit
 * generates when the instance is built. Every method builds a fresh map of shared values with
 * params(), adds its BadajozAPI request-type constant, then passes whichever fields of its request
 * it sends, in the positional order the matching APIEndpoints method declares. Gson parses each
 * reply into the wrapper type its signature names. The RxJava2 call adapter makes each Single
 * cold, so nothing goes over the network until a caller subscribes, and subscribing twice sends
 * the request twice.
 */
package com.norvevik.besoccer.app.network.retrofit

import android.content.Context
import com.google.gson.Gson
import com.norvevik.besoccer.app.app_core.MyApplication
import com.norvevik.besoccer.app.app_core.utils.Constants
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.ResponseWrapper
import com.norvevik.besoccer.app.models.associations.AssociationsRequest
import com.norvevik.besoccer.app.models.associations.AssociationsWrapper
import com.norvevik.besoccer.app.models.config.AppConfigRequest
import com.norvevik.besoccer.app.models.config.AppConfigurationWrapper
import com.norvevik.besoccer.app.models.fcm.RegisterTokenRequest
import com.norvevik.besoccer.app.models.fcm.TokenResponseWrapper
import com.norvevik.besoccer.app.models.home.ForecastRequest
import com.norvevik.besoccer.app.models.home.ForecastResponse
import com.norvevik.besoccer.app.models.home.HomeRequest
import com.norvevik.besoccer.app.models.home.HomeWrapper
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.MvpResponse
import com.norvevik.besoccer.app.models.home.PollRequest
import com.norvevik.besoccer.app.models.home.PollResponse
import com.norvevik.besoccer.app.models.lineups.LineupRequest
import com.norvevik.besoccer.app.models.lineups.LineupsWrapper
import com.norvevik.besoccer.app.models.match_detail.HistoricalRequest
import com.norvevik.besoccer.app.models.match_detail.LiveGameRequest
import com.norvevik.besoccer.app.models.match_detail.LiveGameWrapper
import com.norvevik.besoccer.app.models.match_detail.MatchDetailConstructor
import com.norvevik.besoccer.app.models.match_detail.MatchDetailRequest
import com.norvevik.besoccer.app.models.match_detail.MatchHistoricalWrapper
import com.norvevik.besoccer.app.models.match_detail.StatisticsRequest
import com.norvevik.besoccer.app.models.match_detail.StatisticsWrapper
import com.norvevik.besoccer.app.models.matches.MatchesRequest
import com.norvevik.besoccer.app.models.matches.MatchesTeamRequest
import com.norvevik.besoccer.app.models.matches.MatchesTeamWrapper
import com.norvevik.besoccer.app.models.matches.MatchesWrapper
import com.norvevik.besoccer.app.models.more_options.MenuOptionWrapper
import com.norvevik.besoccer.app.models.more_options.MenuOptionsRequest
import com.norvevik.besoccer.app.models.news.NewsDetailRequest
import com.norvevik.besoccer.app.models.news.NewsDetailWrapper
import com.norvevik.besoccer.app.models.news.NewsListRequest
import com.norvevik.besoccer.app.models.news.NewsListWrapper
import com.norvevik.besoccer.app.models.notification.ActiveNotificationWrapper
import com.norvevik.besoccer.app.models.notification.ConfigureNotificationsRequest
import com.norvevik.besoccer.app.models.notification.ConfigureNotificationsWrapper
import com.norvevik.besoccer.app.models.notification.EditUserNotificationsRequest
import com.norvevik.besoccer.app.models.notification.TeamsWithNotificationsRequest
import com.norvevik.besoccer.app.models.notification.TeamsWithNotificationsWrapper
import com.norvevik.besoccer.app.models.notification.TeamsYouFollowRequest
import com.norvevik.besoccer.app.models.player_detail.PlayerDetailRequest
import com.norvevik.besoccer.app.models.player_detail.PlayerDetailWrapper
import com.norvevik.besoccer.app.models.promotions.PromotionNewsRequest
import com.norvevik.besoccer.app.models.promotions.PromotionNewsWrapper
import com.norvevik.besoccer.app.models.quiz.QuizzGame
import com.norvevik.besoccer.app.models.quiz.QuizzGameRequest
import com.norvevik.besoccer.app.models.quiz.SaveQuizzWrapper
import com.norvevik.besoccer.app.models.quiz.UserQuizzGameRequest
import com.norvevik.besoccer.app.models.session.ChangePasswordRequest
import com.norvevik.besoccer.app.models.session.ChangePasswordWrapper
import com.norvevik.besoccer.app.models.session.EditProfileRequest
import com.norvevik.besoccer.app.models.session.EditProfileWrapper
import com.norvevik.besoccer.app.models.session.ForgotPasswordRequest
import com.norvevik.besoccer.app.models.session.FrogotPasswordWrapper
import com.norvevik.besoccer.app.models.session.InactiveAccountRequest
import com.norvevik.besoccer.app.models.session.LoginUserRequest
import com.norvevik.besoccer.app.models.session.LoginWrapper
import com.norvevik.besoccer.app.models.session.SignupRequest
import com.norvevik.besoccer.app.models.session.SignupWrapper
import com.norvevik.besoccer.app.models.session.UploadPhotoRequest
import com.norvevik.besoccer.app.models.session.UserDetailRequest
import com.norvevik.besoccer.app.models.session.UserDetailWrapper
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworksRequest
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworksWrapper
import com.norvevik.besoccer.app.models.sponsors_rrss.SponsorsRequest
import com.norvevik.besoccer.app.models.sponsors_rrss.SponsorsWrapper
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupRequest
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupResponse
import com.norvevik.besoccer.app.models.start_lineup.StartLineupRequest
import com.norvevik.besoccer.app.models.teams.ClassificationRequest
import com.norvevik.besoccer.app.models.teams.ClassificationWrapper
import com.norvevik.besoccer.app.models.teams.TeamDetailRequest
import com.norvevik.besoccer.app.models.teams.TeamDetailWrapper
import com.norvevik.besoccer.app.models.teams.TeamsRequest
import com.norvevik.besoccer.app.models.teams.TeamsWrapper
import com.norvevik.besoccer.app.models.videos.VideosRequest
import com.norvevik.besoccer.app.models.videos.VideosWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * BadajozAPI over Retrofit: every call goes to MyApplication.apiUrl with the generic parameters,
 * its req constant and its own parameters. Null parameters are sent empty. The system property
 * club.api.url, where set, takes the place of that address (a run or test on this machine).
 */
class RetrofitAPI(context: Context) : BadajozAPI {

    /**
     * Built once, when the instance is created, so the base address is fixed at that moment; a
     * later change to the property or to MyApplication.apiUrl affects only new instances. Retrofit
     * rejects a base URL that does not end in a slash, so one is added when missing: a value
     * ending in v1 becomes v1/, and one already ending in a slash is left as is.
     */
    private val api: APIEndpoints = Retrofit.Builder()
        .baseUrl((System.getProperty("club.api.url") ?: MyApplication.apiUrl).let { if (it.endsWith("/")) it else "$it/" })
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(APIEndpoints::class.java)

    /** Parameters sent with every call: reply format, app, club and the device's language, country and zone. */
    private fun params(): LinkedHashMap<String, String> = linkedMapOf(
        "format" to Constants.JSON_FORMAT,
        "site" to Constants.APP_SITE,
        "club" to Constants.ID_CLUB,
        "device" to Constants.DEVICE,
        "lang" to MyApplication.sLang,
        "country" to MyApplication.sIsocode,
        "tz" to MyApplication.sTimeZone,
        "dpr" to MyApplication.dpr.toString()
    )

    /**
     * The HomeRequest is not read: only the shared values and the HOME constant go out, so every
     * home request produces the same call.
     */
    override fun getHome(req: HomeRequest): Single<HomeWrapper> = api.getHome(params(), BadajozAPI.HOME)

    /**
     * email is declared non-null in ForgotPasswordRequest, so it is passed without an empty-string
     * fallback.
     */
    override fun rememberPassword(forgotPasswordRequest: ForgotPasswordRequest): Single<FrogotPasswordWrapper> =
        api.rememberPassword(params(), BadajozAPI.REMEMBER_PASSWORD, forgotPasswordRequest.email)

    override fun registerToken(registerTokenRequest: RegisterTokenRequest): Single<TokenResponseWrapper> =
        with(registerTokenRequest) {
            // A missing token, previous token or user is sent as an empty string; updated is
            // declared non-null and needs no fallback. The arguments go as token, tokenOld,
            // updated, user, which is not the constructor's user, token, tokenOld, updated order.
            api.registerToken(params(), BadajozAPI.REGISTER_TOKEN, token ?: "", tokenOld ?: "", updated, user ?: "")
        }

    override fun getClassification(classificationRequest: ClassificationRequest): Single<ClassificationWrapper> =
        with(classificationRequest) {
            // Each of the four table selectors becomes an empty string when null, passed in the
            // order league, year, group, round.
            api.getClassificationTable(params(), BadajozAPI.CLASSIFICATION, leagueId ?: "", year ?: "", group ?: "", round ?: "")
        }

    /**
     * hash, old password and new password are passed as they stand, with no empty-string fallback.
     */
    override fun changePassword(changePasswordRequest: ChangePasswordRequest): Single<ChangePasswordWrapper> =
        with(changePasswordRequest) { api.changePassword(params(), BadajozAPI.CHANGE_PASSWORD, hash, oldPass, newPass) }

    /**
     * Sends the TEAMS_YOU_FOLLOW request type with the device token, or with an empty string when
     * the request has none.
     */
    override fun getActiveNotification(teamsYouFollowRequest: TeamsYouFollowRequest): Single<ActiveNotificationWrapper> =
        api.getActiveNotifications(params(), BadajozAPI.TEAMS_YOU_FOLLOW, teamsYouFollowRequest.token ?: "")

    override fun getNotificationsConfig(configureNotificationsRequest: ConfigureNotificationsRequest): Single<ConfigureNotificationsWrapper> =
        with(configureNotificationsRequest) {
            // type, id and token each become an empty string when null.
            api.getConfigureNotifications(params(), BadajozAPI.CONFIGURE_NOTIFICATIONS, type ?: "", id ?: "", token ?: "")
        }

    override fun editUserNotifications(editUserNotificationsRequest: EditUserNotificationsRequest): Single<Response> =
        with(editUserNotificationsRequest) {
            // isActive is passed as it stands; token and topic become empty strings when null.
            api.editUserNotifications(params(), BadajozAPI.ALERT_EDIT, token ?: "", isActive, topic ?: "")
        }

    /**
     * Both the user id and the hash become empty strings when null.
     */
    override fun getUserDetailData(userDetailRequest: UserDetailRequest): Single<UserDetailWrapper> =
        api.getUserDetailData(params(), BadajozAPI.USER_DETAIL, userDetailRequest.id ?: "", userDetailRequest.hash ?: "")

    /**
     * A null team id is sent as an empty string.
     */
    override fun getTeamDetailData(teamDetailRequest: TeamDetailRequest): Single<TeamDetailWrapper> =
        api.getTeamDetailData(params(), BadajozAPI.TEAM_DETAIL, teamDetailRequest.teamId ?: "")

    /**
     * Player id, then season year, each empty when null.
     */
    override fun getPlayerDetail(request: PlayerDetailRequest): Single<PlayerDetailWrapper> =
        api.getPlayerDetail(params(), BadajozAPI.PLAYER_DETAIL, request.player_id ?: "", request.year ?: "")

    /**
     * The token and the form data are handed on unchanged.
     */
    override fun registerUser(signupRequest: SignupRequest): Single<SignupWrapper> =
        api.registerUser(params(), BadajozAPI.SIGNUP, signupRequest.token, signupRequest.formData)

    /**
     * hash and token are passed as they stand.
     */
    override fun loginUser(loginUserRequest: LoginUserRequest): Single<LoginWrapper> =
        api.loginUser(params(), BadajozAPI.LOGIN, loginUserRequest.hash, loginUserRequest.token)

    /**
     * id is declared non-null in InactiveAccountRequest, so it is sent without a fallback.
     */
    override fun invalidateAccount(inactiveAccountRequest: InactiveAccountRequest): Single<ResponseWrapper> =
        api.inactiveAccount(params(), BadajozAPI.INACTIVE_ACCOUNT, inactiveAccountRequest.id)

    /**
     * Reads nothing from its request object. The same holds for getTeamsWithNotifications,
     * getMenuOptions, getAssociations, getPromotionNewsData, getClubSponsors, getSocialNetworks,
     * getClubVideos and getConfigApp: only params() and the request-type constant go out.
     */
    override fun getTemsData(teamsRequest: TeamsRequest): Single<TeamsWrapper> = api.getTeamsData(params(), BadajozAPI.TEAMS)

    override fun getTeamsWithNotifications(teamsWithNotificationsRequest: TeamsWithNotificationsRequest): Single<TeamsWithNotificationsWrapper> =
        api.getTeamsWithNotifications(params(), BadajozAPI.TEAMS_WITH_NOTIFICATIONS)

    override fun getMenuOptions(request: MenuOptionsRequest): Single<MenuOptionWrapper> =
        api.getMenuOptions(params(), BadajozAPI.CLUB_MENU_MORE)

    override fun getAssociations(request: AssociationsRequest): Single<AssociationsWrapper> =
        api.getAssociation(params(), BadajozAPI.ASSOCIATION)

    /**
     * Arguments go as hash, poll id, option; each becomes an empty string when null.
     */
    override fun sendPoll(pollRequest: PollRequest): Single<PollResponse> =
        api.sendPoll(params(), BadajozAPI.POLL, pollRequest.hash ?: "", pollRequest.id ?: "", pollRequest.option ?: "")

    /** The MVP vote is a poll vote too (club_save_poll), read as MvpResponse. */
    override fun sendMvpPoll(mvpPollRequest: PollRequest): Single<MvpResponse> =
        api.sendMvp(params(), BadajozAPI.POLL, mvpPollRequest.hash ?: "", mvpPollRequest.id ?: "", mvpPollRequest.option ?: "")

    /**
     * req.init is passed unchanged next to the fixed NEWS_PAGE_SIZE.
     */
    override fun getNewsList(req: NewsListRequest): Single<NewsListWrapper> =
        api.getNewsListData(params(), BadajozAPI.NEWS_LIST, req.init, NEWS_PAGE_SIZE)

    /**
     * A null news id is sent as an empty string.
     */
    override fun getNewsDetail(req: NewsDetailRequest): Single<NewsDetailWrapper> =
        api.getNewsDetail(params(), BadajozAPI.NEWS_DETAIL, req.newsId ?: "")

    /**
     * teamId becomes an empty string when null; getTeamMatches sends the same MATCHES type but
     * passes its teamId without that fallback.
     */
    override fun getMatches(req: MatchesRequest): Single<MatchesWrapper> =
        api.getMatches(params(), BadajozAPI.MATCHES, req.teamId ?: "")

    override fun getPromotionNewsData(promotionNewsRequest: PromotionNewsRequest): Single<PromotionNewsWrapper> =
        api.getPromotionNewsData(params(), BadajozAPI.PROMOTION_NEWS)

    override fun getClubSponsors(request: SponsorsRequest): Single<SponsorsWrapper> =
        api.getClubSponsors(params(), BadajozAPI.SPONSORS)

    override fun getSocialNetworks(request: SocialNetworksRequest): Single<SocialNetworksWrapper> =
        api.getSocialNetworks(params(), BadajozAPI.RRSS)

    override fun uploadPhoto(uploadPhotoRequest: UploadPhotoRequest): Single<ResponseWrapper> =
        with(uploadPhotoRequest) {
            val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
            // The photo part comes first, before the shared values; id and type are passed as they
            // stand.
            api.uploadPhoto(part, params(), BadajozAPI.UPLOAD_PHOTO, id, type)
        }

    override fun getClubVideos(videosRequest: VideosRequest): Single<VideosWrapper> = api.getVideos(params(), BadajozAPI.VIDEOS)

    /**
     * id, then year, each an empty string when null.
     */
    override fun getMatchDetailData(req: MatchDetailRequest): Single<MatchDetailConstructor> =
        api.getMatchDetailData(params(), BadajozAPI.MATCH_DETAIL, req.id ?: "", req.year ?: "")

    /**
     * The hash and the map returned by getmFormMap() are passed as they stand.
     */
    override fun editProfileData(editProfileRequest: EditProfileRequest): Single<EditProfileWrapper> =
        api.editUserProfile(params(), BadajozAPI.EDIT_PROFILE, editProfileRequest.hash, editProfileRequest.getmFormMap())

    override fun getConfigApp(req: AppConfigRequest): Single<AppConfigurationWrapper> = api.getAppConfig(params(), BadajozAPI.CONFIG_APP)

    /** One team's matches: the matches call (club_matches) for that team. */
    override fun getTeamMatches(req: MatchesTeamRequest): Single<MatchesTeamWrapper> =
        api.getTeamMatchesData(params(), BadajozAPI.MATCHES, req.teamId)

    /**
     * matchId, year and userId each become an empty string when null.
     */
    override fun getStartLineup(lineupRequest: StartLineupRequest): Single<LineupStart> =
        with(lineupRequest) { api.getLineupStart(params(), BadajozAPI.START_ELEVEN, matchId ?: "", year ?: "", userId ?: "") }

    /**
     * id, then year, each empty when null.
     */
    override fun getMatchLineups(lineupRequest: LineupRequest): Single<LineupsWrapper> =
        api.getMatchLineups(params(), BadajozAPI.MATCH_LINEUPS, lineupRequest.id ?: "", lineupRequest.year ?: "")

    /**
     * year is passed before id here, while getMatchDetailData and getMatchLineups pass id first;
     * these positions must line up with getStatisticsData's parameters.
     */
    override fun getStatistics(statisticsRequest: StatisticsRequest): Single<StatisticsWrapper> =
        api.getStatisticsData(params(), BadajozAPI.MATCH_DETAIL_STATISTICS, statisticsRequest.year ?: "", statisticsRequest.id ?: "")

    override fun getMatchHistorical(historicalRequest: HistoricalRequest): Single<MatchHistoricalWrapper> =
        with(historicalRequest) {
            // The competition id sits between match id and year; each becomes an empty string when
            // null.
            api.getMatchHistoricalData(params(), BadajozAPI.MATCH_HISTORICAL, matchId ?: "", compeitionId ?: "", year ?: "")
        }

    /**
     * Like getStatistics, this passes year before id, each empty when null.
     */
    override fun getLiveGames(liveGameRequest: LiveGameRequest): Single<LiveGameWrapper> =
        api.getLiveGameData(params(), BadajozAPI.MATCH_DETAIL_LIVE, liveGameRequest.year ?: "", liveGameRequest.id ?: "")

    /**
     * matchId, the two scores r1 and r2, and hash are passed as they stand, in that order.
     */
    override fun sendForecast(forecastRequest: ForecastRequest): Single<ForecastResponse> =
        with(forecastRequest) { api.sendForecast(params(), BadajozAPI.FORECAST_SEND, matchId, r1, r2, hash) }

    /** team is the comma-joined ids of the eleven players. */
    override fun saveStartEleven(saveStartLineupRequest: SaveStartLineupRequest): Single<SaveStartLineupResponse> =
        with(saveStartLineupRequest) {
            // user, matchId, year and lineup each become an empty string when null; lineup is sent
            // as the ready string the request holds.
            api.saveStartLineup(params(), BadajozAPI.SAVE_START_ELEVEN, user ?: "", matchId ?: "", year ?: "", lineup ?: "")
        }

    /**
     * A null game id is sent as an empty string.
     */
    override fun getQuizzGame(request: QuizzGameRequest): Single<QuizzGame> =
        api.getQuizzGame(params(), BadajozAPI.QUIZZ_GAME, request.gameId ?: "")

    /** The answers travel as JSON in the "body" part. */
    override fun postUserQuizzGame(request: UserQuizzGameRequest): Single<SaveQuizzWrapper> {
        // A new Gson instance serializes userQuizz on each call, and the result is labelled
        // application/json.
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(request.userQuizz))
        // The JSON body goes first, before the shared values; a null hash is sent as an empty
        // string.
        return api.postQuizzGame(body, params(), BadajozAPI.QUIZZ_GAME_SAVE, request.hash ?: "")
    }

    companion object {
        /** News come 20 a page; a full page means there may be more. */
        private const val NEWS_PAGE_SIZE = 20
    }
}
