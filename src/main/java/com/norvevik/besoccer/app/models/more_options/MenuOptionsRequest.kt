/*
 * Declares an empty request type with no fields, parameters or methods.
 */
package com.norvevik.besoccer.app.models.more_options

class MenuOptionsRequest
