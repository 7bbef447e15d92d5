/*
 * Couples the associations screen and its presenter. The presenter drives the View through
 * loading, empty, data and failure calls, and the View asks the Presenter to load associations and
 * to build popup entries.
 */
package com.norvevik.besoccer.app.associations.view

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.associations.AssociationSocial
import com.norvevik.besoccer.app.models.associations.SocialMedia

object AssociationsContract {

    interface View {

        fun setRecyclerAdapter()

        fun showLoading(show: Boolean)

        fun showEmptyView(show: Boolean)

        fun onLoadAssociationsData(data: List<GenericItem>)

        fun onLoadAssociationsFailed(error: String)
    }


    interface Presenter {

        fun loadAssociations()

        fun createPoPupList(social: AssociationSocial): List<SocialMedia>
    }
}
