package com.norvevik.besoccer.app.models.home

/**
 * The live score of a home game; the app reads none of its fields.
 */
class LiveResult
