/*
 * Declares an empty request type with no members or behaviour.
 */
package com.norvevik.besoccer.app.models.config

class AppConfigRequest
