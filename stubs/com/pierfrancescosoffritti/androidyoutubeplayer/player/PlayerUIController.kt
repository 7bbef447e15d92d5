// Stand-in for the YouTube player library (package com.pierfrancescosoffritti.androidyoutubeplayer.player),
// whose versions with this package the Maven registry does not serve: the player view's custom button.
package com.pierfrancescosoffritti.androidyoutubeplayer.player

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

class PlayerUIController(private val button: ImageView) {

    /** Shows [icon] as the custom button, running [listener] on a tap; a null listener hides it. */
    fun setCustomAction2(icon: Drawable, listener: View.OnClickListener?) {
        button.setImageDrawable(icon)
        button.setOnClickListener(listener)
        button.visibility = if (listener == null) View.GONE else View.VISIBLE
    }
}
