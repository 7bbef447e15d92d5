/*
 * Extends the session user with profile, age, level and points fields, for Gson parsing and
 * Parcelable transport. Its only constructor takes a Parcel. User(parcel) reads the base fields
 * first, and then the init block reads these. For that reason writeToParcel writes the base fields
 * through super before its own.
 */
package com.norvevik.besoccer.app.models.session

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserDetail(parcel: Parcel) : User(parcel), Parcelable {

    @Expose
    @SerializedName("name")
    var realName: String? = null

    @Expose
    @SerializedName("surname")
    var surName: String? = null

    @Expose
    @SerializedName("sex")
    var gender: String? = null

    /**
     * Parcelled as one byte, as the booleans in User are. Any nonzero byte reads back as true.
     */
    @Expose
    @SerializedName("adult")
    var isAge18: Boolean = false

    @Expose
    @SerializedName("dni")
    var dni: String? = null

    @Expose
    @SerializedName("birthdate")
    var birthDate: String? = null

    @Expose
    @SerializedName("level")
    var level: String? = null

    @Expose
    @SerializedName("suscriber_number")
    var suscriberNumber: String? = null

    @Expose
    @SerializedName("points")
    var points: String? = null

    @Expose
    @SerializedName("rank")
    var rank: String? = null

    /**
     * Runs after User(parcel) has read the base fields and after the null initializers above. A
     * property declared below this block would have its initializer reset the value read here.
     */
    init {
        realName = parcel.readString()
        surName = parcel.readString()
        gender = parcel.readString()
        isAge18 = parcel.readByte() != 0.toByte()
        dni = parcel.readString()
        birthDate = parcel.readString()
        level = parcel.readString()
        suscriberNumber = parcel.readString()
        points = parcel.readString()
        rank = parcel.readString()
    }

    /**
     * Calling super first puts the base fields ahead of these in the parcel. That is the same
     * order in which User(parcel) and then the init block read them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(realName)
        parcel.writeString(surName)
        parcel.writeString(gender)
        parcel.writeByte(if (isAge18) 1 else 0)
        parcel.writeString(dni)
        parcel.writeString(birthDate)
        parcel.writeString(level)
        parcel.writeString(suscriberNumber)
        parcel.writeString(points)
        parcel.writeString(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a UserDetail by reading the base fields and then the detail fields. newArray
     * returns an array of the given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<UserDetail> {
        override fun createFromParcel(parcel: Parcel): UserDetail {
            return UserDetail(parcel)
        }

        override fun newArray(size: Int): Array<UserDetail?> {
            return arrayOfNulls(size)
        }
    }
}
