/*
 * Carries the non-null account id that invalidateAccount sends unchanged.
 */
package com.norvevik.besoccer.app.models.session

class InactiveAccountRequest(val id: String)
