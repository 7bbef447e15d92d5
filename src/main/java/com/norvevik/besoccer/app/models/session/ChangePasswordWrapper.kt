/*
 * Holds the server's Response to a password change; it is null until filled in.
 */
package com.norvevik.besoccer.app.models.session

import com.norvevik.besoccer.app.models.Response

class ChangePasswordWrapper {

    val response: Response? = null
}
