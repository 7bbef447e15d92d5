/*
 * Keeps one MediaBrowserCompat connection per start and stop cycle, and turns it into a
 * MediaControllerCompat once the service accepts it. onStart creates and connects the browser only
 * if none exists. ConnectionCallback then builds the controller from the session token. onStop
 * unregisters every stored callback before dropping the controller and the browser. Callbacks live
 * in a list that outlives connections, so one added before connecting is attached on the next
 * connect, and one added while connected is attached at once.
 */
package com.norvevik.besoccer.app.app_core.audio;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects to a MediaBrowserServiceCompat between onStart and onStop and holds a controller of its
 * session while connected. Registered callbacks follow that controller: on connecting each one is
 * first told the current metadata and playback state.
 */
public class MediaBrowserHelper {

    private final Context mContext;
    private final Class<? extends MediaBrowserServiceCompat> mServiceClass;
    /**
     * Outlives each connection: onStop unregisters these from the controller but keeps them in the
     * list for the next onStart.
     */
    private final List<MediaControllerCompat.Callback> mCallbacks = new ArrayList<>();
    private MediaBrowserCompat mMediaBrowser;
    private MediaControllerCompat mMediaController;

    public MediaBrowserHelper(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
        mContext = context;
        mServiceClass = serviceClass;
    }

    public void onStart() {
        // The null check makes a second onStart without an onStop do nothing, instead of opening
        // another connection.
        if (mMediaBrowser == null) {
            mMediaBrowser = new MediaBrowserCompat(mContext, new ComponentName(mContext, mServiceClass),
                    new ConnectionCallback(), null);
            mMediaBrowser.connect();
        }
    }

    public void onStop() {
        if (mMediaController != null) {
            for (MediaControllerCompat.Callback callback : mCallbacks) {
                mMediaController.unregisterCallback(callback);
            }
            mMediaController = null;
        }
        if (mMediaBrowser != null) {
            mMediaBrowser.disconnect();
            mMediaBrowser = null;
        }
    }

    public void registerCallback(MediaControllerCompat.Callback callback) {
        mCallbacks.add(callback);
        if (mMediaController != null) {
            attach(callback);
        }
    }

    /** Null while not connected to the service. */
    public MediaControllerCompat.TransportControls getTransportControls() {
        return mMediaController == null ? null : mMediaController.getTransportControls();
    }

    private void attach(MediaControllerCompat.Callback callback) {
        mMediaController.registerCallback(callback);
        callback.onMetadataChanged(mMediaController.getMetadata());
        callback.onPlaybackStateChanged(mMediaController.getPlaybackState());
    }

    private class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            // The session token exists only once the browser is connected, which is why the
            // controller is built here and not in onStart.
            mMediaController = new MediaControllerCompat(mContext, mMediaBrowser.getSessionToken());
            for (MediaControllerCompat.Callback callback : mCallbacks) {
                attach(callback);
            }
        }

        @Override
        public void onConnectionSuspended() {
            // Without a controller, getTransportControls returns null and registerCallback only
            // stores new callbacks until onConnected runs again.
            mMediaController = null;
        }
    }
}
