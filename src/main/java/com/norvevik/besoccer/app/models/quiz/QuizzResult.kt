/*
 * Holds a quiz result (status, correct and total answer counts, success rates and per-question
 * results) that is mapped from JSON keys and can be passed through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: status, correct, total, then
 * each list as a presence flag, a size and its items.
 */
package com.norvevik.besoccer.app.models.quiz

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

class QuizzResult(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("correct_answers")
    var correctAnswers: Int = 0,

    @SerializedName("total_answers")
    var totalAnswers: Int = 0,

    @SerializedName("success_rate")
    var successRateList: List<Int>? = null,

    @SerializedName("question_results")
    var questionResults: List<QuestionResult>? = null
) : GenericItem(), Parcelable {

    /**
     * Each nullable list is written with a 1/0 presence flag, so a null list comes back as null
     * rather than empty. An empty list writes 1 and then size 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(correctAnswers)
        parcel.writeInt(totalAnswers)

        successRateList?.let {
            parcel.writeInt(1)
            parcel.writeInt(successRateList!!.size)
            for (success_rate in successRateList!!) {
                parcel.writeInt(success_rate)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        questionResults?.let {
            parcel.writeInt(1)
            parcel.writeInt(questionResults!!.size)
            for (question_result in questionResults!!) {
                // Nested results are written inline with flags 0. QuestionResult.CREATOR must read
                // exactly what this writes, or every later read shifts.
                question_result.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<QuizzResult> {
        /**
         * Arguments are evaluated in order, matching the write order. For flag 1 and size 3,
         * (1..3) reads three items, while size 0 gives an empty range and an empty list.
         */
        override fun createFromParcel(parcel: Parcel) = QuizzResult(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() != 0) {
                (1..parcel.readInt()).mapTo(ArrayList()) { parcel.readInt() }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                (1..parcel.readInt()).mapTo(ArrayList()) { QuestionResult.CREATOR.createFromParcel(parcel) }
            } else {
                null
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<QuizzResult?>(size)
    }
}
