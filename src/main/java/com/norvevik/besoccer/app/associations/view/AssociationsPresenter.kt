/*
 * Loads associations through the repository and turns the result into view state, and builds the
 * contact-channel entries for one association. It passes itself to the repository as the response
 * callback. Both the success and the failure callback hide the loader that loadAssociations shows.
 */
package com.norvevik.besoccer.app.associations.view

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.associations.models.AssociationsRepository
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.associations.AssociationSocial
import com.norvevik.besoccer.app.models.associations.AssociationsRequest
import com.norvevik.besoccer.app.models.associations.SocialMedia

class AssociationsPresenter (
    val resourcesHelper: ResourcesHelper,
    val view: AssociationsContract.View,
    val repository: AssociationsRepository)
    : AssociationsContract.Presenter, GenericApiResponseCallback<List<GenericItem>> {

    /** View methods **/

    override fun loadAssociations() {
        // The loader is shown before the request; it is hidden again only in the two callbacks
        // below.
        view.showLoading(true)
        repository.loadAssociations(AssociationsRequest(), this)
    }

    /** Repository callback methods **/

    override fun onApiResponseSuccess(response: List<GenericItem>) {
        view.showLoading(false)

        // When the list is empty, the adapter is not touched, so any rows shown earlier stay in it
        // behind the empty view.
        if (response.isEmpty())
            view.showEmptyView(true)
        else {
            view.showEmptyView(false)
            view.onLoadAssociationsData(response)
        }
    }

    override fun onApiResponseFail(error: String) {
        view.showLoading(false)
        // A failure shows the empty view and also reports the error text, which the activity shows
        // as a toast.
        view.showEmptyView(true)

        view.onLoadAssociationsFailed(error)
    }

    /**
     * Entries are added in the order email, web, Facebook, Twitter, phone, with type codes 0, 2,
     * 3, 4, 1 that manageSocialOnClick switches on. Null or empty fields are skipped. For example,
     * an association with only web and phone set yields two entries: type 2, then type 1.
     */
    override fun createPoPupList(social: AssociationSocial): List<SocialMedia> {

        val list = ArrayList<SocialMedia>()

        /* Email */
        if (social.email != null && !social.email.equals("")) {
            val caption = resourcesHelper.getString(R.string.social_email)
            list.add(SocialMedia(0, caption, social.email!!))
        }

        /* Web */
        if (social.web != null && !social.web.equals("")) {
            val caption = resourcesHelper.getString(R.string.social_web)
            list.add(SocialMedia(2, caption, social.web!!))
        }

        /* Facebook */
        if (social.facebook != null && !social.facebook.equals("")) {
            val caption = resourcesHelper.getString(R.string.social_facebook)
            list.add(SocialMedia(3, caption, social.facebook!!))
        }

        /* Twitter */
        if (social.twitter != null && !social.twitter.equals("")) {
            val caption = resourcesHelper.getString(R.string.social_twitter)
            list.add(SocialMedia(4, caption, social.twitter!!))
        }

        /* Phone */
        if (social.phone_number != null && !social.phone_number.equals("")) {
            val caption = resourcesHelper.getString(R.string.social_phone)
            list.add(SocialMedia(1, caption, social.phone_number!!))
        }

        return list
    }
}
