/*
 * Shows the signed-in user's profile screen and reacts to what the presenter returns. onCreate
 * asks the presenter to load the user detail, and the presenter answers through showLoading and
 * one of two callbacks. On success, the menu rows get their click handlers and the rank, nickname,
 * avatar and points are filled in. On failure, the message is shown and the session is closed.
 * Returning from the edit screen with RESULT_OK either ends the session, when the logout extra is
 * present, or reloads the detail.
 */
package com.norvevik.besoccer.app.profile.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.utils.Analytics
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.session.UserDetail

import kotlinx.android.synthetic.main.activity_profile.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileActivity : BaseActivity(), ProfileContract.View {

    public override fun getLayoutResId(): Int =
        R.layout.activity_profile

    companion object {

        const val CONTACT_EMAIL = "support@helpdesk.example"

        /**
         * Request code for the edit screen, so that onActivityResult can pick out its reply.
         */
        const val EDIT_PROFILE_CODE = 1001

        fun newIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }

    }

    /**
     * MVP
     */

    val presenter: ProfilePresenter by inject { parametersOf(this) }

    /**
     * Only bindUserData sets this, from the last successful load, and the edit row hands it to the
     * edit screen.
     */
    private var mUserDetail: UserDetail? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(findViewById<View>(R.id.toolbar) as Toolbar)
        setHomeAsUpEnabled()
        setTitle(resources.getString(R.string.profile))
        // The menu rows get no click handlers until this load succeeds, so before that, taps on
        // them do nothing.
        presenter.getUserDetailInfo()
    }

    override fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * This runs after every successful load, including reloads after an edit. Calling
     * setOnClickListener again replaces the earlier listener, so handlers do not pile up.
     */
    override fun bindMenuOptions() {

        profile_rl_contact.setOnClickListener { launchContact() }
        profileButtonCloseSession.setOnClickListener { logout() }

        profile_rl_change_passw.setOnClickListener {
            navigator.toResetPasswordActivity().navigate()
        }

        // The edit screen is started for a result with EDIT_PROFILE_CODE, so its answer returns to
        // onActivityResult.
        profile_rl_edit.setOnClickListener { navigator.toEditProfileActivity(this.mUserDetail!!).forResult(EDIT_PROFILE_CODE).navigate() }

        profile_rl_points.setOnClickListener {
        }
    }

    override fun onApiLoadUserDetailSuccess(userDetail: UserDetail?) {
        bindMenuOptions()

        // A null detail still binds the menu but leaves the shown fields unchanged.
        userDetail?.let { bindUserData(it) }
    }

    override fun onApiLoaUserDetaildError(message: String?) {
        showToast(this, message, Toast.LENGTH_SHORT)
        // Any load failure ends the session: the toast shows the message, then logout clears the
        // session and finishes with RESULT_OK.
        setResult(RESULT_OK)
        logout()
    }

    private fun bindUserData(userDetail: UserDetail) {
        mUserDetail = userDetail

        // Rank is printed with an ordinal mark, so a rank of 3 becomes "3º". A missing rank shows
        // "-".
        userDetail.rank?.let { profile_tv_rank.text = String.format("%sº", it) }
                ?: run { profile_tv_rank.text = "-" }

        userDetail.userName?.let { profile_tv_nick.text = it }

        userDetail.avatar?.let {
            RFImageLoader().displayImage(this,
                    it,
                    profile_iv_avatar,
                    RFDisplayImageOptions(R.drawable.nofoto_user)
            )
        }

        // Missing points fall back to "0", not to an empty label.
        userDetail.points?.let { profile_tv_points.text = it } ?: run { profile_tv_points.text = "0" }
    }

    private fun logout() {
        // The presenter clears the session and navigates to login before this screen finishes.
        // RESULT_OK tells the caller that the session ended.
        presenter.onCloseSession(navigator)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Launch a contact dialog.
     */
    fun launchContact() {

        val mailToContact = getString(R.string.profile_contacs)

        val appName = getString(R.string.app_name)

        // The subject joins the contacts label and the app name, in the form "Contacts - AppName -
        // Android".
        val subject = String.format("%s - %s - Android", mailToContact, appName)


        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(CONTACT_EMAIL))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // The chooser title reuses the contacts label followed by "...".
            startActivity(Intent.createChooser(emailIntent, "$mailToContact..."))
        } catch (ex: ActivityNotFoundException) {
            // No app can handle the e-mail intent; ignored
        }

    }


    override fun onResume() {
        super.onResume()
        Analytics.sendScreenName("Perfil")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled edits are ignored, and the screen keeps its current
        // data.
        if (requestCode == EDIT_PROFILE_CODE && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("com.cdbajadjoz.besoccer.app.extras.logout_profile")) {
                presenter.onCloseSession(navigator)
                setResult(RESULT_OK)
                finish()
            } else {
                // Reloading after a successful edit shows the changed values and binds the menu
                // again with the new detail.
                presenter.getUserDetailInfo()
            }
        }
    }
}
