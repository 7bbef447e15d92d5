/*
 * RecyclerView adapter over a list of GenericItem, built from a set of delegates that draw each
 * item. It starts with an empty list, so items is never null after construction. Changes are
 * applied by replacing the list outright or by diffing against a new one, and every change ends
 * with a full refresh. Callers read rows back with getItem, which returns null past the end.
 */
package com.norvevik.besoccer.app.app_core.delegates;

import androidx.recyclerview.widget.DiffUtil;

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate;
import com.norvevik.besoccer.app.models.GenericItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ListDelegationAdapter} implementation to be used for a RecyclerView
 * dealing with {@link GenericItem} objects.
 */
public class RecyclerAdapter extends ListDelegationAdapter<java.util.List<GenericItem>> {

    @SuppressWarnings({"unchecked", "varargs"})
    public static RecyclerAdapter with(BaseAdapterDelegate... delegates) {
        // Delegates are added in the order they are passed.
        AdapterDelegatesManager<List<GenericItem>> delegateManager = new AdapterDelegatesManager<>();
        for (BaseAdapterDelegate delegate : delegates) {
            delegateManager.addDelegate(delegate);
        }
        return new RecyclerAdapter(delegateManager);
    }

    public RecyclerAdapter(AdapterDelegatesManager<List<GenericItem>> delegatesManager) {
        super(delegatesManager);
        // This starts the adapter with an empty list rather than null.
        setItems(new ArrayList<>());
    }

    // --- Public Methods ----------------------------------------------------------------------- //
    public GenericItem getItem(int realPosition) {
        GenericItem item = null;
        // For a position at or past the end, this returns null instead of throwing.
        if (getItemCount() > realPosition) {
            item = items.get(realPosition);
        }
        return item;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Sets new list of items to adapter.
     *
     * @param items Items to set.
     */
    @Override
    public void setItems(List<GenericItem> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Swaps items between two Lists, and notifies the corresponding item changes.
     *
     * @param newItems Items to set.
     */
    public void swapItems(List<GenericItem> newItems) {
        // The diff is computed before the list is changed, because items is then cleared and
        // refilled in place.
        BaseDiffCallback diffCallback = new BaseDiffCallback(items, newItems);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        items.clear();
        items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
        notifyDataSetChanged();
    }

    public void clearData() {
        // items can be null if a subclass or caller passed null to setItems.
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

}
