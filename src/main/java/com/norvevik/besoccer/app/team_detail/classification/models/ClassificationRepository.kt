/*
 * Contract for fetching a competition table as a list of GenericItem, delivered through a success
 * or failure callback rather than returned.
 */
package com.norvevik.besoccer.app.team_detail.classification.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.ClassificationInfo
import com.norvevik.besoccer.app.models.teams.ClassificationRequest

interface ClassificationRepository {

    fun loadClassification(req: ClassificationRequest, info: ClassificationInfo, callback: GenericApiResponseCallback<List<GenericItem>>)
}
