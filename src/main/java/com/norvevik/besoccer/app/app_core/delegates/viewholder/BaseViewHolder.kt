/*
 * Base view holder that inflates the given layout against the parent without attaching it, and
 * makes subclasses implement bind. It also offers two helpers that pick a card background from an
 * item's cellType, so a cell gets rounded edges matching its place in a group.
 */
package com.norvevik.besoccer.app.app_core.delegates.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.models.GenericItem

/**
 * Nos sirve para poder hacer los bind en base al item que recibamos
 */
abstract class BaseViewHolder(parentView: ViewGroup, layoutId: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(layoutId, parentView, false)) {

    abstract fun bind(item: GenericItem)

    // cellType: 0 = centro, 1 = primero, 2 = último, 3 = único (todos los bordes)
    fun applyCardEffect(item: GenericItem, view: View) {
        // A cellType outside 0–3 leaves the current background unchanged. For example, cellType 1
        // sets the top card drawable and cellType 3 the all-edges one.
        when (item.cellType) {
            3 -> view.setBackgroundResource(R.drawable.card_bgwhi_all)
            1 -> view.setBackgroundResource(R.drawable.card_bgwhi_top)
            0 -> view.setBackgroundResource(R.drawable.card_bgwhi_center)
            2 -> view.setBackgroundResource(R.drawable.card_bgwhi_bottom)
        }
    }

    fun applyCardEffectNoBorders(item: GenericItem, view: View) {
        // Same mapping, except that first and middle cells use the _sin drawables; cellTypes 3 and
        // 2 give the same result as applyCardEffect.
        when (item.cellType) {
            3 -> view.setBackgroundResource(R.drawable.card_bgwhi_all)
            1 -> view.setBackgroundResource(R.drawable.card_bgwhi_top_sin)
            0 -> view.setBackgroundResource(R.drawable.card_bgwhi_center_sin)
            2 -> view.setBackgroundResource(R.drawable.card_bgwhi_bottom)
        }
    }
}
