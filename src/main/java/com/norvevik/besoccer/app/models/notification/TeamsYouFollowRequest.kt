/*
 * Carries only a nullable token.
 */
package com.norvevik.besoccer.app.models.notification

class TeamsYouFollowRequest(var token: String?)
