/*
 * Plays one audio URI at a time through ExoPlayer and reports each playback change to a
 * PlaybackInfoListener as a PlaybackStateCompat. playFromMedia takes the URI from the metadata,
 * playUri decides whether the current player can simply resume or must be rebuilt, and
 * initializePlayer prepares a MediaSource that buildMediaSource picks from the path's extension,
 * after which play() is called. onPlay, onPause, onStop, seekTo and the ExoPlayer callbacks all
 * report through setNewState, which stores mState, works out the position and allowed actions, and
 * notifies the listener. mUriName, mCurrentMediaPlayedToCompletion and mSeekWhileNotPlaying carry
 * over between calls, while release drops the player so the next playUri must build a new one.
 */
package com.norvevik.besoccer.app.app_core.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvevik.besoccer.app.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Registers itself on its own player, but only end of media and errors change anything; the other
 * callbacks are empty.
 */
public class ExoPlayerAdapter extends PlayerAdapter implements Player.EventListener{

    public static final int STREAMING_MEDIA = 1;
    public static final int PODCAST_MEDIA = 2;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private final Context mContext;
    private SimpleExoPlayer exoPlayer;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private PlaybackInfoListener mPlaybackInfoListener;
    private Handler mainHandler = new Handler();
    private long duration = -1;
    private MediaMetadataCompat mCurrentMedia;
    /**
     * URI of the media last prepared; playUri compares it to the new URI to decide between
     * resuming and reloading.
     */
    private String mUriName;
    /**
     * Last state passed to setNewState; it picks the available actions and is re-reported by
     * seekTo with a new position.
     */
    private int mState;
    /**
     * -1 means no pending seek; otherwise the millisecond position from a seekTo made while not
     * playing, reported instead of the player's position.
     */
    private int mSeekWhileNotPlaying = -1;
    private int mMediaType;
    /**
     * Set when the media ends or playback is stopped, so that playUri reloads even when the URI is
     * unchanged.
     */
    private boolean mCurrentMediaPlayedToCompletion;


    public ExoPlayerAdapter(Context context, PlaybackInfoListener listener) {
        super(context);
        // The application context is kept, since the player, data sources and toasts outlive any
        // single screen.
        mContext = context.getApplicationContext();
        mPlaybackInfoListener = listener;
    }


    // Initializes the Exoplayer.
    private void initializePlayer(String mediaUri) {

        // The player is built once and reused until release sets it to null.
        if(exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(mContext, new DefaultRenderersFactory(mContext))
                    .setTrackSelector(new DefaultTrackSelector()).setLoadControl(new DefaultLoadControl()).build();
            exoPlayer.addListener(this);
        }

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build();
        // Passing false leaves audio focus unmanaged by ExoPlayer.
        exoPlayer.setAudioAttributes(audioAttributes, false);

        // buildMediaSource reads these two fields, so they must be set before it is called.
        dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "com.norvevik.besoccer.app"), null);
        extractorsFactory = new DefaultExtractorsFactory();

        Uri uri = Uri.parse(mediaUri);
        try {
            // The extension is the text after the last dot in the path, e.g. "/live/stream.m3u8"
            // gives "m3u8"; with no dot, lastIndexOf returns -1 and the whole path is passed.
            MediaSource mediaSource = buildMediaSource(uri, uri.getPath().substring(uri.getPath().lastIndexOf(".") +1));
            exoPlayer.prepare(mediaSource);
        }catch (IllegalStateException error){
            Toast.makeText(mContext, mContext.getResources().getString(R.string.unsuported_media_type), Toast.LENGTH_SHORT).show();
        }


    }

    private MediaSource buildMediaSource(Uri uri, String fileExtension) {
        MediaSource mediaSource;
        // An empty extension falls back to inferring from the whole URI; otherwise a dot is
        // prepended so the suffix match works, e.g. "mpd" becomes ".mpd" and gives TYPE_DASH.
        @C.ContentType int type = TextUtils.isEmpty(fileExtension) ?
                Util.inferContentType(uri) :
                Util.inferContentType("." + fileExtension);
        switch (type) {
            case C.TYPE_DASH:
                // The DASH manifest is loaded by its own HTTP factory, while segments go through
                // dataSourceFactory.
                DataSource.Factory manifestDataSourceFactory =
                        new DefaultHttpDataSourceFactory(Util.getUserAgent(mContext, "com.norvevik.besoccer.app"));
                DefaultDashChunkSource.Factory dashChunkSourceFactory =
                        new DefaultDashChunkSource.Factory(dataSourceFactory);
                mediaSource =
                        new DashMediaSource.Factory(dashChunkSourceFactory, manifestDataSourceFactory)
                                .createMediaSource(uri);

                break;
            case C.TYPE_SS:
                DefaultSsChunkSource.Factory ssChunkSourceFactory =
                        new DefaultSsChunkSource.Factory(dataSourceFactory);
                mediaSource =
                        new SsMediaSource.Factory(ssChunkSourceFactory, dataSourceFactory)
                                .createMediaSource(uri);
                break;
            case C.TYPE_HLS:
                DefaultHlsExtractorFactory hlsExtractorFactory = new DefaultHlsExtractorFactory();
                HlsMediaSource.Factory hlsSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
                hlsSourceFactory.setExtractorFactory(hlsExtractorFactory);
                mediaSource = hlsSourceFactory.createMediaSource(uri);


                break;
            // Plain progressive files are parsed with the shared extractorsFactory.
            case C.TYPE_OTHER:
                ProgressiveMediaSource.Factory extractorSourceFactory =
                        new ProgressiveMediaSource.Factory(dataSourceFactory);
                extractorSourceFactory.setExtractorsFactory(extractorsFactory);
                mediaSource = extractorSourceFactory.createMediaSource(uri);
                break;
            default: {
                // Any type outside the four cases ends up here; initializePlayer catches this and
                // shows a toast.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }

        return mediaSource;
    }

    @Override
    protected void onStop() {
        // The state is reported before release so setNewState can still read the player's
        // position; reporting STOPPED also sets the completion flag, forcing the next playUri to
        // reload.
        setNewState(PlaybackStateCompat.STATE_STOPPED);
        release();
    }

    /**
     * A second call does nothing; once the field is null, onPlay, onPause, seekTo and setVolume do
     * nothing until initializePlayer runs again.
     */
    public void release() {
        if (exoPlayer != null){
            exoPlayer.release();
            exoPlayer = null;
        }

    }

    @Override
    public void playFromMedia(MediaMetadataCompat media) {
        mCurrentMedia = media;
        String newUri = media.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        playUri(newUri);
    }

    private void playUri(String newUri){
        // Calling playUri twice with the same URI, without a completion in between, only resumes a
        // player that is not playing.
        boolean mediaChanged = mUriName == null || !mUriName.equals(newUri);

        if (mCurrentMediaPlayedToCompletion) {
            // Last audio file was played to completion, the resourceId hasn't changed, but the
            // player was released, so force a reload of the media file for playback.
            mediaChanged = true;
            mCurrentMediaPlayedToCompletion = false;
        }
        if (!mediaChanged) {
            if (!isPlaying()) {
                play();
            }
            return;
        } else {
            // The old player is released so initializePlayer builds a fresh one for the new URI.
            release();
        }
        mUriName = newUri;
        initializePlayer(mUriName);
        play();



    }

    @Override
    public MediaMetadataCompat getCurrentMedia() {
        return mCurrentMedia;
    }

    @Override
    public boolean isPlaying() {
        // A player that is buffering with playWhenReady true does not count as playing, so onPlay
        // can report PLAYING again in that case.
        return (exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_READY &&
                exoPlayer.getPlayWhenReady());
    }

    @Override
    protected void onPlay() {
        if(exoPlayer != null && !isPlaying()) {
            exoPlayer.setPlayWhenReady(true);
            setNewState(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    @Override
    protected void onPause() {
        // This checks playWhenReady rather than isPlaying, so a player that is still buffering can
        // also be paused.
        if(exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            exoPlayer.setPlayWhenReady(false);
            setNewState(PlaybackStateCompat.STATE_PAUSED);
        }

    }

    @Override
    public void seekTo(long position) {
        if (exoPlayer != null) {
            if (!isPlaying()) {
                // Remembered so that later state reports keep showing the requested position until
                // PLAYING is reported.
                mSeekWhileNotPlaying = (int) position;
            }
            exoPlayer.seekTo(position);
            // Re-reports the unchanged state so the listener sees the new position.
            setNewState(mState);
        }
    }

    @Override
    public void setVolume(float volume) {
        if(exoPlayer != null) {
            exoPlayer.setVolume(volume);
        }
    }

    // Updates the old state and playback state with the new state and new playback state.
    private void setNewState(@PlaybackStateCompat.State int newPlayerState) {
        mState = newPlayerState;

        // Whether playback goes to completion, or whether it is stopped, the
        // current media is now stopped.
        if (mState == PlaybackStateCompat.STATE_STOPPED) {
            mCurrentMediaPlayedToCompletion = true;
        }

        // Report the pending seek position while not playing instead of the player's position.
        final long reportPosition;
        if (mSeekWhileNotPlaying >= 0) {
            reportPosition = mSeekWhileNotPlaying;

            // The pending seek is cleared only when PLAYING is reported; e.g. seekTo(30000) while
            // paused reports 30000, and so does the next onPlay, after which the player's own
            // position is used.
            if (mState == PlaybackStateCompat.STATE_PLAYING) {
                mSeekWhileNotPlaying = -1;
            }
        } else {
            // A released player reports position 0.
            reportPosition = exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
        }

        final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(getStreamingAvailableActions());
        // Speed 1.0 and the elapsedRealtime timestamp let clients extrapolate the position between
        // updates.
        stateBuilder.setState(mState, reportPosition, 1.0f, SystemClock.elapsedRealtime());
        mPlaybackInfoListener.onPlaybackStateChange(stateBuilder.build());



    }


    private long getStreamingAvailableActions() {
        // Play-from-media-id is always offered, and each state adds its own actions, e.g. PAUSED
        // gives PLAY_FROM_MEDIA_ID, PLAY and STOP; states not listed, such as the initial
        // STATE_NONE, get the broad default set.
        long actions = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;
        switch (mState) {
            case PlaybackStateCompat.STATE_STOPPED:
                actions |= PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE;
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                actions |= PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                actions |= PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP;
                break;
            default:
                actions |= PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_STOP;
        }
        return actions;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // The end of media is reported as paused, not stopped, but the completion flag is set.
        // A later playUri with the same URI reloads the media rather than resuming an ended player.
        if (playbackState == Player.STATE_ENDED) {
            // The listener hears about completion before the PAUSED state is reported.
            mPlaybackInfoListener.onPlaybackCompleted();
            setNewState(PlaybackStateCompat.STATE_PAUSED);
            mCurrentMediaPlayedToCompletion = true;
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // As in onStop, STOPPED is reported before release, so the completion flag is set and the
        // next playUri rebuilds the player even for the same URI.
        setNewState(PlaybackStateCompat.STATE_STOPPED);
        release();
        Toast.makeText(mContext, mContext.getResources().getString(R.string.uri_error), Toast.LENGTH_SHORT).show();
        error.printStackTrace();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }


}
