package com.norvevik.besoccer.app.app_core.utils

import android.content.res.Resources
import androidx.annotation.ColorRes

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.models.matches.Match
import com.norvevik.besoccer.app.utils.getAmPmNormalText
import com.norvevik.besoccer.app.utils.stringFormatDate

import java.util.Locale

/**
 * Util class for managing matchs logic
 */
object MatchsUtils {
    /**
     * @param item match
     * @param is24hformat a boolean pameter indicating if the time format is 24h or not..
     * @return the correct formatted result/hour for a match
     */
    fun getResultOrHour(res: Resources, item: Match, is24hformat: Boolean): String {
        val result = getResultToString(res, item.result, item.penaltis1, item.penaltis2)
        val hour = getFormatedHour(res, item, is24hformat)
        // Matches not started yet (-1) or delayed (2) show the hour instead of the result
        return if (item.status == -1 || item.status == 2) {
            hour
        } else {
            result
        }
    }

    fun hasResult(item: Match): Boolean {
        return !(item.status == -1 || item.status == 2)
    }

    /**
     * @param localStreak
     * @return a text, that represents the current result in a match
     */
    fun getLocalWinLoseKey(res: Resources, localStreak: Int): String {
        return when (localStreak) {
            0 -> {
                res.getString(R.string.match_win_key)
            }
            1 -> {
                res.getString(R.string.match_draw_key)
            }
            2 -> {
                res.getString(R.string.match_loose_key)
            }
            else -> {
                res.getString(R.string.match_win_key)
            }
        }
    }

    /**
     * @param res the resourceshelper mock interface
     * @param item the match
     * @return the color of the text indicating if a local team has won, lost or draw a match..
     */
    fun getLocalWinLoseColor(res: ResourcesHelper, item: Match): Int {
        val r1 = toIntSaveMode(item.r1)
        val r2 = toIntSaveMode(item.r2)
        return if (r1 > r2) {
            R.color.colorPrimary
        } else if (r1 < r2) {
            R.color.gray_dark_2
        } else {
            R.color.gray_light_2
        }
    }

    /**
     * @param is24hformat true if the hour has to be shown in 24h format
     * @return the formatted hour of the match, or the "vs" text if the match has no hour
     */
    fun getFormatedHour(res: Resources, game: Match, is24hformat: Boolean): String {
        var resultHour = res.getString(R.string.vs)
        if (game.hour != null && game.minute != null && !game.isNoHour) {
            resultHour = game.hour + ":" + game.minute
            if (!is24hformat) {
                val hours = stringFormatDate(resultHour, "HH:mm", "h:mm")
                val hoursestate = getAmPmNormalText(stringFormatDate(resultHour, "HH:mm", "HH"))
                resultHour = hours + hoursestate.uppercase(Locale.getDefault())
            }
        }
        return resultHour
    }

    fun getResultToString(res: Resources, result: String?, pen1: String?, pen2: String?): String {
        var localResult = ""
        var visitorResult = ""
        var localpenaltis = pen1
        var visitorpenaltis = pen2
        if (result != null && result.isNotEmpty()) {
            val resultData = result.split("-").dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (resultData.size >= 2) {
                // DEV NOTE: If it is rtl we have to change the order of the results
                if (CompatibilityUtil.isJellyBeanMr1() && CompatibilityUtil.isRtl(res)) {
                    localResult = resultData[1]
                    visitorResult = resultData[0]
                    val tempLocalPenalties = localpenaltis
                    localpenaltis = visitorpenaltis
                    visitorpenaltis = tempLocalPenalties
                } else {
                    localResult = resultData[0]
                    visitorResult = resultData[1]
                }
            } else {
                localResult = ""
                visitorResult = ""
                localpenaltis = ""
                visitorpenaltis = ""
            }
        } else {
            localResult = ""
            visitorResult = ""
            localpenaltis = ""
            visitorpenaltis = ""
        }
        return localResult + (if (hasPenalties(localpenaltis, visitorpenaltis)) " (" + localpenaltis + "-" + visitorpenaltis + ") " else " - ") + visitorResult
    }

    /**
     * @param penLocal
     * @param penVisitor
     * @return true if one of the teams has scored penalties
     */
    private fun hasPenalties(penLocal: String?, penVisitor: String?): Boolean {
        val visitorPenaltis = toIntSaveMode(penVisitor)
        val localPenaltis = toIntSaveMode(penLocal)
        return localPenaltis > 0 || visitorPenaltis > 0
    }

    /**
     * @param plural boolean to translate the player role to a correct plural role
     * @param roleId string representing the possition role identifier on the api
     * @param res Resource
     * @return a string with the correct translation of the role or plural role
     */
    fun getPlayerRoleToString(plural: Boolean, roleId: String?, res: Resources): String {
        val role = toIntSaveMode(roleId)
        return when (role) {
            1 -> {
                if (plural) {
                    res.getString(R.string.porteros)
                } else {
                    res.getString(R.string.portero)
                }
            }
            2 -> {
                if (plural) {
                    res.getString(R.string.defensas)
                } else {
                    res.getString(R.string.defensa)
                }
            }
            3 -> {
                if (plural) {
                    res.getString(R.string.medios)
                } else {
                    res.getString(R.string.medio)
                }
            }
            4 -> {
                if (plural) {
                    res.getString(R.string.delanteros)
                } else {
                    res.getString(R.string.delantero)
                }
            }
            else -> {
                ""
            }
        }
    }

    fun getStatusText(res: ResourcesHelper, game: Match): String {
        return when (game.status) {
            -1 -> res.getString(R.string.status_game_before)
            0 -> res.getString(R.string.status_game_live) + " " + game.liveMinute + "'"
            1 -> res.getString(R.string.status_game_end)
            2 -> res.getString(R.string.status_game_delay)
            3 -> res.getString(R.string.status_game_overtime)
            4 -> res.getString(R.string.status_game_penalties)
            5 -> res.getString(R.string.status_game_half_time)
            else -> ""
        }
    }

    fun localWin(res: Resources, item: Match): Boolean {
        return toIntSaveMode(item.r1) > toIntSaveMode(item.r2)
    }

    fun visitorWin(res: Resources, item: Match): Boolean {
        return toIntSaveMode(item.r1) < toIntSaveMode(item.r2)
    }

    @ColorRes
    fun getLocalStreakColor(localStreak: Int): Int {
        return when (localStreak) {
            1 -> {
                R.color.historical_draw_color
            }
            2 -> {
                R.color.historical_loose_color
            }
            else -> {
                R.color.historical_win_color
            }
        }
    }
}
