/*
 * Pairs a player id with a year for a detail lookup; both may be null.
 */
package com.norvevik.besoccer.app.models.player_detail

class PlayerDetailRequest(val player_id: String? = null,
                          val year: String? = null)
