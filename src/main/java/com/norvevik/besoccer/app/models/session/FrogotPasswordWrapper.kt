/*
 * Holds the Response for a forgotten-password call; the field is non-nullable, so it must be given
 * at construction.
 */
package com.norvevik.besoccer.app.models.session

import com.norvevik.besoccer.app.models.Response

class FrogotPasswordWrapper(
    var response : Response
)
