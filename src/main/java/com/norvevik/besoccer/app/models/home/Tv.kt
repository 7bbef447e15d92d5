package com.norvevik.besoccer.app.models.home

/**
 * A TV channel that shows a match.
 */
class Tv {

    var name: String? = null
    var image: String? = null
}
