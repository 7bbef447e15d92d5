/*
 * Login request carrying a hash and a token, both non-null.
 */
package com.norvevik.besoccer.app.models.session

class LoginUserRequest(var hash: String, var token: String)
