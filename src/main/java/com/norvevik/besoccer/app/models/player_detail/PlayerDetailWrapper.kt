/*
 * Groups a player's info, total stats, career rows and global stats, any of which may be null.
 */
package com.norvevik.besoccer.app.models.player_detail

class PlayerDetailWrapper {

    val info: PlayerInfo? = null
    val total_stats: PlayerCarrer? = null
    val career: List<PlayerCarrer>? = null
    val global_stats: List<PlayerGlobalStats>? = null


}
