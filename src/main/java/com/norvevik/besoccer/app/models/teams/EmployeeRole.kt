/*
 * A role with a stored employee count, a role name and an employee list, flattened into one
 * Parcel. Each employee is handed to Employee's own writeToParcel and its Creator. numEmployees is
 * stored as given and is not tied to employees.size, which is written separately as the loop
 * count. For example, with two employees the layout is numEmployees, role, 2, then two runs of
 * five strings and one int.
 */
package com.norvevik.besoccer.app.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.models.GenericItem

class EmployeeRole(val numEmployees: Int = 0, val role: String = "", val employees: ArrayList<Employee> = arrayListOf()) :
    GenericItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numEmployees)
        parcel.writeString(role)
        // Employees follow their count inline, without per-item null markers
        parcel.writeInt(employees.size)
        for (employee in employees) {
            employee.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<EmployeeRole> {
        /**
         * Reads must follow the write order exactly: count, role, size, then the employees.
         */
        override fun createFromParcel(parcel: Parcel): EmployeeRole {
            val numEmployees = parcel.readInt()
            val role = parcel.readString()!!
            var size = parcel.readInt()
            val employees = ArrayList<Employee>(size)
            // Counts down from the written size and reads one inline Employee on each pass. A size
            // of 0 reads nothing.
            while (size != 0) {
                employees.add(Employee.CREATOR.createFromParcel(parcel))
                size--
            }
            return EmployeeRole(numEmployees, role, employees)
        }

        override fun newArray(size: Int): Array<EmployeeRole?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeRole> = Creator()
    }
}
