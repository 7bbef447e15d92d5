/*
 * Holds one answer option of a quiz question, with an id, its text and whether it is checked. It
 * packs these into a Parcel as two strings followed by a flag byte, and the Parcel constructor
 * reads them back in that order.
 */
package com.norvevik.besoccer.app.models.quiz

import android.os.Parcel
import android.os.Parcelable

import com.norvevik.besoccer.app.models.GenericItem

class QuestionOption() : GenericItem(), Parcelable {

    var id: String? = null
    var answer: String? = null
    var isChecked = false


    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        answer = parcel.readString()
        isChecked = parcel.readByte() != 0.toByte()
    }

    /**
     * Builds an option from given values; the no-argument constructor runs first, so defaults are
     * set before these assignments.
     */
    constructor(id: String?, answer: String?, checked: Boolean) : this() {
        this.id = id
        this.answer = answer
        isChecked = checked
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(answer)
        parcel.writeByte(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionOption> {
        override fun createFromParcel(parcel: Parcel): QuestionOption {
            return QuestionOption(parcel)
        }

        override fun newArray(size: Int): Array<QuestionOption?> {
            return arrayOfNulls(size)
        }
    }
}
