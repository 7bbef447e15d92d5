/*
 * Callback for a click on a view at a given list position.
 */
package com.norvevik.besoccer.app.app_core.callbacks;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view, int position);
}
