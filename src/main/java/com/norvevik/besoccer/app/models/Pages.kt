/*
 * Groups integer page ids for match, team, player and club screens as constants in nested
 * interfaces. It also holds one page entry made of an id, a title, a label and an activated flag.
 */
package com.norvevik.besoccer.app.models

/**
 * Modelo que contiene el ID de la pagina, su titulo y etiqueta
 */
class Pages {
    /**
     * Match detail ids start at 1 while the other groups start at 0, so an id is unique only
     * within its group. For example, TEAM_DETAIL.MATCHES and PLAYER_DETAIL.STATS are both 1.
     */
    interface MATCH_DETAIL {
        companion object {
            const val LINEUPS = 1
            const val EVENTOS = 2
            const val NEWS = 3
            const val PHOTOS = 4
            const val INFO = 5
            const val DIRECTO = 6
            const val ESTADISTICAS = 7
            const val CONVOCADOS = 8
            const val HISTORICAL = 9
            const val PARANOID_FAN = 10
        }
    }

    interface TEAM_DETAIL {
        companion object {
            const val SQUAD = 0
            const val MATCHES = 1
            const val CLASSF = 2
        }
    }

    interface PLAYER_DETAIL {
        companion object {
            const val PATH = 0
            const val STATS = 1
        }
    }

    interface CLUB {
        companion object {
            const val MUSEUM = 0
            const val VETERANS = 1
            const val FUNDATION = 2
            const val CAMPUS = 3
            const val SCHOOL = 4
            const val MBC = 5
        }
    }

    /**
     * With the no-argument constructor the id stays 0, the title and label stay null and the page
     * is not activated.
     */
    var id = 0
    var title: String? = null
        set
        get() = field
    /**
     * This label is reachable only through getmGaLabel and setmGaLabel. The setter takes a
     * non-null string, but the getter returns null until a label is set.
     */
    private var mGALabel: String? = null
    var isActivated = false

    constructor()

    constructor(id: Int, title: String, mGALabel: String, isActived: Boolean) {
        this.id = id
        this.title = title
        this.mGALabel = mGALabel
        isActivated = isActived
    }

    fun getmGaLabel(): String? {
        return mGALabel
    }

    fun setmGaLabel(mGaLabel: String) {
        this.mGALabel = mGaLabel
    }
}
