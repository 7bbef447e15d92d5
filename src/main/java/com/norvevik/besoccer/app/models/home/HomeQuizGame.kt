/*
 * Home item for a quiz game that copies the id, day and game titles, background image and sponsor
 * from a HomeConstructor once, at construction; later reassignments of the constructor's fields
 * are not reflected here.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class HomeQuizGame(homeConstructor: HomeConstructor) : GenericItem() {
    var id: String? = null
    var titleDay: String? = null
    var titleGame: String? = null
    var backgroundImg: String? = null
    var sponsor: Sponsor? = null

    init {
        id = homeConstructor.id
        titleDay = homeConstructor.title_day
        titleGame = homeConstructor.title_game
        backgroundImg = homeConstructor.background_img
        sponsor = homeConstructor.sponsor
    }
}
