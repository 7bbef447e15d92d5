/*
 * Wraps the id of the quiz game to request; it may be null.
 */
package com.norvevik.besoccer.app.models.quiz

class QuizzGameRequest(val gameId: String?) {}
