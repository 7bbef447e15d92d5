/*
 * Builds Navigation objects that pair the held activity with an intent for one destination screen.
 * Most methods only forward their arguments to the target activity's newIntent factory. A few
 * choose between intents: toLoginActivity(Boolean) checks SessionManager, and the news, player and
 * full-image methods attach ActivityOptionsCompat scene-transition options when the running
 * platform version allows it. The activity passed to the constructor is the only state. It serves
 * as the context for every intent, the session lookup and the transition source.
 */
package com.norvevik.besoccer.app.app_core.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.associations.view.AssociationsActivity
import com.norvevik.besoccer.app.club_web.ClubWebActivity
import com.norvevik.besoccer.app.login.remember_password.view.RememberPasswordActivity
import com.norvevik.besoccer.app.login.view.LoginActivity
import com.norvevik.besoccer.app.main_navigation.MainActivityNavigation
import com.norvevik.besoccer.app.match_detail.view.MatchDetailActivity
import com.norvevik.besoccer.app.media.FullImageActivity
import com.norvevik.besoccer.app.models.home.LineupStart
import com.norvevik.besoccer.app.models.home.UserPoints
import com.norvevik.besoccer.app.models.quiz.QuizzResult
import com.norvevik.besoccer.app.models.session.UserDetail
import com.norvevik.besoccer.app.news.view.detail.NewsDetailActivity
import com.norvevik.besoccer.app.news.view.list.NewsListActivity
import com.norvevik.besoccer.app.notifications.teams_notifications.view.TeamsWithNotificationActivity
import com.norvevik.besoccer.app.notifications.view.NotificationActivity
import com.norvevik.besoccer.app.player_detail.view.PlayerDetailActivity
import com.norvevik.besoccer.app.profile.edit_profile.view.EditProfileActivity
import com.norvevik.besoccer.app.profile.reset_password.view.ResetPasswordActivity
import com.norvevik.besoccer.app.profile.view.ProfileActivity
import com.norvevik.besoccer.app.promotions.view.PromotionActivity
import com.norvevik.besoccer.app.quiz_game.quiz_result.QuizResultActivity
import com.norvevik.besoccer.app.quiz_game.view.QuizGamePagerActivity
import com.norvevik.besoccer.app.signin.view.SignInActivity
import com.norvevik.besoccer.app.sponsors_rrss.views.SponsorsRssActivity
import com.norvevik.besoccer.app.start_lineup.view.StartLineupActivity
import com.norvevik.besoccer.app.team_detail.classification.view.ClassificationActivity
import com.norvevik.besoccer.app.team_detail.view.TeamDetailActivity
import com.norvevik.besoccer.app.video_detail.VideoDetailActivity
import com.norvevik.besoccer.app.videos.view.VideosActivity

/**
 * No state changes between calls; each method builds a new intent and a new Navigation, so calls
 * are independent and may come in any order.
 */
class Navigator constructor(private val activity: Activity) {
    fun toRememberPasswordActivity(): Navigation {
        return Navigation(activity, RememberPasswordActivity.newIntent(activity))
    }

    fun toVideosActivity(): Navigation {
        return Navigation(activity, VideosActivity.newIntent(activity))
    }

    /**
     * Uses the same activity and factory as toSocialNetworksActivity; the two differ only in
     * passing 0 rather than 1 to newIntent.
     */
    fun toSponsorsActivity(): Navigation {
        return Navigation(activity, SponsorsRssActivity.newIntent(activity, 0))
    }

    fun toSocialNetworksActivity(): Navigation {
        return Navigation(activity, SponsorsRssActivity.newIntent(activity, 1))
    }

    fun toNewsListActivity(): Navigation {
        return Navigation(activity, NewsListActivity.newIntent(activity))
    }

    /**
     * One overload passes only an integer type to ClubWebActivity, the other an explicit url and
     * title; both return a plain Navigation without transition options.
     */
    fun toClubWebActivity(type: Int): Navigation {
        return Navigation(activity, ClubWebActivity.newIntent(activity, type))
    }

    fun toClubWebActivity(url: String, title: String): Navigation {
        return Navigation(activity, ClubWebActivity.newIntent(activity, url, title))
    }

    fun toAssociationsActivity(): Navigation {
        return Navigation(activity, AssociationsActivity.newIntent(activity))
    }

    /**
     * The destination depends on the session at call time: a logged-in user gets ProfileActivity
     * and isLoginSection is ignored, otherwise LoginActivity receives the flag.
     */
    fun toLoginActivity(isLoginSection: Boolean): Navigation {
        return if (SessionManager(activity).isLoggedIn()) {
            Navigation(activity, ProfileActivity.newIntent(activity))
        } else {
            Navigation(activity, LoginActivity.newIntent(activity, isLoginSection))
        }
    }

    /**
     * Unlike the Boolean overload, this one opens LoginActivity without consulting SessionManager,
     * even when a session exists.
     */
    fun toLoginActivity(): Navigation {
        return Navigation(activity, LoginActivity.newIntent(activity))
    }

    fun toProfileActivity(): Navigation {
        return Navigation(activity, ProfileActivity.newIntent(activity))
    }

    fun toSigInActivity(): Navigation {
        return Navigation(activity, SignInActivity.newIntent(activity))
    }

    fun toBrowser(url: Uri): Navigation {
        // An implicit ACTION_VIEW intent with no component set, so Android resolves the handler
        // from the Uri scheme, for example a browser for an http Uri.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = url
        return Navigation(activity, intent)
    }

    fun toMainNavigationActivity(): Navigation {
        return Navigation(activity, MainActivityNavigation.newIntent(activity))
    }

    /**
     * Same destination as the no-argument overload, with the given Bundle forwarded to
     * MainActivityNavigation.newIntent.
     */
    fun toMainNavigationActivity(extras: Bundle): Navigation {
        return Navigation(activity, MainActivityNavigation.newIntent(activity, extras))
    }

    fun toNewsDetailActivity(newsId: String): Navigation {
        return Navigation(activity, NewsDetailActivity.newIntent(activity, newsId))
    }

    fun toNewsDetailActivity(id: String, imgUrl: String, view: View): Navigation {
        //Check if the sdk is Lollipop or higher to apply Shared transitions
        return if (Build.VERSION.SDK_INT >= 21) {
            // The clicked view is registered under IMG_NEWS_TRANSITION, which is the
            // shared-element name the destination has to use to pick up the animation.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    view,
                    ANIMATIONS.IMG_NEWS_TRANSITION)
            Navigation(activity,
                    NewsDetailActivity.newIntent(activity, id, imgUrl))
                    .withTransition(options)
        } else {
            Navigation(activity, NewsDetailActivity.newIntent(activity, id))
        }
    }

    /**
     * The four overloads differ only in which extras reach MatchDetailActivity.newIntent: a
     * notification flag, a page index, or team names and shields alongside the id and year.
     */
    fun toMatchDetailActivity(matchId: String, matchYear: String, isFromNotification: Boolean): Navigation {
        return Navigation(activity, MatchDetailActivity.newIntent(activity, matchId, matchYear, isFromNotification))
    }

    fun toMatchDetailActivity(matchId: String, matchYear: String): Navigation {
        return Navigation(activity, MatchDetailActivity.newIntent(activity, matchId, matchYear))
    }

    fun toMatchDetailActivity(matchId: String, matchYear: String, page: Int): Navigation {
        return Navigation(activity, MatchDetailActivity.newIntent(activity, matchId, matchYear, page))
    }

    fun toMatchDetailActivity(matchId: String,
                              matchYear: String,
                              homeTeamName: String,
                              homeTeamShield: String,
                              visitorTeamName: String,
                              visitorTeamShield: String): Navigation {
        return Navigation(activity, MatchDetailActivity.newIntent(activity,
                matchId,
                matchYear,
                homeTeamName,
                homeTeamShield,
                visitorTeamName,
                visitorTeamShield))
    }

    /**
     * Nullable id and name are passed through unchecked; any null handling is left to
     * TeamDetailActivity.newIntent.
     */
    fun toTeamDetailActivity(teamId: String?, teamName: String?): Navigation {
        return Navigation(activity, TeamDetailActivity.newIntent(activity, teamId, teamName))
    }

    fun toClassificationDetailActivity(leagueId: String,
                                       year: String,
                                       group: String,
                                       round: String,
                                       competitionName: String,
                                       date: String): Navigation {
        return Navigation(activity, ClassificationActivity.newIntent(activity, leagueId, year, group, round, competitionName, date))
    }

    fun toPromotionsActivity(): Navigation {
        return Navigation(activity, PromotionActivity.newIntent(activity))
    }

    /**
     * Because year has a default but avatarView after it does not, a caller that omits year must
     * pass avatarView as a named argument.
     */
    fun toPlayerDetailActivity(playerId: String?, name: String?, avatar: String?, year: String? = null, avatarView: View): Navigation {
        //Check if the sdk is Lollipop or higher to apply Shared transitions
        return if (Build.VERSION.SDK_INT >= 21) {
            // Unlike the news and full-image methods, the shared-element name here comes from the
            // string resource player_avatar_transition rather than the ANIMATIONS constant.
            val pairs: Pair<View, String> = Pair.create(avatarView, activity.resources.getString(R.string.player_avatar_transition))
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs)
            // newIntent takes year before avatar, the reverse of this method's parameter order, so
            // both branches must keep the arguments in that order.
            Navigation(activity, PlayerDetailActivity.newIntent(activity, playerId, name, year, avatar)).withTransition(options)
        } else {
            Navigation(activity, PlayerDetailActivity.newIntent(activity, playerId, name, year, avatar))
        }
    }

    fun toStartLineupActivity(lineupStart: LineupStart?): Navigation {
        return Navigation(activity, StartLineupActivity.newIntent(activity, lineupStart))
    }

    fun toVideoDetailActivity(videoLink: String): Navigation {
        return Navigation(activity, VideoDetailActivity.newIntent(activity, videoLink))
    }

    fun toResetPasswordActivity(): Navigation {
        return Navigation(activity, ResetPasswordActivity.newIntent(activity))
    }

    fun toEditProfileActivity(user: UserDetail): Navigation {
        return Navigation(activity, EditProfileActivity.newIntent(activity, user))
    }

    /**
     * gameTitle may be null; gameId is required.
     */
    fun toQuizGameActivity(gameId: String, gameTitle: String?): Navigation {
        return Navigation(activity, QuizGamePagerActivity.newIntent(activity, gameId, gameTitle))
    }

    /**
     * All three values are nullable and passed through as given to QuizResultActivity.newIntent.
     */
    fun toQuizzResultActivity(quizzResult: QuizzResult?, gameTitle: String?, points: UserPoints?): Navigation {
        return Navigation(activity, QuizResultActivity.newIntent(activity, quizzResult, gameTitle, points))
    }

    fun toNotificationHomeActivity(): Navigation {
        return Navigation(activity, NotificationActivity.newIntent(activity))
    }

    fun toTeamsWithNotificationsActivity(): Navigation {
        return Navigation(activity, TeamsWithNotificationActivity.newIntent(activity))
    }

    fun toFullImageActivity(title: String?, image: String, view: View?): Navigation {
        // The transition branch needs a non-null view and API 21 or higher, and it excludes API 26
        // (O) and 27 (O_MR1). For example, API 27 with a view falls to the plain intent, while API
        // 28 with a view animates. A null view always gives the plain intent on any version.
        return when {
            (view != null && Build.VERSION.SDK_INT >= 21)
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.O
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1 -> {
                // The view is smart-cast to non-null here through the null check in the condition.
                // It reuses the news transition name, so the full-image screen must use the same
                // name to match.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        view,
                        ANIMATIONS.IMG_NEWS_TRANSITION)
                Navigation(activity,
                        FullImageActivity.newIntent(activity, title, image))
                        .withTransition(options)
            }
            else -> {
                Navigation(activity, FullImageActivity.newIntent(activity, title, image))
            }
        }
    }

    /**
     * Wraps the transition-name constant in a companion object, so callers refer to it as
     * ANIMATIONS.IMG_NEWS_TRANSITION. Both toNewsDetailActivity and toFullImageActivity use it.
     */
    interface ANIMATIONS {
        companion object {
            const val IMG_NEWS_TRANSITION = "news_detail_transition"
        }
    }
}
