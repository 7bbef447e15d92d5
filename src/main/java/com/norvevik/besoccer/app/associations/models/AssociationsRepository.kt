/*
 * Defines how associations are fetched: the results arrive later through the callback as a list of
 * generic items rather than as a return value.
 */
package com.norvevik.besoccer.app.associations.models

import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.associations.AssociationsRequest

interface  AssociationsRepository {
    fun loadAssociations(request: AssociationsRequest, callback: GenericApiResponseCallback<List<GenericItem>>)
}
