/*
 * Holds an id and a hash as read-only, nullable values set at construction.
 */
package com.norvevik.besoccer.app.models.session

class UserDetailRequest(val id: String?, val hash: String?)
