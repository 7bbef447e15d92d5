/*
 * Groups classification rows, legends and conferences in one object. Each list stays null until
 * something assigns it.
 */
package com.norvevik.besoccer.app.models.teams

import com.norvevik.besoccer.app.models.home.ClassificationConference
import com.norvevik.besoccer.app.models.home.ClassificationRow

class ClassificationWrapper {

    var table: List<ClassificationRow>? = null
    var legends: List<Legend>? = null

    var conferences: List<ClassificationConference>? = null

}
