/*
 * Reports a poll answer tap with the PollAnswers item and its position.
 */
package com.norvevik.besoccer.app.home.callbacks

import com.norvevik.besoccer.app.models.home.PollAnswers

interface PollOnClickListener {
    fun onPollOnClick(answer: PollAnswers, position: Int)
}
