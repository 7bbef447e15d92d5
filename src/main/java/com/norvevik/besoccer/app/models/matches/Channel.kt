package com.norvevik.besoccer.app.models.matches

/**
 * A TV channel that shows a match; the app reads none of its fields.
 */
class Channel
