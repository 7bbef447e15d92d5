/*
 * Carries the non-null email that rememberPassword sends to the server.
 */
package com.norvevik.besoccer.app.models.session

class ForgotPasswordRequest(val email: String)
