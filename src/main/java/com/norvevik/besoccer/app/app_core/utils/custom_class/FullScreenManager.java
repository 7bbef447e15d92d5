package com.norvevik.besoccer.app.app_core.utils.custom_class;

import android.app.Activity;
import android.view.View;

/**
 * Switches the activity window in and out of immersive full screen and hides or shows the given
 * views along with the system bars. With no views passed, only the system bars change.
 */
public class FullScreenManager {

    private Activity mContext;
    private View[] views;

    public FullScreenManager(Activity context, View... views){
        mContext = context;
        this.views = views;
    }

    public void enterFullScreen(){
        hideSystemUI(mContext.getWindow().getDecorView());

        for(View view : views){
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }

    public void exitFullScreen(){
        showSystemUI(mContext.getWindow().getDecorView());

        for(View view: views){
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
    }

    private void hideSystemUI(View decorView) {
        decorView.setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // Do not layout screen around the navigation bar area
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        // Layout screen in the full screen
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide navigation bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // Hide status bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Keep the app interactive when the system bars are hidden
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void showSystemUI(View decorView) {
        // Only LAYOUT_STABLE stays set, so the bars come back and the content is again laid out
        // inside them, without the layout jumping.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
