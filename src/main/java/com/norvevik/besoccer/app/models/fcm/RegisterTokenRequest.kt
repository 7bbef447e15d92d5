package com.norvevik.besoccer.app.models.fcm

/**
 * Registers the device token; tokenOld and user are null when there is none.
 */
class RegisterTokenRequest(val user: String?, val token: String?, val tokenOld: String?, val updated: String)
