/*
 * Reports the page a fling will land on. On each fling it computes the target snap position with
 * the layout manager it was given, passes that position to any registered listener, and then lets
 * the standard pager snapping run.
 */
package com.norvevik.besoccer.app.app_core.utils.custom_class

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CustomPagerSnapHelper(internal var mLayoutManager: RecyclerView.LayoutManager) : PagerSnapHelper() {

    interface OnSnapPageChangeListener {
        fun onPageSnaped(page: Int)
    }

    internal var mPageSnapPageChangeListener: OnSnapPageChangeListener? = null

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val position = findTargetSnapPosition(mLayoutManager, velocityX, velocityY)

        // The listener is told before the superclass handles the fling, so it is called even when
        // the superclass declines the fling.
        if (mPageSnapPageChangeListener != null) {
            mPageSnapPageChangeListener?.onPageSnaped(position)
        }

        return super.onFling(velocityX, velocityY)
    }

    fun setPageSnapPageChangeListener(mPageSnapPageChangeListener: OnSnapPageChangeListener) {
        this.mPageSnapPageChangeListener = mPageSnapPageChangeListener
    }
}
