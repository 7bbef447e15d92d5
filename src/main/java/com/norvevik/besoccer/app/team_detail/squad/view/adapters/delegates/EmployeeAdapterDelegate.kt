/*
 * Binds Employee items in the squad list to EmployeeViewHolder rows. isForViewType accepts an item
 * only by its type, never by list or position. onCreateViewHolder builds the holder on the parent,
 * and onBindViewHolder passes the whole item to its bind, ignoring payloads.
 */
package com.norvevik.besoccer.app.team_detail.squad.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Employee
import com.norvevik.besoccer.app.team_detail.squad.view.adapters.viewholders.EmployeeViewHolder

class EmployeeAdapterDelegate : BaseAdapterDelegate<Employee, EmployeeViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is Employee
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmployeeViewHolder {
        return EmployeeViewHolder(parent)
    }

    override fun onBindViewHolder(item: Employee, viewHolder: EmployeeViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
