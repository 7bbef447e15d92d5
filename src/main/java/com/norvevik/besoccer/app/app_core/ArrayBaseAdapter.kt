/*
 * Array adapter that watches which rows are being drawn. getView notifies a listener once when the
 * second-to-last row is requested, records the current position, and times the gap between
 * requests to decide whether loading is allowed, which callers read through shouldLoad. clear
 * resets the notification guard, and updateItem rebuilds the whole list through clear, so it also
 * re-arms that notification.
 */
package com.norvevik.besoccer.app.app_core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ProgressBar

open class ArrayBaseAdapter<T> : ArrayAdapter<T>{
    private var mOnLastItemListener: OnLastItemListener? = null
    /**
     * Time of the previous getView call; -1 until the first call, and that first call leaves
     * mShouldLoad at its prior value.
     */
    private var mMillisecondsLastView = -1L
    private var mShouldLoad = true
    /**
     * Position already reported to the listener, so repeated draws of the same row fire it only
     * once; -1 means none has been reported.
     */
    private var mPositionOfLastItem = -1
    var currentPosition = -1
        private set
    private var mContext: Context

    constructor(context: Context) : super(context, android.R.layout.simple_list_item_1) {
        mContext = context
    }
    constructor(context: Context, resource: Int) : super(context, resource) {
        mContext = context
    }

    constructor(context: Context, resource: Int, textViewResourceId: Int) : super(context, resource, textViewResourceId) {
        mContext = context
    }

    constructor(context: Context, resource: Int, textViewResourceId: Int, objects: List<T>?) : super(context, resource, textViewResourceId, objects!!) {
        mContext = context
    }

    constructor(context: Context, resource: Int, objects: List<T>?) : super(context, resource, objects!!) {
        mContext = context
    }


    interface OnLastItemListener {
        fun onLastItem(adapter: ArrayAdapter<*>, position: Int)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Fires on the second-to-last row: with 10 items, that is position 8.
        if (count - 2 == position) {
            if (mPositionOfLastItem != position) {
                mPositionOfLastItem = position
                if (mOnLastItemListener != null) {
                    mOnLastItemListener!!.onLastItem(this, position)
                }
            }
        }
        this.currentPosition = position

        val millis = System.currentTimeMillis()
        // Loading is allowed when scrolling slowly or at either end of the list
        if (mMillisecondsLastView != -1L){
            // Example: at position 5 of 20, a call 150 ms after the previous one gives false,
            // while one 250 ms after gives true.
            mShouldLoad = ((millis - mMillisecondsLastView) > MILLS_TO_LOAD_VIEW
                    || position >= count - 1 || position == 0)
        }
        mMillisecondsLastView = millis
        return ProgressBar(mContext)
    }

    override fun clear() {
        super.clear()
        mPositionOfLastItem = -1
    }

    fun setOnLastItemListener(onLastItemListener: OnLastItemListener?) {
        this.mOnLastItemListener = onLastItemListener
    }

    fun addAll(items: List<T>) {
        for (item: T in items){
            add(item)
        }
    }

    fun shouldLoad() = mShouldLoad

    /**
     * Replaces every element equal to item with that instance, keeping the order, then refreshes;
     * returns false for null or when nothing matched.
     */
    fun updateItem(item: T?): Boolean {
        if(item == null) return false
        val tempList = mutableListOf<T>()
        var someModified = false
        for(i in 0 until count){
            if(getItem(i)!= null && getItem(i) == item){
                tempList.add(item)
                someModified = true
            }
            else{
                @Suppress("UNCHECKED_CAST")
                tempList.add(getItem(i) as T)
            }
        }
        clear()
        addAll(tempList)
        notifyDataSetChanged()
        return someModified
    }


    companion object {
        private const val MILLS_TO_LOAD_VIEW = 200
    }
}
