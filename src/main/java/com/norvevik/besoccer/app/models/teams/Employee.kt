/*
 * Read-only employee record with non-null defaults, sent through a Parcel as five strings followed
 * by one int, in declaration order. The Parcel holds no field names, so writing and reading must
 * follow the same sequence. The nested Creator rebuilds instances, and the companion exposes it as
 * the static CREATOR field.
 */
package com.norvevik.besoccer.app.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem

data class Employee(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val job: String = "",
    val image: String = "",
    val important: Int = 0
) : GenericItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(job)
        parcel.writeString(image)
        parcel.writeInt(important)
    }

    class Creator : Parcelable.Creator<Employee> {
        /**
         * readString()!! throws if a slot holds null. Every string property is non-nullable,
         * though, so writeToParcel never writes null there.
         */
        override fun createFromParcel(parcel: Parcel): Employee = Employee(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<Employee?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Employee> = Creator()
    }
}
