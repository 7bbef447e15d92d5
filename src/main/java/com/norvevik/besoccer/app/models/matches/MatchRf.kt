/*
 * Holds the raw fields of one match under underscored names, and Match copies them into its own
 * model. Instances compare by their shedule string so that a sort puts the latest match first.
 */
package com.norvevik.besoccer.app.models.matches

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MatchRf : Comparable<MatchRf> {
    var id: String? = null
    var league_id: String? = null
    var t1_name: String? = null
    var t2_name: String? = null
    var isNo_hour = false
    var year: String? = null
    var shedule: String? = null
    var date: String? = null
    var hour: String? = null
    var numc: String? = null
    var status = 0
    var minute: String? = null
    var live_minute: String? = null
    var penaltis1: String? = null
    var penaltis2: String? = null
    var channels: List<Channel>? = null
    var r1: String? = null
    var r2: String? = null
    var extra: String? = null
    var t1_shield: String? = null
    var t2_shield: String? = null
    var result: String? = null

    // Orden descendente por fecha del partido
    override fun compareTo(o: MatchRf): Int {
        try {
            // A new formatter is built on every comparison; its pattern expects strings such as
            // year-month-day followed by hours, minutes and seconds.
            val format = SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.FRANCE)
            // If either shedule is null, the two matches count as equal and the comparison returns
            // 0.
            val d1: Date? = format.parse(shedule ?: return 0)
            val d2: Date? = format.parse(o.shedule ?: return 0)
            // Negating reverses the order: if this match is earlier, Date.compareTo gives -1,
            // which becomes 1, so this match sorts after the later one.
            return d1!!.compareTo(d2) * -1
        } catch (e: ParseException) {
            // An unparseable shedule is only logged, and the comparison falls through to 0, which
            // treats the two matches as equal.
            e.printStackTrace()
        }
        return 0
    }
}
