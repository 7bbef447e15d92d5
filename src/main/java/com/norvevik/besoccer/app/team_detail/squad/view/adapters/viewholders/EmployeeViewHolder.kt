package com.norvevik.besoccer.app.team_detail.squad.view.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.viewholder.BaseViewHolder
import com.norvevik.besoccer.app.app_core.utils.images.RFDisplayImageOptions
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.teams.Employee

import de.hdodenhof.circleimageview.CircleImageView

class EmployeeViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.employees_item) {

    override fun bind(item: GenericItem) {
        bindEmployee(item as Employee)
    }

    private fun bindEmployee(employee: Employee) {
        // Blank or empty image strings skip the loader call. The placeholder drawable is handed
        // over as a display option when a load is started, and set directly otherwise.
        if (!employee.image.isBlank()) {
            RFImageLoader().displayImage(itemView.context, employee.image, itemView.findViewById<CircleImageView>(R.id.employeeIvAvatar), RFDisplayImageOptions(R.drawable.nofoto_equipo_plantilla))
        } else {
            itemView.findViewById<CircleImageView>(R.id.employeeIvAvatar).setImageResource(R.drawable.nofoto_equipo_plantilla)
        }
        itemView.findViewById<TextView>(R.id.employeeTvName).text = employee.name
        itemView.findViewById<TextView>(R.id.employeeTvWorkstation).text = employee.job
    }
}
