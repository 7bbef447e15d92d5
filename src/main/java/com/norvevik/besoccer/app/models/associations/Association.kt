/*
 * A plain data holder whose mutable nullable fields are filled when a reply is parsed; isFederated
 * defaults to false.
 */
package com.norvevik.besoccer.app.models.associations

import com.norvevik.besoccer.app.models.GenericItem

/**
 * A supporters' group.
 */
class Association : GenericItem() {

    var name: String? = null
    var logo: String? = null
    var foundation: String? = null
    var isFederated: Boolean = false
    var contact_name: String? = null
    var social: AssociationSocial? = null
}
