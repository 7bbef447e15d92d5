/*
 * Request for a profile edit: a hash, an id and a map of form field names to values.
 */
package com.norvevik.besoccer.app.models.session

class EditProfileRequest(var hash: String, val id: String, private var mFormMap: HashMap<String, String>) {

    fun getmFormMap(): HashMap<String, String> {
        return mFormMap
    }

    fun setmFormMap(mFormMap: HashMap<String, String>) {
        this.mFormMap = mFormMap
    }
}
