/*
 * Declares an empty type with no fields, members or constructor parameters.
 */
package com.norvevik.besoccer.app.models.sponsors_rrss

class SponsorsRequest
