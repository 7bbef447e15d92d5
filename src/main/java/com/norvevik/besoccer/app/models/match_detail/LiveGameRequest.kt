/*
 * Holds a read-only id and year, either of which may be null.
 */
package com.norvevik.besoccer.app.models.match_detail

class LiveGameRequest {
    val id: String?
    val year: String?

    constructor(id: String?, year: String?) {
        this.id = id
        this.year = year
    }
}
