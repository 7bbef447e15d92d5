/*
 * Holds one UserDetail, which stays null until a value is assigned.
 */
package com.norvevik.besoccer.app.models.session

class UserDetailWrapper {
    var user: UserDetail? = null
}
