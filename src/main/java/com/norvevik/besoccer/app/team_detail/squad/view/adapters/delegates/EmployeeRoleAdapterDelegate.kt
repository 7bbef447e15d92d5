/*
 * Binds EmployeeRole items in the squad list to EmployeeRoleViewHolder rows. The delegate claims
 * every EmployeeRole item, whatever its position in the list. onCreateViewHolder builds the holder
 * on the parent. onBindViewHolder calls the holder's bind with the item and ignores payloads, so
 * each update redraws the full row.
 */
package com.norvevik.besoccer.app.team_detail.squad.view.adapters.delegates

import android.view.ViewGroup

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.EmployeeRole
import com.norvevik.besoccer.app.team_detail.squad.view.adapters.viewholders.EmployeeRoleViewHolder

class EmployeeRoleAdapterDelegate : BaseAdapterDelegate<EmployeeRole, EmployeeRoleViewHolder>() {

    override fun isForViewType(item: GenericItem, items: List<GenericItem>, position: Int): Boolean {
        return item is EmployeeRole
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmployeeRoleViewHolder {
        return EmployeeRoleViewHolder(parent)
    }

    override fun onBindViewHolder(item: EmployeeRole, viewHolder: EmployeeRoleViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}
