/*
 * Builds a standings item by copying league id, year, group, league, round, date and the row list
 * from a HomeConstructor. The same object is also passed to the GenericItem constructor.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class ClassificationHome(objeto: HomeConstructor) : GenericItem(objeto) {
    //Class properties
    val league_id: String?
    val year: String?
    val group: String?
    var league: String?
    var round: String?
    var date: String?
    var classification: List<ClassificationRowHome>?

    init {
        this.league_id = objeto.league_id
        this.year = objeto.year
        this.group = objeto.group
        this.league = objeto.league
        this.round = objeto.round
        this.date = objeto.date
        this.classification = objeto.classification
    }
}
