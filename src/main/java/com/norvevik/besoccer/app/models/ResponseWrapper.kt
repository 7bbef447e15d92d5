/*
 * Holds one non-null Response, for replies that carry only a status.
 */
package com.norvevik.besoccer.app.models

class ResponseWrapper(
    val response: Response
)
