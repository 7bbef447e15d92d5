/*
 * Binds an EmployeeRole row: a heading with the role name and employee count, above a nested
 * three-column grid of employees. The inner RecyclerView gets its layout manager, divider and an
 * adapter built on EmployeeAdapterDelegate once, at construction. Each bind then only updates the
 * two texts and replaces the adapter's items.
 */
package com.norvevik.besoccer.app.team_detail.squad.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.RecyclerAdapter
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.EmployeeRole
import com.norvevik.besoccer.app.team_detail.squad.view.adapters.delegates.EmployeeAdapterDelegate

class EmployeeRoleViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.squad_role_list_item) {
    private val adapter: RecyclerAdapter = RecyclerAdapter.with(EmployeeAdapterDelegate())

    /**
     * This runs once per holder rather than on every bind, so reusing the row for another role
     * does not stack a second divider decoration.
     */
    init {
        val layoutManager = GridLayoutManager(itemView.context, 3)
        itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        itemView.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL))
        itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun bind(item: GenericItem) {
        val employeeRole = item as EmployeeRole
        itemView.findViewById<TextView>(R.id.squad_role_tv_num_players).text = employeeRole.numEmployees.toString()
        itemView.findViewById<TextView>(R.id.squad_role_tv_role).text = employeeRole.role
        // The employees are copied into a new ArrayList typed as GenericItem, the base element
        // type that swapItems is given here.
        adapter.swapItems(ArrayList<GenericItem>(employeeRole.employees!!))
    }
}
