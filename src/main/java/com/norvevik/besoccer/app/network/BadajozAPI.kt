/*
 * Declares the club backend's remote operations as one RxJava contract, plus the endpoint names
 * beside it. Each method takes a single request model and returns a Single, which ends with
 * exactly one result object or one error, so callers subscribe and handle both outcomes. The
 * companion object holds plain string constants, one per backend action, which the shown methods
 * never reference themselves. The network module binds RetrofitAPI as the application-wide
 * instance of this interface, so every caller obtained through injection shares that one
 * implementation.
 */
package com.norvevik.besoccer.app.network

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

import io.reactivex.Single

/**
 * Every method follows the same shape: one typed request in, one typed Single out, with no shared
 * state or required call order declared here, so methods can be called independently and
 * concurrently from the interface's point of view.
 */
interface    BadajozAPI {

    /**
     * Loads the data for the home screen; the result arrives wrapped in HomeWrapper rather than as
     * a bare model.
     */
    fun getHome(req: HomeRequest): Single<HomeWrapper>
    /**
     * Starts password recovery for the account described in the request; the result type is
     * spelled FrogotPasswordWrapper.
     */
    fun rememberPassword(forgotPasswordRequest: ForgotPasswordRequest): Single<FrogotPasswordWrapper>
    /**
     * Registers a push token for the device; pairs with the REGISTER_TOKEN name below.
     */
    fun registerToken(registerTokenRequest: RegisterTokenRequest): Single<TokenResponseWrapper>
    fun getClassification(classificationRequest: ClassificationRequest): Single<ClassificationWrapper>
    fun changePassword(changePasswordRequest: ChangePasswordRequest): Single<ChangePasswordWrapper>
    fun getActiveNotification(teamsYouFollowRequest: TeamsYouFollowRequest) : Single<ActiveNotificationWrapper>
    fun getNotificationsConfig(configureNotificationsRequest: ConfigureNotificationsRequest) : Single<ConfigureNotificationsWrapper>
    /**
     * Unlike most reads here, this edit returns the plain Response model rather than a dedicated
     * wrapper, so callers only get the generic reply.
     */
    fun editUserNotifications(editUserNotificationsRequest: EditUserNotificationsRequest) : Single<Response>
    fun getUserDetailData(userDetailRequest: UserDetailRequest) : Single<UserDetailWrapper>
    fun getTeamDetailData(teamDetailRequest: TeamDetailRequest) : Single<TeamDetailWrapper>
    fun getPlayerDetail(request: PlayerDetailRequest) : Single<PlayerDetailWrapper>
    fun registerUser(signupRequest: SignupRequest) : Single<SignupWrapper>
    fun loginUser(loginUserRequest: LoginUserRequest) : Single<LoginWrapper>
    /**
     * Shares the ResponseWrapper result type with uploadPhoto, so both replies must be read
     * through the same model.
     */
    fun invalidateAccount(inactiveAccountRequest: InactiveAccountRequest): Single<ResponseWrapper>
    /**
     * Team list fetch; the method is named getTemsData.
     */
    fun getTemsData(teamsRequest: TeamsRequest): Single<TeamsWrapper>
    fun getTeamsWithNotifications(teamsWithNotificationsRequest: TeamsWithNotificationsRequest): Single<TeamsWithNotificationsWrapper>
    fun getMenuOptions(request: MenuOptionsRequest): Single<MenuOptionWrapper>
    fun getAssociations(request: AssociationsRequest): Single<AssociationsWrapper>
    /**
     * sendPoll and sendMvpPoll both accept PollRequest but resolve to different result types,
     * PollResponse and MvpResponse, so the method chosen decides how the reply is parsed; the
     * companion defines only one POLL name.
     */
    fun sendPoll(pollRequest: PollRequest): Single<PollResponse>
    fun sendMvpPoll(mvpPollRequest: PollRequest): Single<MvpResponse>
    fun getNewsList(req: NewsListRequest): Single<NewsListWrapper>
    fun getNewsDetail(req: NewsDetailRequest): Single<NewsDetailWrapper>
    fun getMatches(req: MatchesRequest): Single<MatchesWrapper>
    fun getPromotionNewsData(promotionNewsRequest: PromotionNewsRequest): Single<PromotionNewsWrapper>
    fun getClubSponsors(request: SponsorsRequest): Single<SponsorsWrapper>
    fun getSocialNetworks(request: SocialNetworksRequest): Single<SocialNetworksWrapper>
    /**
     * Photo upload is described entirely by the request object; no file or stream parameter
     * appears in the signature.
     */
    fun uploadPhoto(uploadPhotoRequest: UploadPhotoRequest): Single<ResponseWrapper>
    fun getClubVideos(videosRequest: VideosRequest): Single<VideosWrapper>
    /**
     * Returns MatchDetailConstructor rather than a Wrapper type, unlike the neighbouring match
     * queries.
     */
    fun getMatchDetailData(req: MatchDetailRequest): Single<MatchDetailConstructor>
    fun editProfileData(editProfileRequest: EditProfileRequest): Single<EditProfileWrapper>
    fun getConfigApp(req: AppConfigRequest): Single<AppConfigurationWrapper>
    fun getTeamMatches(req: MatchesTeamRequest): Single<MatchesTeamWrapper>
    /**
     * Reads the home starting eleven as a LineupStart; saveStartEleven below is the matching write
     * with its own request and response types.
     */
    fun getStartLineup(lineupRequest: StartLineupRequest): Single<LineupStart>
    /**
     * Match lineups use LineupRequest and LineupsWrapper, a different model pair from the
     * start-eleven methods.
     */
    fun getMatchLineups(lineupRequest: LineupRequest): Single<LineupsWrapper>
    fun getStatistics(statisticsRequest: StatisticsRequest) : Single<StatisticsWrapper>
    fun getMatchHistorical(historicalRequest: HistoricalRequest) : Single<MatchHistoricalWrapper>
    fun getLiveGames(liveGameRequest: LiveGameRequest): Single<LiveGameWrapper>
    /**
     * Submits a forecast and returns ForecastResponse directly, without a wrapper.
     */
    fun sendForecast(forecastRequest: ForecastRequest): Single<ForecastResponse>
    fun saveStartEleven(saveStartLineupRequest: SaveStartLineupRequest): Single<SaveStartLineupResponse>
    /**
     * getQuizzGame loads a QuizzGame and postUserQuizzGame sends the user's answers back,
     * returning SaveQuizzWrapper; they pair with QUIZZ_GAME and QUIZZ_GAME_SAVE.
     */
    fun getQuizzGame(request: QuizzGameRequest): Single<QuizzGame>
    fun postUserQuizzGame(request: UserQuizzGameRequest): Single<SaveQuizzWrapper>

    /**
     * Compile-time string constants; since they are const val in a companion, they can be read as
     * BadajozAPI.HOME without an instance.
     */
    companion object {

        const val HOME = "club_home"
        const val LOGIN = "club_auth"
        const val NEWS_LIST = "club_news"
        const val NEWS_DETAIL = "club_news_detail"
        const val MATCHES = "club_matches"
        const val REMEMBER_PASSWORD = "club_remember_password"
        const val REGISTER_TOKEN = "club_token"
        const val CLASSIFICATION = "club_tables"
        const val CHANGE_PASSWORD = "club_change_password"
        // TEAMS_YOU_FOLLOW is named differently from its value and pairs with
        // getActiveNotification, whose request type is TeamsYouFollowRequest.
        const val TEAMS_YOU_FOLLOW = "club_alerts_token"
        const val CONFIGURE_NOTIFICATIONS = "club_alert_check"
        const val ALERT_EDIT = "club_alert_edit"
        const val USER_DETAIL = "club_user_profile"
        const val TEAM_DETAIL = "club_team_detail"
        const val PLAYER_DETAIL = "club_player_trajectory"
        const val SIGNUP = "club_register"
        const val INACTIVE_ACCOUNT = "club_set_inactive_account"
        // TEAMS and TEAMS_WITH_NOTIFICATIONS hold the same value, so any code choosing between
        // them by value cannot tell them apart.
        const val TEAMS = "club_teams"
        const val TEAMS_WITH_NOTIFICATIONS = "club_teams"
        const val CLUB_MENU_MORE = "club_more"
        const val ASSOCIATION = "club_supporters_groups_list"
        const val POLL = "club_save_poll"
        const val PROMOTION_NEWS = "club_promotions"
        const val SPONSORS = "club_sponsors"
        const val RRSS = "club_rrss"
        const val UPLOAD_PHOTO = "club_photo_save"
        const val VIDEOS = "club_videos"
        const val MATCH_DETAIL = "club_match"
        const val CONFIG_APP = "club_config"
        const val EDIT_PROFILE = "club_edit_profile"
        const val START_ELEVEN = "club_home_starting_eleven"
        // MATCH_LINEUPS is the only name here without the club_ prefix every other value carries.
        const val MATCH_LINEUPS = "match_lineups"
        const val MATCH_DETAIL_STATISTICS = "club_match_stats"
        const val MATCH_DETAIL_LIVE = "club_live"
        const val MATCH_HISTORICAL = "club_historical_matches"
        // FORECAST_SEND and SAVE_START_ELEVEN name write actions, matching sendForecast and
        // saveStartEleven above.
        const val FORECAST_SEND = "club_send_forecast"
        const val SAVE_START_ELEVEN = "club_save_starting_eleven"
        const val QUIZZ_GAME = "club_load_poll_quiz"
        const val QUIZZ_GAME_SAVE = "club_save_poll_quiz"

    }
}
