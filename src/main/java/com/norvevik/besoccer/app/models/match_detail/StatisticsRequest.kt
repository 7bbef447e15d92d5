/*
 * Carries the id and year used to request match statistics.
 */
package com.norvevik.besoccer.app.models.match_detail

class StatisticsRequest(
        val id: String?,
        val year: String?)
