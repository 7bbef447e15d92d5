package com.norvevik.besoccer.app.app_core.delegates

import androidx.recyclerview.widget.DiffUtil

import com.norvevik.besoccer.app.models.GenericItem

/**
 * Diff entre dos listas de elementos, sirve para detectar cuando ha habido cambios en la info de algún registro.
 * Se usará para las comprobaciones con DiffUtil
 */
class BaseDiffCallback(
    private val oldList: List<GenericItem>,
    private val newList: List<GenericItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Sirve para detectar si dos elementos son el mismo (se comparan con equals)
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    /**
     * Indica si dos elementos (del mismo tipo) tienen la misma información (por lo tanto sobra el update)
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
