/*
 * Callbacks the radio screen exposes so playback events can drive its loading bar, action button
 * and "direct" label.
 */
package com.norvevik.besoccer.app.audio

object AudioContract {
    interface View {
        fun showLoading(showLoading : Boolean)
        fun showButtonAction()
        fun hideButtonAction()
        fun showAudioButton(idResource : Int)
        fun setDirectView(isPlayingRadio : Boolean)
        fun setCurrentMediaOnService(isCurrentMediaOnService : Boolean)
    }
}
