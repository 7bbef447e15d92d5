/*
 * Base list adapter that asks a listener for the next page as the user nears the end of the list.
 * Each bind checks whether the bound row is a few rows before the end. It also checks whether
 * enough countable rows exist to have filled every page loaded so far. Subclasses set mRealCount
 * through calculateRealCount, and clearData resets the paging state for a fresh load.
 */
package com.norvevik.besoccer.app.app_core.delegates;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public abstract class InfiniteScrollDelegationAdapter<T extends java.util.List<?>>
        extends ListDelegationAdapter<T> {

    /**
     * Page size: a page counts as full when it holds this many countable rows.
     */
    private static final int DEFAULT_LIMIT = 20;
    /**
     * How many rows before the end the next page is requested.
     */
    private static final int ELEMENTS_PAGE_MARGIN = 4;

    private OnLastItemListener mOnLastItemListener;
    /**
     * Pages counted so far; it grows only after the listener has been told to load more.
     */
    private int mPages = 1;
    private int mPositionOfLastItem = -1;
    private int mCurrentPosition = -1;
    /**
     * Countable rows, excluding skipped ones; written by subclasses.
     */
    public int mRealCount = 0;

    public InfiniteScrollDelegationAdapter(AdapterDelegatesManager<T> delegatesManager) {
        super(delegatesManager);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List payloads) {
        // With 20 rows bound, this is true at position 16.
        final boolean scrolledToLastElement = getItemCount() - ELEMENTS_PAGE_MARGIN == position;
        final boolean isDiffPosition = mPositionOfLastItem != position;
        // Example: with mPages 1, a real count of 20 passes (20 >= 1*20). A count of 15 means the
        // last page came back short, so nothing more is requested.
        if (scrolledToLastElement && isDiffPosition && checkElementsPage()) {
            // This is stored even without a listener, so the same position never triggers twice.
            mPositionOfLastItem = position;
            if (mOnLastItemListener != null) {
                mOnLastItemListener.onLastItem(this, position);
                mPages++;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Must set mRealCount from the current items; checkElementsPage relies on it.
     */
    public abstract void calculateRealCount();

    private boolean checkElementsPage() {
        return (getRealCountItems() >= (mPages * DEFAULT_LIMIT));
    }

    public void setOnLastItemListener(OnLastItemListener listener) {
        mOnLastItemListener = listener;
    }

    /**
     * Resets paging as well as rows, so the next load starts again at page 1.
     */
    public void clearData() {
        mPositionOfLastItem = -1;
        mRealCount = 0;
        mPages = 1;
        // Remove all itemList
        items.clear();
        notifyDataSetChanged();
    }

    public int getRealCountItems() {
        return mRealCount;
    }

    public interface OnLastItemListener {
        void onLastItem(RecyclerView.Adapter adapter, int position);
    }
}
