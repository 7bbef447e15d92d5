package com.norvevik.besoccer.app.app_core.utils.custom_class

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells when the list moves up (content scrolls towards its end) or down. Each is reported only
 * when it would change [view]: onScrollUp while the view is shown, onScrollDown while it is not.
 */
abstract class CustomRecyclerViewScrollListener(private val view: View) : RecyclerView.OnScrollListener() {

    abstract fun onScrollUp()

    abstract fun onScrollDown()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && view.visibility == View.VISIBLE) {
            onScrollUp()
        } else if (dy < 0 && view.visibility != View.VISIBLE) {
            onScrollDown()
        }
    }
}
