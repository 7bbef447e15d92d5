/*
 * Models one quiz question that is read from JSON through Gson and passed through an Android
 * Parcel. Fields tagged with SerializedName take the JSON keys shown, while the page counters, the
 * sponsor and the two flags have no annotation. writeToParcel and the Parcel constructor must keep
 * the same order: four strings, two ints, the option list, the sponsor, then two flag bytes.
 */
package com.norvevik.besoccer.app.models.quiz

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Sponsor
import com.google.gson.annotations.SerializedName

class Question() : GenericItem(), Parcelable {


    @SerializedName("question_id")
    var questionId: String? = null

    @SerializedName("question_title")
    var questionTitle: String? = null

    @SerializedName("question_img")
    var questionImg: String? = null

    @SerializedName("question_video")
    var questionUrlVideo: String? = null
    var numPage = 0
    var totalPages = 0

    @SerializedName("options")
    var optionList: List<QuestionOption>? = null

    var sponsor: Sponsor? = null
    var isPlayVideo = false
    var isHaslegalAdvice = false


    /**
     * Tags 0 and 1 are const, so they can be used in when branches and annotations.
     */
    interface TYPE {
        companion object {
            const val NORMAL = 0
            const val VIDEO = 1
        }
    }

    constructor(parcel: Parcel) : this() {
        questionId = parcel.readString()
        questionTitle = parcel.readString()
        questionImg = parcel.readString()
        questionUrlVideo = parcel.readString()
        numPage = parcel.readInt()
        totalPages = parcel.readInt()
        // createTypedArrayList uses the QuestionOption companion as its creator, and it returns
        // null when a null list was written.
        optionList = parcel.createTypedArrayList(QuestionOption)
        sponsor = parcel.readParcelable(Sponsor::class.java.classLoader)
        // Booleans travel as bytes: 1 or 0 on write, and any nonzero byte reads back as true.
        isPlayVideo = parcel.readByte() != 0.toByte()
        isHaslegalAdvice = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(questionId)
        parcel.writeString(questionTitle)
        parcel.writeString(questionImg)
        parcel.writeString(questionUrlVideo)
        parcel.writeInt(numPage)
        parcel.writeInt(totalPages)
        parcel.writeTypedList(optionList)
        parcel.writeParcelable(sponsor, flags)
        parcel.writeByte(if (isPlayVideo) 1 else 0)
        parcel.writeByte(if (isHaslegalAdvice) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }

}
