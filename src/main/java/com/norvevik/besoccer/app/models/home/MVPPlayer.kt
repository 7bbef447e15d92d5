/*
 * A list item for an MVP poll, copying the id, title, body, candidates and sponsor from a
 * HomeConstructor. isHasResult is not taken from the constructor and starts false.
 */
package com.norvevik.besoccer.app.models.home

import com.norvevik.besoccer.app.models.GenericItem

class MVPPlayer(constructor: HomeConstructor) : GenericItem() {

    var isHasResult = false
    var id: String? = constructor.id
    var title: String? = constructor.title
    var body: String? = constructor.body
    var candidates: List<MVPCandidates>? = constructor.candidates
    var sponsor: Sponsor? = constructor.sponsor
}
