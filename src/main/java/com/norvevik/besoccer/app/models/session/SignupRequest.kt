/*
 * Signup request with a token and a mutable map of form field values.
 */
package com.norvevik.besoccer.app.models.session

class SignupRequest(val token: String, var formData : HashMap<String, String>) {
}
