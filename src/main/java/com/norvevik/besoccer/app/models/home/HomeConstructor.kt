/*
 * Flat model that gathers the fields of every home block type in one object; item classes such as
 * GroupNews, GroupPosters and HomeQuizGame each read the subset they need. Reference fields
 * default to null and Int fields to 0. The fields marked with @SerializedName take the JSON key
 * named there instead of the property name, and @Expose only has an effect when the Gson instance
 * is set to exclude fields without it.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.lineups.LineupPlayers
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeConstructor : GenericItem() {

    var local_shield: String? = null

    var visitor_shield: String? = null

    var local_abbr: String? = null

    var visitor_abbr: String? = null

    var matchId: String? = null

    var local: String? = null

    var visitor: String? = null

    var url_streaming: String? = null

    var teamPlays: String? = null

    var user_allowed: List<Int>? = null

    var user_local_result: Int = 0

    var user_visitor_result: Int = 0

    var answers: List<PollAnswers>? = null

    var profile_url: String? = null

    var social: List<SocialPost>? = null

    var media: List<InstagramItem>? = null

    var tweets: List<CustomTweet>? = null // Twitter

    /**
     * Raw entries that GroupNews.getNewsList turns into News or NewsVideo items, relabelling every
     * entry after the first.
     */
    var news: List<NewsConstructor>? = null

    var status: Int = 0

    var img: String? = null

    var url: String? = null

    var link: String? = null

    var background: String? = null

    var title: String? = null

    var body: String? = null

    var last_update: String? = null

    var headline: String? = null

    var author: String? = null

    var numc: String? = null

    var date: String? = null

    var promo_logo: String? = null

    var round: String? = null

    var matchs: List<Game>? = null

    var league: String? = null

    var league_id: String? = null

    var league_name: String? = null

    var classification: List<ClassificationRowHome>? = null

    var opponent: String? = null

    var opponen_shield: String? = null

    var players: List<LineupPlayers>? = null

    var called: List<LineupPlayers>? = null

    var tactic: String? = null

    var candidates: List<MVPCandidates>? = null

    /**
     * Copied unchanged into GroupNews.scroll_position.
     */
    var scroll_position: Int = 0

    var title_game: String? = null

    var title_day: String? = null

    var question: String? = null

    var group: String? = null

    var shield: String? = null

    var users_forecast_1: String? = null

    var users_forecast_2: String? = null

    var users_forecast_x: String? = null

    /**
     * Stays false unless the payload sets it.
     */
    var hasUserForecast: Boolean = false

    /**
     * Together with drawPercent and visitorPercent, this is read from a snake_case key and stays 0
     * when the key is absent.
     */
    @SerializedName("local_percent")
    @Expose
    var localPercent: Int = 0

    @SerializedName("draw_percent")
    @Expose
    var drawPercent: Int = 0

    @SerializedName("visitor_percent")
    @Expose
    var visitorPercent: Int = 0

    @SerializedName("social_networks")
    var socialNetworks: List<SocialNetwork>? = null

    var sponsor: Sponsor? = null

    var posters: List<Poster>? = null

    /**
     * Internal, so only code in the same module can read it.
     */
    internal var items: List<HomeShopItem>? = null

    @SerializedName("double_auto_promo")
    var doubleAutoPromoWrapper: DoubleAutoPromoWrapper? = null

    var videos: List<YoutubeVideo>? = null

    var channel_youtube: String? = null

    var background_img: String? = null

    var sponsors: List<Sponsor>? = null

    var club1: ClubInfo? = null

    var club2: ClubInfo? = null

    var year: String? = null

    /**
     * HomeQuizGame copies this as its quiz id.
     */
    var id: String? = null
}
