/*
 * Lets a user edit their profile. The form is filled from a UserDetail passed in the intent.
 * Edits, avatar uploads and account deactivation go to EditProfilePresenter, which reports back
 * through the View callbacks implemented here. Saving first asks the presenter to validate the
 * trimmed nick, real name and surname, and only calls editProfile if they pass. A new avatar takes
 * three steps in order: a runtime permission check, an image picker result, then a crop screen
 * whose output file is uploaded.
 */
package com.norvevik.besoccer.app.profile.edit_profile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.BaseActivity
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateRealNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValidateSurNameError
import com.norvevik.besoccer.app.app_core.callbacks.OnValiteNickErrorListener
import com.norvevik.besoccer.app.app_core.utils.SessionManager
import com.norvevik.besoccer.app.app_core.utils.showToast
import com.norvevik.besoccer.app.app_core.utils.custom_class.FormTextWatcher
import com.norvevik.besoccer.app.app_core.utils.images.ImagePicker
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.Response
import com.norvevik.besoccer.app.models.session.UserDetail
import com.google.android.material.textfield.TextInputEditText
import com.theartofdev.edmodo.cropper.CropImage
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import kotlinx.android.synthetic.main.activity_edit_profile.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates the WithPermissionCheck helper and the two-argument
 * onRequestPermissionsResult used below from this annotation, so the annotated permission methods
 * must stay non-private.
 */
@RuntimePermissions
class EditProfileActivity : BaseActivity(), EditProfileContract.View,
    OnValiteNickErrorListener,
    OnValidateSurNameError,
    OnValidateRealNameError {

    /**
     * Holds the user being edited. getBundleArguments must set it before onCreate reaches
     * bindFormData, or the lateinit access throws. Its id is required for the upload and
     * deactivation calls.
     */
    private lateinit var mUser: UserDetail
    /**
     * Both are resolved lazily by Koin on first use, with this activity passed as the injection
     * parameter.
     */
    val sessionManager: SessionManager by inject { parametersOf(this) }
    val presenter: EditProfilePresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        setHomeAsUpEnabled()
        title = resources.getString(R.string.edit_profile_title)

        // Attaches the field watchers, then lets the presenter push the user's values back through
        // the show methods.
        bindFormData(mUser)

        bindActions()
    }

    private fun bindActions() {
        findViewById<CircleImageView>(R.id.edit_profile_iv_avatar).setOnClickListener {
            // If all three permissions are already granted, askPermissionsAndOpenGallery runs at
            // once. Otherwise the system request is shown and its answer arrives in
            // onRequestPermissionsResult.
            askPermissionsAndOpenGalleryWithPermissionCheck()
        }

        findViewById<Button>(R.id.edit_profile_bt_modify_personal).setOnClickListener {
            // Trimming drops leading and trailing characters up to the space code, control
            // characters included. For example, "  Ana\t" becomes "Ana". The activity is passed as
            // every listener, so each failing field shows its own warning.
            if (presenter.areValidFormData(
                    nick = editProfileEditTextNickName.text.toString().trim { it <= ' ' },
                    realName = editProfileEditTextRealName.text.toString().trim { it <= ' ' },
                    surName = editProfileEditTextSurname.text.toString().trim { it <= ' ' },
                    nickListener = this@EditProfileActivity,
                    realNameListener = this@EditProfileActivity,
                    surNameListener = this@EditProfileActivity
                )
            ) {
                // The fields are read and trimmed the same way again, so the text sent is exactly
                // the text that passed validation. The age flag comes straight from the radio
                // button.
                presenter.editProfile(
                    nick = editProfileEditTextNickName.text.toString().trim { it <= ' ' },
                    realName = editProfileEditTextRealName.text.toString().trim { it <= ' ' },
                    surName = editProfileEditTextSurname.text.toString().trim { it <= ' ' },
                    age18 = editProfileRadioButtonAge18.isChecked
                )
            }
        }

        findViewById<Button>(R.id.editProfileButtonDelete).setOnClickListener {
            // Deactivation only happens after the user confirms in this dialog.
            showInvalidateConfirmationDialog()
        }
    }

    override fun getBundleArguments(extras: Bundle?) {
        // The key must match the one newIntent writes. A missing extras bundle or user makes the
        // non-null assertion throw, so this screen must be opened through newIntent.
        mUser = extras?.getParcelable<UserDetail>("com.cdbajadjoz.besoccer.app.extras.profile_user")!!
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_edit_profile
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Hands the result to the generated dispatcher. It calls askPermissionsAndOpenGallery,
        // showDeniedPermission or showNeverAskAgain depending on the grant results.
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    @NeedsPermission(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Runs only once camera and both storage permissions are granted. The picker result comes back
     * to onActivityResult under PICK_IMAGE_ID.
     */
    fun askPermissionsAndOpenGallery() {
        startActivityForResult(
            com.norvevik.besoccer.app.app_core.utils.images.ImagePicker.getPickImageIntent(
                this
            ),
            PICK_IMAGE_ID
        )
    }

    @OnNeverAskAgain(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Shown when the user has blocked the request permanently, so no further system prompt can
     * appear.
     */
    fun showNeverAskAgain() {
        Toast.makeText(this, R.string.permission_never_task, Toast.LENGTH_SHORT).show()
    }

    @OnPermissionDenied(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Shown when the user refuses this time, so they can tap the avatar to be asked again.
     */
    fun showDeniedPermission() {
        Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
    }

    private fun showInvalidateConfirmationDialog() {
        // The positive button sends the user's id to the presenter. The outcome arrives in
        // inactiveAccountSuccess or inactiveAccountError. The negative button only dismisses.
        AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(resources.getString(R.string.delete_account_confirmation_title))
            .setMessage(resources.getString(R.string.delete_account_confirmation_message))
            .setPositiveButton(R.string.accept_button) { dialog, _ ->
                presenter.invalidateAccount(mUser.id!!)
            }
            .setNegativeButton(R.string.cancel) { dialogInterface, i -> dialogInterface.dismiss() }
            .create().show()

    }

    override fun onValidateNickerError(error: String) {
        // The error gets a leading asterisk; for example, "too short" is shown as "*too short".
        // The hidden check view is made visible.
        val warning = "*$error"
        editProfileTextViewNickNameCheck.text = warning
        editProfileTextViewNickNameCheck.visibility = View.VISIBLE
    }

    override fun onValidateSurNameError(error: String) {
        val warning = "*$error"
        editProfileTextViewSurNameCheck.text = warning
        editProfileTextViewSurNameCheck.visibility = View.VISIBLE
    }

    override fun onValidateRealNameError(error: String) {
        val warning = "*$error"
        editProfileTextViewRealNameCheck.text = warning
        editProfileTextViewRealNameCheck.visibility = View.VISIBLE
    }

    override fun showLoading(show: Boolean) {
        // The safe call skips the update when the layout has no progress bar.
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showUserNick(nick: String) {
        findViewById<TextInputEditText>(R.id.editProfileEditTextNickName).setText(nick)
    }

    override fun showRealName(realName: String) {
        findViewById<TextInputEditText>(R.id.editProfileEditTextRealName).setText(realName)
    }

    override fun showSurName(surName: String) {
        findViewById<TextInputEditText>(R.id.editProfileEditTextSurname).setText(surName)
    }

    override fun showEmail(email: String) {
        findViewById<TextView>(R.id.edit_profile_tv_email).text = email
    }

    /**
     * Both radio buttons are set explicitly, so the pair always shows exactly one choice whatever
     * their previous state.
     */
    override fun showAge18(age: Boolean) {
        if (age) {
            findViewById<AppCompatRadioButton>(R.id.editProfileRadioButtonAge18).isChecked = true
            findViewById<AppCompatRadioButton>(R.id.editProfileRadioButtonNoAge18).isChecked = false
        } else {
            findViewById<AppCompatRadioButton>(R.id.editProfileRadioButtonAge18).isChecked = false
            findViewById<AppCompatRadioButton>(R.id.editProfileRadioButtonNoAge18).isChecked = true
        }
    }

    override fun notifyPhotoUploaded(responseBody: Response, file: File) {
        // Decodes the local file that was just uploaded to show the new avatar, instead of
        // fetching it from the server.
        val bmp = BitmapFactory.decodeFile(file!!.absolutePath)
        findViewById<CircleImageView>(R.id.edit_profile_iv_avatar).setImageBitmap(bmp)
        Toast.makeText(
            this,
            resources.getString(R.string.image_api_success),
            Toast.LENGTH_SHORT
        ).show()
        // The activity stays open, but the caller will see RESULT_OK even if the user then leaves
        // without saving the form.
        setResult(Activity.RESULT_OK)
    }

    override fun notifyPhotoUploadError(error: String) {
        showToast(error, Toast.LENGTH_SHORT)
    }

    override fun editProfileSuccess() {
        // Re-enables the form before closing, so it matches the error path, which keeps the screen
        // open.
        enableFormFields(true)
        showToast(
            resources.getString(R.string.profile_edit_success_generic),
            Toast.LENGTH_SHORT
        )
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun editProfileError(error: String) {
        enableFormFields(true)
        showToast(error, Toast.LENGTH_SHORT)
    }

    override fun inactiveAccountSuccess() {
        val intent = Intent()
        // A true flag tells the opening screen the account is gone and the user should be logged
        // out.
        intent.putExtra("com.cdbajadjoz.besoccer.app.extras.logout_profile", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun inactiveAccountError(message: String) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun loadAvatarUrl(avatarUrl: String) {
        // A null or empty URL leaves the avatar view unchanged. Otherwise the image loader fills
        // it, with the no-photo drawable passed in the display options.
        if (!avatarUrl.isNullOrEmpty() && !avatarUrl.equals("", ignoreCase = true)) {
            val instance = RFImageLoader()
            instance.displayImage(
                this,
                avatarUrl,
                findViewById(R.id.edit_profile_iv_avatar),
                RFDisplayImageOptions(R.drawable.nofoto_user)
            )
        }
    }

    /**
     * Watchers are attached before the presenter fills the fields, so they also see the initial
     * values written through showUserNick, showRealName and showSurName.
     */
    override fun bindFormData(userDetail: UserDetail) {
        editProfileEditTextNickName.addTextChangedListener(
            FormTextWatcher(
                this,
                editProfileTextViewNickNameCheck
            )
        )
        editProfileEditTextRealName.addTextChangedListener(
            FormTextWatcher(
                this,
                editProfileTextViewRealNameCheck
            )
        )
        editProfileEditTextSurname.addTextChangedListener(
            FormTextWatcher(
                this,
                editProfileTextViewSurNameCheck
            )
        )
        presenter.bindFormData(userDetail)
    }

    /**
     * Each synthetic view is null-checked, so views missing from the inflated layout are skipped
     * instead of throwing.
     */
    override fun enableFormFields(enable: Boolean) {
        if (edit_profile_bt_modify_personal != null)
            edit_profile_bt_modify_personal.isEnabled = enable
        if (editProfileEditTextNickName != null)
            editProfileEditTextNickName.isEnabled = enable
        if (editProfileEditTextSurname != null)
            editProfileEditTextSurname.isEnabled = enable
        if (editProfileEditTextRealName != null)
            editProfileEditTextRealName.isEnabled = enable
        if (editProfileEditTextSurname != null)
            editProfileEditTextSurname.isEnabled = enable
        if (editProfileRadioButtonMale != null)
            editProfileRadioButtonMale.isEnabled = enable
        if (editProfileRadioButtonFemale != null)
            editProfileRadioButtonFemale.isEnabled = enable
        if (editProfileRadioButtonAge18 != null)
            editProfileRadioButtonAge18.isEnabled = enable
        if (editProfileRadioButtonNoAge18 != null)
            editProfileRadioButtonNoAge18.isEnabled = enable

    }

    /**
     * Both image steps return here: first the picker result under PICK_IMAGE_ID, then the cropper
     * under its own request code. Any other code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PICK_IMAGE_ID -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing or non-existent file shows an error toast and stops the flow
                    // before cropping. A cancelled picker (a result other than OK) does nothing.
                    val imageFile = ImagePicker.getFileFromResult(this, resultCode, data)
                    if (imageFile != null && imageFile.exists()) {
                        CropImage.activity(Uri.fromFile(imageFile)).start(this)
                    } else {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.image_error),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // The result is parsed before the result code is checked, but it is only used on
                // success.
                val cropImageResult: CropImage.ActivityResult? = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    // A success without a crop result or URI ends silently, without an upload.
                    val resultUri: Uri = cropImageResult?.uri ?: return
                    // Turns the cropped image's URI into a file path so the presenter can upload a
                    // File for this user's id.
                    val fichero =
                        File(ImagePicker.MediaFileOutput.getPathFromUri(this, resultUri))
                    presenter.uploadPhoto(fichero, mUser.id!!)
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Only the cropper's explicit error code shows a toast. A cancelled crop does
                    // nothing.
                    Toast.makeText(this, resources.getString(R.string.image_api_error), Toast.LENGTH_SHORT).show()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    companion object {
        /**
         * This must differ from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE so the two when
         * branches in onActivityResult stay distinct.
         */
        const val PICK_IMAGE_ID = 2600
        fun newIntent(context: Context, userDetail: UserDetail): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            // The key must match the one getBundleArguments reads, or the screen will fail on
            // open.
            intent.putExtra("com.cdbajadjoz.besoccer.app.extras.profile_user", userDetail)
            return intent
        }
    }
}
