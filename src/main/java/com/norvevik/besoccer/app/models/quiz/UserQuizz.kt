/*
 * Carries a user's quiz answers, a quiz id and one UserQuizzQuestion per question, so they can
 * pass through a Parcel.
 */
package com.norvevik.besoccer.app.models.quiz

import android.os.Parcel
import android.os.Parcelable

class UserQuizz(
    var quizzId: String? = null,
    var questions: List<UserQuizzQuestion>? = null
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes: the id string first, then the typed list built
     * with UserQuizzQuestion.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        quizzId = parcel.readString(),
        questions = parcel.createTypedArrayList(UserQuizzQuestion.CREATOR)
    )

    override fun toString(): String {
        return "UserQuizz{quizzId='${quizzId}', questions=${questions}}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(quizzId)
        // writeTypedList also accepts a null list, which createTypedArrayList reads back as null.
        writeTypedList(questions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserQuizz> {
        override fun createFromParcel(parcel: Parcel) = UserQuizz(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UserQuizz?>(size)
    }
}
