/*
 * Records the outcome of one answered question: its id, an integer success code, the user's
 * answer, the correct answer and the question text. Each constructor parameter carries a
 * field-targeted SerializedName, so Gson finds the JSON key on the backing field.
 */
package com.norvevik.besoccer.app.models.quiz

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

class QuestionResult(@field:SerializedName("id")
                     var id: String? = null, @field:SerializedName("success")
                     var success: Int = 0, @field:SerializedName("user_answer")
                     var userAnswer: String? = null, @field:SerializedName("correct_answer")
                     var correctAnswer: String? = null, @field:SerializedName("question")
                     var question: String? = null) :
    GenericItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeInt(success)
        parcel.writeString(userAnswer)
        parcel.writeString(correctAnswer)
        parcel.writeString(question)
    }

    interface TYPE {
        companion object {
            const val NO_ANSWER = 0
            const val SUCCESS = 1
            const val WRONG = 2
        }
    }


    class Creator : Parcelable.Creator<QuestionResult> {
        /**
         * Kotlin evaluates arguments left to right, so the reads happen in the order writeToParcel
         * wrote them.
         */
        override fun createFromParcel(parcel: Parcel) =
            QuestionResult(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())


        override fun newArray(i: Int) = arrayOfNulls<QuestionResult>(i)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a public static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionResult> = Creator()
    }


}
