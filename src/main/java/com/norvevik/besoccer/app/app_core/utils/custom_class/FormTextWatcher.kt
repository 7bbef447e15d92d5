/*
 * Hides the label it was given as soon as the watched field's text changes, acting only in
 * afterTextChanged.
 */
package com.norvevik.besoccer.app.app_core.utils.custom_class

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

class FormTextWatcher(internal var mContext: Context, internal var mTextBox: TextView?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {

        if (mTextBox != null)
            // INVISIBLE keeps the label's layout space, so the views around it do not shift.
            mTextBox?.setVisibility(View.INVISIBLE)
    }
}
