/*
 * Empty class with no members or behaviour of its own.
 */
package com.norvevik.besoccer.app.models.home

class HomeRequest
