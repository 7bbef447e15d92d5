/*
 * Holds the server's Response to a profile edit; it is mutable and null until set.
 */
package com.norvevik.besoccer.app.models.session

import com.norvevik.besoccer.app.models.Response

class EditProfileWrapper {

    var response: Response? = null
}
