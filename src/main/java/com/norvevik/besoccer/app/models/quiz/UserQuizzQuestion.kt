/*
 * Holds one question id and the id of the option the user picked. It is built either from a
 * Question or from a Parcel.
 */
package com.norvevik.besoccer.app.models.quiz

import android.os.Parcel
import android.os.Parcelable

class UserQuizzQuestion(
    var questionId: String?,
    var optionSelected : String?
) : Parcelable {

    /**
     * Must read in the same order as writeToParcel: the question id first, then the selected
     * option.
     */
    constructor(parcel: Parcel) : this(
        questionId = parcel.readString(),
        optionSelected = parcel.readString()
    )

    /**
     * Starts with no selection and then scans the options. If several are checked, the last
     * checked one wins. If no option is checked, or the list is null or empty, optionSelected
     * stays null.
     */
    constructor(question: Question) : this(
        questionId = question.questionId,
        optionSelected = null
    ) {
        question.optionList?.let {
            if (question.optionList!!.isNotEmpty()) {
                question.optionList?.forEach {
                    if (it.isChecked) {
                        optionSelected = it.id
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return "UserQuizzQuestion{questionId='${questionId}', optionSelected='${optionSelected}'}"
    }

    /**
     * Writes two nullable strings, so an unanswered question comes back with a null selection.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(questionId)
        writeString(optionSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserQuizzQuestion> {
        override fun createFromParcel(parcel: Parcel) = UserQuizzQuestion(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UserQuizzQuestion?>(size)
    }
}
