/*
 * Turns raw match fields into ready-to-show text, colors and text sizes for a match list row and
 * for a match detail screen. getGameForView and getMatchDetailDataForView each branch on the
 * numeric status code, work on local variables, then write the results onto the same object they
 * were given and return it. Both use getResultToString and hasPenalties to build score text, and
 * getDateForMatch supplies the today/tomorrow/yesterday word for list rows. The role helpers map
 * numeric role ids 1 to 4 to localized names. No state is kept between calls, so the methods can
 * be called in any order.
 */
package com.norvevik.besoccer.app.app_core.utils

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.models.home.Game
import com.norvevik.besoccer.app.models.match_detail.MatchDetailData
import com.norvevik.besoccer.app.utils.getAmPmNormalText
import com.norvevik.besoccer.app.utils.getDateFromString
import com.norvevik.besoccer.app.utils.isTomorrow
import com.norvevik.besoccer.app.utils.isYesterday
import com.norvevik.besoccer.app.utils.stringFormatDate
import java.util.Date
import java.util.Locale

/**
 * Holds only companion functions, so callers use UIUtilsManager.getGameForView(...) and the like
 * without creating an instance.
 */
class UIUtilsManager {

    companion object {

        /**
         * Fills the display fields of a list-row Game from its raw fields and returns the same
         * instance. Every value is computed into a local first and written onto the game only at
         * the end. statusColorId here is a resolved color int from ContextCompat.getColor, not a
         * resource id. Status codes follow the inline labels: -1 not started, 0 live, 1 finished,
         * 2 delayed, 3 overtime, 4 penalties, 5 halftime; any other code blanks the score and
         * status text.
         */
        fun getGameForView(
            context: Context,
            game: Game,
            is24hformat: Boolean
        ): Game {
            val res = context.resources

            // A null competition name becomes empty, so the group suffix below can still be
            // appended.
            var competitionName: String = game.competition_name ?: ""
            var channelsText = ""
            var scoreOrHourText = ""
            var statusOrDateText: String? = ""
            // 0 means "no color" and is kept only by the else branch for unknown status codes.
            var statusColorId = 0

            // The largest size is the default and stays in effect for plain scores and 24-hour
            // kick-off times; the branches below shrink it for dates, 12-hour times and scores
            // with penalties.
            var scoreOrDateSize: Int = ResourcesManager.getDimensionInDp(
                context.resources,
                R.dimen.generic_extra_extra_big_text_size
            )

            // getDateForMatch returns null for a null date and for any day other than today,
            // tomorrow or yesterday, and that null makes the not-started branch fall back to a
            // formatted weekday date.
            val matchDate = game.date.getDateFromString("yyyy/MM/dd")
            val dateForMatchText: String? = getDateForMatch(context, matchDate)

            // The group count only decides the group suffix; the rest is shown whatever it is
            run {
                var totalGroup = 0
                try {
                    // A group count that is missing or cannot be parsed counts as 0, which
                    // suppresses the group suffix.
                    totalGroup = Integer.parseInt(game.total_group)
                } catch (ex: NumberFormatException) {
                    totalGroup = 0
                }
                // The suffix is added only when there is more than one group and a real group
                // code, e.g. total_group "4" and group_code "B" give the competition name, then a
                // space, the R.string.grupo text, a space and "B"; a code of "0" or null adds
                // nothing.
                if (totalGroup > 1 && game.group_code != "0" && game.group_code != null) {
                    competitionName = competitionName.plus(" " + res.getString(R.string.grupo) + " " + game.group_code!!)
                }

                // At most two channels are shown, e.g. channels A, B and C give "A, B"; a single
                // channel with a null name gives an empty string.
                if (game.channels != null && !game.channels!!.isEmpty()) {
                    if (game.channels!!.size > 1) {
                        channelsText = game.channels!![0].name + ", " + game.channels!![1].name
                    } else {
                        channelsText = game.channels!![0].name ?: ""
                    }
                }
                when (game.status) {
                    -1 -> {
                        statusColorId = ContextCompat.getColor(context, R.color.black_trans_60)
                        // A relative word (today, tomorrow, yesterday) wins over the formatted
                        // date such as a weekday followed by day and short month.
                        statusOrDateText =
                            if (dateForMatchText != null) dateForMatchText else stringFormatDate(
                                game.date,
                                "yyy/MM/dd",
                                "EEEE d MMM"
                            )
                        // Falls back to the delay text and finish color when the date text came
                        // out empty or the color resolved to 0.
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_delay)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_finish)
                        }
                        // Without both hour and minute nothing is shown in the score slot.
                        if (game.hour == null || game.minute == null) {
                            scoreOrHourText = ""
                        } else {
                            // With no kick-off hour, only the day and short month are shown,
                            // uppercased, at the smaller size 22.
                            if (game.isNo_hour()) {
                                scoreOrHourText =
                                    stringFormatDate(
                                        game.date,
                                        "yyy/MM/dd",
                                        "dd, MMM"
                                    )!!.uppercase(Locale.getDefault()) // if no hour print only day
                                scoreOrDateSize = ResourcesManager.getDimensionInDp(
                                    context.resources,
                                    R.dimen.generic_text_size_22
                                )

                            } else {
                                // Builds "H:mm" from the stored fields, e.g. hour 21 and minute
                                // "30" give "21:30"; for 12-hour display that string is reparsed,
                                // reformatted as "9:30", and the uppercased text getAmPmNormalText
                                // returns for hour "21" is appended, at size 22.
                                scoreOrHourText = game.hour.toString() + ":" + game.minute // if hour print hour
                                if (!is24hformat) {
                                    scoreOrDateSize = ResourcesManager.getDimensionInDp(
                                        context.resources,
                                        R.dimen.generic_text_size_22
                                    )
                                    scoreOrHourText = stringFormatDate(
                                        scoreOrHourText,
                                        "HH:mm",
                                        "h:mm"
                                    ) + getAmPmNormalText(
                                        stringFormatDate(
                                            scoreOrHourText,
                                            "HH:mm",
                                            "HH"
                                        )
                                    )!!.uppercase(Locale.getDefault())
                                }
                            }
                        }
                    }
                    //LIVE
                    0 -> {
                        // The live minute follows with an apostrophe, e.g. minute 67 gives the
                        // live label, a space and "67'".
                        statusOrDateText = res.getString(R.string.status_game_live) + " " +
                                game.live_minute + "'"
                        statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        // Each following check runs only while the text is still empty or the
                        // color still 0, so the labels are tried in order: overtime, penalties,
                        // halftime, then finished with the finish color.
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_overtime) + " " +
                                    game.live_minute + "'"
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        }
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_penalties)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        }
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_half_time)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        }
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_end)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_finish)
                        }
                        // The score comes from getResultToString; when either penalty count parses
                        // above 0 the longer "a (p-q) b" form gets the smaller
                        // generic_big_text_size.
                        scoreOrHourText =
                            getResultToString(res, game.result, game.penaltis1, game.penaltis2)
                        if (hasPenalties(game.penaltis1, game.penaltis2)) {
                            scoreOrDateSize = ResourcesManager.getDimensionInDp(
                                context.resources,
                                R.dimen.generic_big_text_size
                            )
                        }
                    }
                    //FINISHED
                    1 -> {
                        // Finished games always show the end label in the finish color, with the
                        // same score and penalty sizing as the live branch.
                        statusOrDateText = res.getString(R.string.status_game_end)
                        statusColorId = ContextCompat.getColor(context, R.color.game_status_finish)
                        scoreOrHourText =
                            getResultToString(res, game.result, game.penaltis1, game.penaltis2)
                        if (hasPenalties(game.penaltis1, game.penaltis2)) {
                            scoreOrDateSize = ResourcesManager.getDimensionInDp(
                                context.resources,
                                R.dimen.generic_big_text_size
                            )
                        }
                    }
                    //DELAY
                    2 -> {
                        // Delayed games get the fixed delay label in the finish color and the same
                        // date or kick-off time handling as not-started games.
                        statusOrDateText = res.getString(R.string.status_game_delay)
                        statusColorId = ContextCompat.getColor(context, R.color.game_status_finish)
                        if (game.hour == null || game.minute == null) {
                            scoreOrHourText = ""
                        } else {
                            if (game.isNo_hour()) {
                                scoreOrHourText =
                                    stringFormatDate(
                                        game.date,
                                        "yyy/MM/dd",
                                        "dd, MMM"
                                    )!!.uppercase(Locale.getDefault()) // if no hour print only day
                                scoreOrDateSize = ResourcesManager.getDimensionInDp(
                                    context.resources,
                                    R.dimen.generic_text_size_22
                                )
                            } else {
                                scoreOrHourText = game.hour.toString() + ":" + game.minute // if hour print hour
                                if (!is24hformat) {
                                    scoreOrDateSize = ResourcesManager.getDimensionInDp(
                                        context.resources,
                                        R.dimen.generic_text_size_22
                                    )
                                    scoreOrHourText = stringFormatDate(
                                        scoreOrHourText,
                                        "HH:mm",
                                        "h:mm"
                                    ) + getAmPmNormalText(
                                        stringFormatDate(
                                            scoreOrHourText,
                                            "HH:mm",
                                            "HH"
                                        )
                                    )!!.uppercase(Locale.getDefault())
                                }
                            }
                        }
                    }
                    //OVERTIME
                    3 -> {
                        // Overtime uses the same fallback chain as live, minus its first step,
                        // starting from penalties.
                        statusOrDateText = res.getString(R.string.status_game_overtime) + " " +
                                game.live_minute + "'"
                        statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_penalties)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        }
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_half_time)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        }
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_end)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_finish)
                        }
                        scoreOrHourText =
                            getResultToString(res, game.result, game.penaltis1, game.penaltis2)
                        if (hasPenalties(game.penaltis1, game.penaltis2)) {
                            scoreOrDateSize = ResourcesManager.getDimensionInDp(
                                context.resources,
                                R.dimen.generic_big_text_size
                            )
                        }
                    }
                    //PENALTIES
                    4 -> {
                        // The color is resolved before the text here, but the fallback checks read
                        // both, so the order has no effect on the outcome.
                        statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        statusOrDateText = res.getString(R.string.status_game_penalties)

                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_half_time)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        }
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_end)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_finish)
                        }
                        scoreOrHourText =
                            getResultToString(res, game.result, game.penaltis1, game.penaltis2)
                        if (hasPenalties(game.penaltis1, game.penaltis2)) {
                            scoreOrDateSize = ResourcesManager.getDimensionInDp(
                                context.resources,
                                R.dimen.generic_big_text_size
                            )
                        }
                    }
                    // HALFTIME
                    5 -> {
                        // Halftime falls back only to the end label when its own text or color
                        // comes out empty.
                        statusColorId = ContextCompat.getColor(context, R.color.game_status_live)
                        statusOrDateText = res.getString(R.string.status_game_half_time)
                        if (statusOrDateText == "" || statusColorId == 0) {
                            statusOrDateText = res.getString(R.string.status_game_end)
                            statusColorId = ContextCompat.getColor(context, R.color.game_status_finish)
                        }
                        scoreOrHourText =
                            getResultToString(res, game.result, game.penaltis1, game.penaltis2)
                        if (hasPenalties(game.penaltis1, game.penaltis2)) {
                            scoreOrDateSize = ResourcesManager.getDimensionInDp(
                                context.resources,
                                R.dimen.generic_big_text_size
                            )
                        }
                    }
                    else -> {
                        // Unknown status codes clear the score, the status and the color, so the
                        // row shows neither.
                        scoreOrHourText = ""
                        statusOrDateText = ""
                        statusColorId = 0
                    }
                }
            }
            // The comment count in short form, e.g. 1200 as 1K.
            val kUnit: String = conversorKUnits(game.numc)

            // All seven display fields are written at once on the passed-in game, which is also
            // the return value.
            game.competitionOrGroupText = competitionName
            game.channelsText = channelsText
            game.scoreOrHourText = scoreOrHourText
            game.statusOrDateText = statusOrDateText
            game.statusColorId = statusColorId
            game.commentsShortCut = kUnit
            game.scoreOrHourTextSize = scoreOrDateSize
            return game
        }

        /**
         * Detail-screen counterpart of getGameForView that fills the ui* fields of MatchDetailData
         * and returns the same instance. Unlike the list version, statusColorId and
         * scoreOrDateSize hold R.color and R.dimen resource ids, which the caller must resolve.
         * The date string carries a time part ("yyy/MM/dd HH:mm:ss"), and hour and minute are
         * taken from it.
         */
        fun getMatchDetailDataForView(
            context: Context,
            game: MatchDetailData,
            is24hformat: Boolean
        ): MatchDetailData {
            val res = context.resources
            // Defaults: finish color id and result text size; each branch below may change them.
            var statusColorId = R.color.game_status_finish
            var scoreOrHourText: String? = ""
            var scoreOrDateSize = R.dimen.game_result_text_size
            var leagString = ""

            // Hour and minute are read from the date string; the null checks below choose the
            // date-only layout when either is missing.
            val hourGameText = stringFormatDate(game.date, "yyy/MM/dd HH:mm:ss", "HH")
            val minuteGameText = stringFormatDate(game.date, "yyy/MM/dd HH:mm:ss", "mm")
            var statusText: String? = ""
            leagString = game.league ?: ""

            // Non-friendly matches get the round appended, e.g. the league name, ". ", then
            // R.string.round_x formatted with game.round.
            if (!game.isFriendly) {
                leagString = leagString + ". " + context.resources.getString(
                    R.string.round_x,
                    game.round
                )
            }

            when (game.status) {
                //NOT_STARTED
                -1 -> {
                    // dateForMatch is the short day and month-number form, e.g. "7 03";
                    // fullDateText is day, short month and year.
                    val dateForMatch = stringFormatDate(game.date, "yyy/MM/dd HH:mm:ss", "d MM")
                    val fullDateText = stringFormatDate(game.date, "yyy/MM/dd HH:mm:ss", "d MMM yyyy")
                    // An empty full date shows the delay label in the finish color; otherwise the
                    // full date becomes the status only when the match has a kick-off hour, and
                    // the color becomes white either way.
                    if (fullDateText.equals("", ignoreCase = true)) {
                        statusText = res.getString(R.string.status_game_delay)
                    } else {
                        if (!game.isNoHour)
                            statusText = fullDateText
                        statusColorId = R.color.white
                    }
                    // Without hour or minute, the short numeric date goes in the score slot at the
                    // date size.
                    if (hourGameText == null || minuteGameText == null) {
                        scoreOrHourText = dateForMatch
                        scoreOrDateSize = R.dimen.game_date_text_size
                    } else {
                        if (game.isNoHour) {
                            scoreOrHourText =
                                stringFormatDate(
                                    game.date,
                                    "yyy/MM/dd",
                                    "dd MMM"
                                )!!.uppercase(Locale.getDefault()) // if no hour print only day
                            scoreOrDateSize = R.dimen.game_date_no_hour_text_size
                        } else {
                            // 24-hour text such as "18:45" is kept as is; for 12-hour display it
                            // becomes "6:45" plus the uppercased text getAmPmNormalText returns
                            // for "18". Both forms use game_date_text_size.
                            scoreOrHourText = hourGameText + ":" + minuteGameText // if hour print hour
                            if (!is24hformat) {
                                scoreOrHourText = stringFormatDate(
                                    scoreOrHourText,
                                    "HH:mm",
                                    "h:mm"
                                ) + getAmPmNormalText(
                                    stringFormatDate(
                                        scoreOrHourText,
                                        "HH:mm",
                                        "HH"
                                    )
                                )!!.uppercase(Locale.getDefault())
                            }
                            scoreOrDateSize = R.dimen.game_date_text_size
                        }
                    }
                }
                //LIVE
                0 -> {
                    // The live label has the minute appended, so the chain below replaces it only
                    // if it comes out empty.
                    statusText = res.getString(R.string.status_game_live) + " " +
                            game.liveMinute + "'"
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_overtime) + " " +
                                game.liveMinute + "'"
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_penalties)
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_half_time)
                    // The else belongs to this last if: any non-empty status turns the color
                    // white, and only the end label keeps the finish color.
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_end) else
                        statusColorId =
                        R.color.white
                    // Penalties select game_penalty_text_size; plain scores use
                    // game_result_text_size.
                    scoreOrHourText = getResultToString(res, game.result, game.pen1, game.pen2)
                    if (hasPenalties(game.pen1, game.pen2)) {
                        scoreOrDateSize = R.dimen.game_penalty_text_size
                    } else {
                        scoreOrDateSize = R.dimen.game_result_text_size
                    }
                }
                //FINISHED
                1 -> {
                    // statusText is still "" at this point, so finished matches always get the end
                    // label and keep the finish color id.
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_end)
                    else
                        statusColorId = R.color.white
                    scoreOrHourText = getResultToString(res, game.result, game.pen1, game.pen2)
                    if (hasPenalties(game.pen1, game.pen2))
                        scoreOrDateSize = R.dimen.game_penalty_text_size else{
                        scoreOrDateSize = R.dimen.game_result_text_size
                    }
                }
                //DELAY
                2 -> {
                    // The label is fixed; with hour or minute missing, the score slot stays "" and
                    // only its size is set.
                    statusText = res.getString(R.string.status_game_delay)
                    if (hourGameText == null || minuteGameText == null) {
                        scoreOrDateSize = R.dimen.game_date_text_size
                    } else {
                        if (game.isNoHour) {
                            scoreOrHourText = stringFormatDate(
                                game.date,
                                "yyy/MM/dd",
                                "dd MMM"
                            )!!.uppercase(Locale.getDefault()) // if no hour print only day
                            scoreOrDateSize = R.dimen.game_date_no_hour_text_size
                        } else {
                            scoreOrHourText = hourGameText + ":" + minuteGameText // if hour print hour
                            if (!is24hformat) {
                                scoreOrHourText = stringFormatDate(
                                    scoreOrHourText,
                                    "HH:mm",
                                    "h:mm"
                                ) + getAmPmNormalText(
                                    stringFormatDate(
                                        scoreOrHourText,
                                        "HH:mm",
                                        "HH"
                                    )
                                )!!.uppercase(Locale.getDefault())
                                // The 12-hour form uses game_result_text_size, while the 24-hour
                                // form uses game_date_text_size.
                                scoreOrDateSize = R.dimen.game_result_text_size
                            } else {
                                scoreOrDateSize = R.dimen.game_date_text_size
                            }
                        }
                    }
                }
                //OVERTIME
                3 -> {
                    // statusText is "" on entry, so the overtime label with the minute is always
                    // chosen here; the checks below matter only if that label is empty, and the
                    // final else makes the color white.
                    statusText = if (statusText == "") res.getString(R.string.status_game_overtime) + " " +
                            game.liveMinute + "'" else ""
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_penalties)
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_half_time)
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_end) else
                        statusColorId =
                        R.color.white
                    scoreOrHourText = getResultToString(res, game.result, game.pen1, game.pen2)
                    // The score text size is game_result_text_size whether or not penalties are
                    // present.
                    if (hasPenalties(game.pen1, game.pen2)) {
                        scoreOrDateSize =
                            R.dimen.game_result_text_size
                    } else
                        scoreOrDateSize = R.dimen.game_result_text_size
                }
                //PENALTIES
                4 -> {
                    // Same pattern as overtime: the penalties label is chosen, the halftime and
                    // end labels are fallbacks, and a non-empty result turns the color white.
                    statusText = if (statusText == "") res.getString(R.string.status_game_penalties) else ""
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_half_time)
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_end) else
                        statusColorId =
                        R.color.white
                    scoreOrHourText = getResultToString(res, game.result, game.pen1, game.pen2)
                    if (hasPenalties(game.pen1, game.pen2)) {
                        scoreOrDateSize =
                            R.dimen.game_penalty_text_size
                    } else{
                        scoreOrDateSize =
                            R.dimen.game_result_text_size
                    }
                }
                // HALFTIME
                5 -> {
                    // Halftime label with end as the only fallback; a non-empty label gives white,
                    // and the score size is game_result_text_size in both branches.
                    statusText = if (statusText == "") res.getString(R.string.status_game_half_time) else ""
                    if (statusText == "")
                        statusText = res.getString(R.string.status_game_end) else
                        statusColorId =
                        R.color.white
                    scoreOrHourText = getResultToString(res, game.result, game.pen1, game.pen2)
                    if (hasPenalties(game.pen1, game.pen2)) {
                        scoreOrDateSize =
                            R.dimen.game_result_text_size
                    } else
                        scoreOrDateSize = R.dimen.game_result_text_size
                }
                else -> {
                    // Unknown codes keep the empty status and score but use white instead of the
                    // finish color.
                    statusColorId = R.color.white
                }
            }
            // The comment count is shortened the same way as in the list version.
            val comments = conversorKUnits(game.numc)

            game.uiScoreOrDate = scoreOrHourText
            game.uiStatus = statusText
            game.uiStatusColor = statusColorId
            game.uiComments = comments
            game.uiScoreOrDateSize = scoreOrDateSize
            // uiLeague always gets a value: the league alone for friendlies, or the league plus
            // round otherwise.
            game.uiLeague = leagString

            return game
        }

        /**
         * Builds "local - visitor", or "local (p1-p2) visitor" when either penalty count is above
         * 0, e.g. result "2-1" with pens "4" and "3" gives "2 (4-3) 1", and without penalties "2 -
         * 1". A null, empty or single-part result leaves both scores blank.
         */
        fun getResultToString(res: Resources, result: String?, pen1: String?, pen2: String?): String {
            var magicResultString: String = ""
            var magicPen1: String? = ""
            var magicPen2: String? = ""
            var localScore = ""
            var visitorScore = ""

            if (result != null && result.isNotEmpty()) {
                // Splits on "-" and drops trailing empty parts, so "3-" becomes ["3"] and fails
                // the two-part check below; extra parts beyond the second are ignored.
                val results: Array<String> = result.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (results.size >= 2) {
                    // For right-to-left layouts reported by CompatibilityUtil, the sides and the
                    // penalty counts are swapped together, so "2-1" with pens 4 and 3 becomes "1
                    // (3-4) 2" and reads correctly from the right.
                    if (CompatibilityUtil.isJellyBeanMr1() && CompatibilityUtil.isRtl(res)) {
                        localScore = results[1]
                        visitorScore = results[0]
                        magicPen1 = pen2
                        magicPen2 = pen1
                    } else {
                        localScore = results[0]
                        visitorScore = results[1]
                        magicPen1 = pen1
                        magicPen2 = pen2
                    }
                }
            }
            // The penalty check uses the possibly swapped values, so it always agrees with the
            // order of the numbers printed.
            magicResultString =
                localScore + (if (hasPenalties(magicPen1, magicPen2)) (" (" + magicPen1 + "-" + magicPen2 + ") ") else " - ") + visitorScore
            return magicResultString
        }

        /**
         * True when either penalty count, parsed with toIntSaveMode, is above 0; "0" and "0" give
         * false, so no penalty bracket and no size change.
         */
        private fun hasPenalties(penLocal: String?, penVisitor: String?): Boolean {
            val penLocalValue = toIntSaveMode(penLocal)
            val penVisitorValue = toIntSaveMode(penVisitor)
            if (penLocalValue > 0 || penVisitorValue > 0) {
                return true
            } else {
                return false
            }
        }

        /**
         * Maps role ids "1" to "4" to the singular or plural string (portero/porteros,
         * defensa/defensas, medio/medios, delantero/delanteros); any other value parsed by
         * toIntSaveMode gives an empty string.
         */
        fun getPlayerRoleToString(plural: Boolean, roleId: String, res: Resources): String {
            var roleString: String = ""
            val role = toIntSaveMode(roleId)

            when (role) {
                1 -> {
                    roleString = if (plural) res.getString(R.string.porteros) else res.getString(
                        R.string.portero
                    )!!
                }
                2 -> {
                    roleString = if (plural) res.getString(R.string.defensas) else res.getString(
                        R.string.defensa
                    )!!
                }
                3 -> {
                    roleString = if (plural) res.getString(R.string.medios) else res.getString(
                        R.string.medio
                    )!!
                }
                4 -> {
                    roleString =
                        if (plural) res.getString(R.string.delanteros) else res.getString(R.string.delantero)!!
                }
            }
            return roleString
        }

        /**
         * Returns the localized today, tomorrow or yesterday word for the match day, or null for a
         * null date or any other day. DateUtils.isToday compares against the device's current day
         * in its default time zone.
         */
        fun getDateForMatch(context: Context, matchDate: Date?): String? {
            var dateForMatches: String? = null
            if (matchDate == null) {
                return dateForMatches
            }

            if (DateUtils.isToday(matchDate.time)) {
                dateForMatches = context.resources.getString(R.string.today)
            } else if (matchDate.time.isTomorrow()) {
                dateForMatches = context.resources.getString(R.string.tomorrow)
            } else if (matchDate.time.isYesterday()) {
                dateForMatches = context.resources.getString(R.string.yesterday)
            }
            return dateForMatches

        }

        /**
         * Short role label: the same singular names as getPlayerRoleToString, cut to their first
         * three characters and uppercased in the default locale; unknown ids give an empty string.
         */
        fun getPlayerRoleShortToString(roleId: String?, res: Resources): String {
            var roleString: String = ""
            val role = toIntSaveMode(roleId)

            when (role) {
                1 -> {
                    roleString = res.getString(R.string.portero)!!
                }
                2 -> {
                    roleString = res.getString(R.string.defensa)!!
                }
                3 -> {
                    roleString = res.getString(R.string.medio)!!
                }
                4 -> {
                    roleString = res.getString(R.string.delantero)!!
                }
            }
            // Names shorter than three characters are kept whole, so substring cannot go out of
            // range.
            if (roleString.length >= 3) roleString = roleString.substring(0, 3)
            roleString = roleString.uppercase(Locale.getDefault())
            return roleString
        }
    }
}
