/*
 * Plain holder for a player's profile fields, from avatar and role to country and team; all are
 * nullable strings, and none has a setter because every property is a val.
 */
package com.norvevik.besoccer.app.models.player_detail

class PlayerInfo {

    val player_id: String? = null
    val player_avatar: String? = null
    val age: String? = null
    val role: String? = null
    val season: String? = null
    val year: String? = null
    val nick: String? = null
    val height: String? = null
    val squad_number: String? = null
    val country: String? = null
    val countryCode: String? = null
    val country_flag: String? = null
    val team_id: String? = null
    val team_name: String? = null
    val team_shield: String? = null

}
