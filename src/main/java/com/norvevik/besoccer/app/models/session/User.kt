/*
 * Holds a session user, read by Gson from the JSON keys named in @SerializedName, and carried
 * between Android components as a Parcelable. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, with each boolean stored as a single byte. The class is
 * open so that a subclass can write its own fields after these and read them back in the same
 * order.
 */
package com.norvevik.besoccer.app.models.session

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor leaves every field at its default. The parcel constructor calls it
 * first and then overwrites each field.
 */
open class User() : Parcelable {

    @Expose
    @SerializedName("id")
    var id: String? = null
    @Expose
    @SerializedName("user_name")
    var userName: String? = null
    @Expose
    @SerializedName("email")
    var email: String? = null
    @Expose
    @SerializedName("hash")
    var hash: String? = null
    @Expose
    @SerializedName("avatar")
    var avatar: String? = null
    @Expose
    @SerializedName("bg")
    var bg: String? = null
    /**
     * Parcelled as one byte: 1 for true, 0 for false. On reading, any nonzero byte counts as true.
     */
    @Expose
    @SerializedName("banned")
    var isBanned: Boolean = false
    @Expose
    @SerializedName("created")
    var created: String? = null
    @Expose
    @SerializedName("active")
    var isActive: Boolean = false
    @Expose
    @SerializedName("id_mcf")
    var id_mcf = 0
    @Expose
    @SerializedName("subscription")
    var subscription: String? = null
    @Expose
    @SerializedName("member_params")
    var memeberParams: String? = null
    @Expose
    @SerializedName("user_type")
    var userType = 0

    /**
     * Reads must match the write order in writeToParcel field for field. A field added in one
     * place but not the other shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        userName = parcel.readString()
        email = parcel.readString()
        hash = parcel.readString()
        avatar = parcel.readString()
        bg = parcel.readString()
        isBanned = parcel.readByte() != 0.toByte()
        created = parcel.readString()
        isActive = parcel.readByte() != 0.toByte()
        id_mcf = parcel.readInt()
        subscription = parcel.readString()
        memeberParams = parcel.readString()
        userType = parcel.readInt()
    }


    /**
     * Returns true only when subscription equals "1". A null subscription, or any other value such
     * as "0" or "2", gives false.
     */
    fun isMember(): Boolean {
        return if (subscription != null) {
            subscription.equals("1", ignoreCase = true)
        } else false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userName)
        parcel.writeString(email)
        parcel.writeString(hash)
        parcel.writeString(avatar)
        parcel.writeString(bg)
        parcel.writeByte(if (isBanned) 1 else 0)
        parcel.writeString(created)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeInt(id_mcf)
        parcel.writeString(subscription)
        parcel.writeString(memeberParams)
        parcel.writeInt(userType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild a User from a parcel. newArray returns an array of the
     * given size in which every slot is null.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
