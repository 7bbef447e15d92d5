/*
 * Pairs a social network id with an optional link.
 */
package com.norvevik.besoccer.app.models.home

class SocialNetwork(val id: Int = 0, val link: String? = "") {
}
