/*
 * Declares the Retrofit contract the app uses to reach its backend, with one method per remote
 * operation. Almost every call goes to the same script path, and the operation is chosen by the
 * "req" query value. Every method takes a shared map of generic parameters, which is written into
 * the query string ahead of the method's own parameters. Most calls are GET requests that carry
 * all their data in the URL; a few POST a form body or a multipart body. Every method returns an
 * RxJava Single, so a request is sent only when the Single is subscribed.
 */
package com.norvevik.besoccer.app.network.retrofit

import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.ResponseWrapper
import com.norvevik.besoccer.app.models.associations.AssociationsWrapper
import com.norvevik.besoccer.app.models.config.AppConfigurationWrapper
import com.norvevik.besoccer.app.models.fcm.TokenResponseWrapper
import com.norvevik.besoccer.app.models.home.ForecastResponse
import com.norvevik.besoccer.app.models.home.HomeWrapper
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.MvpResponse
import com.norvevik.besoccer.app.models.home.PollResponse
import com.norvevik.besoccer.app.models.lineups.LineupsWrapper
import com.norvevik.besoccer.app.models.match_detail.LiveGameWrapper
import com.norvevik.besoccer.app.models.match_detail.MatchDetailConstructor
import com.norvevik.besoccer.app.models.match_detail.MatchHistoricalWrapper
import com.norvevik.besoccer.app.models.match_detail.StatisticsWrapper
import com.norvevik.besoccer.app.models.matches.MatchesTeamWrapper
import com.norvevik.besoccer.app.models.matches.MatchesWrapper
import com.norvevik.besoccer.app.models.more_options.MenuOptionWrapper
import com.norvevik.besoccer.app.models.news.NewsDetailWrapper
import com.norvevik.besoccer.app.models.news.NewsListWrapper
import com.norvevik.besoccer.app.models.notification.ActiveNotificationWrapper
import com.norvevik.besoccer.app.models.notification.ConfigureNotificationsWrapper
import com.norvevik.besoccer.app.models.notification.TeamsWithNotificationsWrapper
import com.norvevik.besoccer.app.models.player_detail.PlayerDetailWrapper
import com.norvevik.besoccer.app.models.promotions.PromotionNewsWrapper
import com.norvevik.besoccer.app.models.quiz.QuizzGame
import com.norvevik.besoccer.app.models.quiz.SaveQuizzWrapper
import com.norvevik.besoccer.app.models.session.ChangePasswordWrapper
import com.norvevik.besoccer.app.models.session.EditProfileWrapper
import com.norvevik.besoccer.app.models.session.FrogotPasswordWrapper
import com.norvevik.besoccer.app.models.session.LoginWrapper
import com.norvevik.besoccer.app.models.session.SignupWrapper
import com.norvevik.besoccer.app.models.session.UserDetailWrapper
import com.norvevik.besoccer.app.models.sponsors_rrss.SocialNetworksWrapper
import com.norvevik.besoccer.app.models.sponsors_rrss.SponsorsWrapper
import com.norvevik.besoccer.app.models.start_lineup.SaveStartLineupResponse
import com.norvevik.besoccer.app.models.teams.ClassificationWrapper
import com.norvevik.besoccer.app.models.teams.TeamDetailWrapper
import com.norvevik.besoccer.app.models.teams.TeamsWrapper
import com.norvevik.besoccer.app.models.videos.VideosWrapper

import io.reactivex.Single

import java.util.HashMap
import java.util.LinkedHashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation of this interface at runtime. Each Single sends its request
 * when subscribed and emits one body decoded into the declared type, or an error if the HTTP call
 * or the decoding fails. Query parameters appear in the URL in the order the method declares them.
 */
interface APIEndpoints {

    /**
     * The leading slash makes this an absolute path, so it replaces any path in the base URL and
     * keeps only scheme, host and port. With genericParams {a=1, b=2} and req "r", the request is
     * /scripts/api/api.php?a=1&b=2&req=r. The LinkedHashMap keeps insertion order for its keys. If
     * genericParams already holds a "req" key, Retrofit appends a second req rather than replacing
     * it.
     */
    @GET("/scripts/api/api.php?")
    fun getAppConfig(@QueryMap genericParams : LinkedHashMap<String, String>,
                     @Query("req") req : String): Single<AppConfigurationWrapper>

    @GET("/scripts/api/api.php?")
    fun getSocialNetworks(@QueryMap genericParams : LinkedHashMap<String, String>,
                          @Query("req") req : String): Single<SocialNetworksWrapper>

    @GET("/scripts/api/api.php?")
    fun getAssociation(@QueryMap genericParams : LinkedHashMap<String, String>,
                       @Query("req") req : String): Single<AssociationsWrapper>

    @GET("/scripts/api/api.php?")
    fun getClubSponsors(@QueryMap genericParams : LinkedHashMap<String, String>,
                        @Query("req") req : String): Single<SponsorsWrapper>

    @GET("/scripts/api/api.php?")
    fun getHome(@QueryMap genericParams : LinkedHashMap<String, String>,
                @Query("req") req : String): Single<HomeWrapper>

    /**
     * Unlike the other methods, this path has no leading slash, so it resolves relative to the
     * base URL's path. It sends no generic parameters and no req value.
     */
    @GET("home")
    fun getHomeTest(): Single<HomeWrapper>

    @GET("/scripts/api/api.php?")
    fun getTeamsData(@QueryMap genericParams : LinkedHashMap<String, String>,
                     @Query("req") req : String): Single<TeamsWrapper>

    /**
     * getMatches and getTeamMatchesData send the same query keys. Only the req value the caller
     * passes and the type the body is decoded into differ.
     */
    @GET("/scripts/api/api.php?")
    fun getMatches(@QueryMap genericParams : LinkedHashMap<String, String>,
                   @Query("req") req : String,
                   @Query("team") team_id : String): Single<MatchesWrapper>

    @GET("/scripts/api/api.php?")
    fun getTeamMatchesData(@QueryMap genericParams : LinkedHashMap<String, String>,
                           @Query("req") req : String,
                           @Query("team") team_id : String) : Single<MatchesTeamWrapper>

    /**
     * Both match and year are non-null Strings, so both keys are always sent. An empty string
     * still produces "year=".
     */
    @GET("/scripts/api/api.php?")
    fun getMatchLineups(@QueryMap genericParams : LinkedHashMap<String, String>,
                        @Query("req") req : String,
                        @Query("match") match : String,
                        @Query("year") year : String) : Single<LineupsWrapper>

    @GET("/scripts/api/api.php?")
    fun getTeamDetailData(@QueryMap genericParams : LinkedHashMap<String, String>,
                          @Query("req") req : String,
                          @Query("id") id_team : String) : Single<TeamDetailWrapper>

    /**
     * The match identifier goes out under the key "id", followed by year.
     */
    @GET("/scripts/api/api.php?")
    fun getMatchDetailData(@QueryMap genericParams : LinkedHashMap<String, String>,
                           @Query("req") req : String,
                           @Query("id") write_id : String,
                           @Query("year") year : String) : Single<MatchDetailConstructor>

    /**
     * Year is declared before id here, so the URL reads ...&year=Y&id=M. The order of the keys
     * follows the parameter order, not the order used by the neighbouring match calls.
     */
    @GET("/scripts/api/api.php?")
    fun getStatisticsData(@QueryMap genericParams : LinkedHashMap<String, String>,
                          @Query("req") req : String,
                          @Query("year") year : String,
                          @Query("id") match_id : String) : Single<StatisticsWrapper>

    /**
     * Sends id, competition and year after req, in that order.
     */
    @GET("/scripts/api/api.php?")
    fun getMatchHistoricalData(@QueryMap genericParams : LinkedHashMap<String, String>,
                               @Query("req") req : String,
                               @Query("id") match_id : String,
                               @Query("competition") competition : String,
                               @Query("year") year : String) : Single<MatchHistoricalWrapper>

    /**
     * Same key order as getStatisticsData: year comes before id.
     */
    @GET("/scripts/api/api.php?")
    fun getLiveGameData(@QueryMap genericParams : LinkedHashMap<String, String>,
                        @Query("req") req : String,
                        @Query("year") year : String,
                        @Query("id") match_id : String): Single<LiveGameWrapper>

    /**
     * The Int values are written with their decimal string form. An init of 0 and a limit of 20
     * give ...&req=R&init=0&limit=20.
     */
    @GET("/scripts/api/api.php?")
    fun getNewsListData(@QueryMap genericParams : LinkedHashMap<String, String>,
                        @Query("req") req : String,
                        @Query("init") init : Int,
                        @Query("limit") limit : Int): Single<NewsListWrapper>

    @GET("/scripts/api/api.php?")
    fun getNewsDetail(@QueryMap genericParams : LinkedHashMap<String, String>,
                      @Query("req") req : String,
                      @Query("id") news_id : String): Single<NewsDetailWrapper>

    @GET("/scripts/api/api.php?")
    fun getVideos(@QueryMap genericParams : LinkedHashMap<String, String>,
                  @Query("req") req : String): Single<VideosWrapper>

    @GET("/scripts/api/api.php?")
    fun getPlayerDetail(@QueryMap genericParams : LinkedHashMap<String, String>,
                        @Query("req") req : String,
                        @Query("id") id_team : String,
                        @Query("year") year : String): Single<PlayerDetailWrapper>

    @GET("/scripts/api/api.php?")
    fun getMenuOptions(@QueryMap genericParams : LinkedHashMap<String, String>,
                       @Query("req") req : String): Single<MenuOptionWrapper>

    @GET("/scripts/api/api.php?")
    fun getTeamsWithNotifications(@QueryMap genericParams : LinkedHashMap<String, String>,
                                  @Query("req") req : String): Single<TeamsWithNotificationsWrapper>

    /**
     * Sends type, id and token, so all three must be supplied for every call.
     */
    @GET("/scripts/api/api.php?")
    fun getConfigureNotifications(@QueryMap genericParams : LinkedHashMap<String, String>,
                                  @Query("req") req : String,
                                  @Query("type") type : String,
                                  @Query("id") notificationsId : String,
                                  @Query("token") token : String): Single<ConfigureNotificationsWrapper>

    /**
     * Only the token narrows this request beyond the generic parameters and req.
     */
    @GET("/scripts/api/api.php?")
    fun getActiveNotifications(@QueryMap genericParams : LinkedHashMap<String, String>,
                               @Query("req") req : String,
                               @Query("token") token : String): Single<ActiveNotificationWrapper>

    @GET("/scripts/api/api.php?")
    fun getQuizzGame(@QueryMap genericParams : LinkedHashMap<String, String>,
                     @Query("req") req : String,
                     @Query("id") match_id : String): Single<QuizzGame>

    /**
     * All four filters are required non-null Strings, so each key is always present. Passing ""
     * for group yields "group=" rather than leaving the key out.
     */
    @GET("/scripts/api/api.php?")
    fun getClassificationTable(@QueryMap genericParams : LinkedHashMap<String, String>,
                               @Query("req") req : String,
                               @Query("league") leagueId : String,
                               @Query("year") year : String,
                               @Query("group") group : String,
                               @Query("round") round : String): Single<ClassificationWrapper>

    @POST("/scripts/api/api.php?")
    fun getPromotionNewsData(@QueryMap genericParams : LinkedHashMap<String, String>,
                         @Query("req") req : String): Single<PromotionNewsWrapper>

    /**
     * Two query maps are combined here. Entries from formdata are appended after token, in HashMap
     * iteration order, which is unspecified, unlike the ordered genericParams.
     */
    @GET("/scripts/api/api.php?")
    fun registerUser(@QueryMap genericParams : LinkedHashMap<String, String>,
                     @Query("req") req : String,
                     @Query("token") token : String,
                     @QueryMap formdata : HashMap<String, String>): Single<SignupWrapper>

    /**
     * Sends both the new and the previous token, plus the "updated" and "user" values, as query
     * parameters.
     */
    @GET("/scripts/api/api.php?")
    fun registerToken(@QueryMap genericParams : LinkedHashMap<String, String>,
                      @Query("req") req : String,
                      @Query("token") new_token : String,
                      @Query("token_old") old_token : String,
                      @Query("updated") date : String,
                      @Query("user") user_id : String): Single<TokenResponseWrapper>

    /**
     * Sends hash and token after req.
     */
    @GET("/scripts/api/api.php?")
    fun loginUser(@QueryMap genericParams : LinkedHashMap<String, String>,
                  @Query("req") req : String,
                  @Query("hash") hash : String,
                  @Query("token") new_token : String): Single<LoginWrapper>

    /**
     * The user identifier is sent under the key "id", together with hash.
     */
    @GET("/scripts/api/api.php?")
    fun getUserDetailData(@QueryMap genericParams : LinkedHashMap<String, String>,
                          @Query("req") req : String,
                          @Query("id") id_team : String,
                          @Query("hash") hash : String) : Single<UserDetailWrapper>

    /**
     * Declared order gives ...&match=M&year=Y&user=U.
     */
    @GET("/scripts/api/api.php?")
    fun getLineupStart(@QueryMap genericParams : LinkedHashMap<String, String>,
                       @Query("req") req : String,
                       @Query("match") id_match : String,
                       @Query("year") year : String,
                       @Query("user") id_user : String) : Single<LineupStart>

    /**
     * Here user comes before match, the reverse of getLineupStart, followed by year and team.
     */
    @GET("/scripts/api/api.php?")
    fun saveStartLineup(@QueryMap genericParams : LinkedHashMap<String, String>,
                       @Query("req") req : String,
                       @Query("user") id_user : String,
                       @Query("match") id_match : String,
                       @Query("year") year : String,
                       @Query("team") Team : String) : Single<SaveStartLineupResponse>

    /**
     * Multipart request. The RequestBody is sent as a form-data part named "body" and keeps its
     * own content type. The generic parameters, req and hash still go in the URL, not in the
     * multipart body.
     */
    @Multipart
    @POST("/scripts/api/api.php?")
    fun postQuizzGame(@Part("body") body : RequestBody,
                      @QueryMap genericParams : LinkedHashMap<String, String>,
                      @Query("req") req : String,
                      @Query("hash") hash : String): Single<SaveQuizzWrapper>

    /**
     * The email address is sent in the query string.
     */
    @GET("/scripts/api/api.php?")
    fun rememberPassword(@QueryMap genericParams : LinkedHashMap<String, String>,
                         @Query("req") req : String,
                         @Query("email") email : String): Single<FrogotPasswordWrapper>

    @FormUrlEncoded
    @POST("/scripts/api/api.php?")
    fun changePassword(@QueryMap genericParams : LinkedHashMap<String, String>,
                       @Query("req") req : String,
                       @Query("hash") hash : String,
                       @Field("dt1") oldPass : String,
                       @Field("dt2") newPass : String): Single<ChangePasswordWrapper>

    /**
     * r1 and r2 are Strings, so the caller formats the two values before the call.
     */
    @GET("/scripts/api/api.php?")
    fun sendForecast(@QueryMap genericParams : LinkedHashMap<String, String>,
                     @Query("req") req : String,
                     @Query("id") id_match : String,
                     @Query("r1") result1 : String,
                     @Query("r2") result2 : String,
                     @Query("hash") hash : String): Single<ForecastResponse>

    /**
     * sendPoll and sendMvp send the same keys in the same order: hash, id, option. They differ
     * only in the type the response is decoded into.
     */
    @GET("/scripts/api/api.php?")
    fun sendPoll(@QueryMap genericParams : LinkedHashMap<String, String>,
                 @Query("req") req : String,
                 @Query("hash") hash : String,
                 @Query("id") id_user : String,
                 @Query("option") option : String): Single<PollResponse>

    @GET("/scripts/api/api.php?")
    fun sendMvp(@QueryMap genericParams : LinkedHashMap<String, String>,
                @Query("req") req : String,
                @Query("hash") hash : String,
                @Query("id") id_user : String,
                @Query("option") option : String): Single<MvpResponse>

    /**
     * Only the id query narrows this request beyond the generic parameters and req.
     */
    @GET("/scripts/api/api.php?")
    fun inactiveAccount(@QueryMap genericParams : LinkedHashMap<String, String>,
                        @Query("req") req : String,
                        @Query("id") id_user : String): Single<ResponseWrapper>

    /**
     * Like registerUser, the entries of formdata become query parameters after hash, in
     * unspecified HashMap order.
     */
    @GET("/scripts/api/api.php?")
    fun editUserProfile(@QueryMap genericParams : LinkedHashMap<String, String>,
                      @Query("req") req : String,
                      @Query("hash") hash : String,
                      @QueryMap formdata : HashMap<String, String>): Single<EditProfileWrapper>

    /**
     * The Boolean is written as "true" or "false" under the key "active".
     */
    @GET("/scripts/api/api.php?")
    fun editUserNotifications(@QueryMap genericParams : LinkedHashMap<String, String>,
                             @Query("req") req : String,
                             @Query("token") token : String,
                             @Query("active") active : Boolean,
                             @Query("topic") topic : String): Single<Response>

    @Multipart
    @POST("/scripts/api/api.php?")
    fun uploadPhoto(@Part file: MultipartBody.Part,
                    @QueryMap genericParams : LinkedHashMap<String, String>,
                    @Query("req") req : String,
                    @Query("id") idUser : String,
                    @Query("type") type : String): Single<ResponseWrapper>
}
