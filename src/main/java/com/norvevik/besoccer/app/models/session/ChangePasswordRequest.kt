/*
 * Request body with a hash and the old and new passwords for a password change.
 */
package com.norvevik.besoccer.app.models.session

class ChangePasswordRequest(
    val hash: String,
    val oldPass: String,
    val newPass: String
)
