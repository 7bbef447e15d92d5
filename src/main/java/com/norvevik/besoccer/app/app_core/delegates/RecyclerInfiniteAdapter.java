/*
 * Paged adapter over a list of GenericItem that keeps mRealCount in step with its rows. mRealCount
 * is the number of items not marked to be skipped. setItems, addAll and swapItems all recount, so
 * paging in the base class compares pages against countable rows only. addAll appends a page from
 * the listener, and swapItems replaces the whole list while showing its changes as a diff.
 */
package com.norvevik.besoccer.app.app_core.delegates;

import androidx.recyclerview.widget.DiffUtil;

import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate;
import com.norvevik.besoccer.app.models.GenericItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerInfiniteAdapter extends InfiniteScrollDelegationAdapter<List<GenericItem>> {

    @SuppressWarnings({"unchecked", "varargs"})
    public static RecyclerInfiniteAdapter with(BaseAdapterDelegate... delegates) {
        AdapterDelegatesManager<List<GenericItem>> delegateManager = new AdapterDelegatesManager<>();
        for (BaseAdapterDelegate delegate : delegates) {
            delegateManager.addDelegate(delegate);
        }
        return new RecyclerInfiniteAdapter(delegateManager);
    }

    public RecyclerInfiniteAdapter(AdapterDelegatesManager<List<GenericItem>> delegatesManager) {
        super(delegatesManager);
        List<GenericItem> list = new ArrayList<>();
        setItems(list);
    }

    // --- InfiniteAdapter Methods -------------------------------------------------------------- //
    @Override
    public void calculateRealCount() {
        // Example: 5 items with 2 marked getSkipInAdapter give mRealCount 3.
        mRealCount = 0;
        if (items == null) {
            return;
        }
        for (GenericItem item : items) {
            if (!item.getSkipInAdapter()) {
                mRealCount++;
            }
        }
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

    @Override
    public void setItems(List<GenericItem> items) {
        // No notify call is made here, so callers that need a redraw must request it.
        super.setItems(items);
        calculateRealCount();
    }

    public void addAll(List<GenericItem> itemList) {
        if (items == null) {
            // A null list is replaced so appending still works.
            items = new ArrayList<>();
        }
        items.addAll(itemList);
        calculateRealCount();
        notifyDataSetChanged();
    }

    /**
     * Swaps items between two Lists, and notifies the corresponding item changes.
     *
     * @param newItems Items to set.
     */
    public void swapItems(List<GenericItem> newItems) {
        // The diff is taken before clearData empties the same list in place.
        BaseDiffCallback diffCallback = new BaseDiffCallback(items, newItems);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        // clearData also resets the page count and the last-triggered position, so paging restarts
        // for the new list.
        clearData();
        addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }
}
