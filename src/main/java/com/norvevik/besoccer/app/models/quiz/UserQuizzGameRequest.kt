/*
 * Request that pairs a hash with the user's quiz answers.
 */
package com.norvevik.besoccer.app.models.quiz

class UserQuizzGameRequest (
        val hash: String?,
        val userQuizz: UserQuizz
)
