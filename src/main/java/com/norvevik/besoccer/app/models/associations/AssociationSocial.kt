/*
 * Holds a supporters group's web, email, Facebook, Twitter and phone contacts, all nullable, with
 * a check for whether any contact is present.
 */
package com.norvevik.besoccer.app.models.associations

class AssociationSocial {
	var web: String? = null
	var email: String? = null
	var facebook: String? = null
	var twitter: String? = null
	var phone_number: String? = null

    private var isEmpty: Boolean? = false

    fun setEmpty(isEmpty: Boolean?) {
        this.isEmpty = isEmpty
    }

    /**
     * True only when all five contact fields are null or an empty string; for example, web set to
     * "" with the others null gives true, while any non-empty field gives false.
     */
    fun isEmpty(): Boolean? {
        return (web == null || web!!.equals("", ignoreCase = true))
                && (email == null || email!!.equals("", ignoreCase = true))
                && (facebook == null || facebook!!.equals("", ignoreCase = true))
                && (twitter == null || twitter!!.equals("", ignoreCase = true))
                && (phone_number == null || phone_number!!.equals("", ignoreCase = true))
    }
}
