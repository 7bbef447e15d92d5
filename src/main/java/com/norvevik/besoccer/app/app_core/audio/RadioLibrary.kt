/*
 * Builds MediaMetadataCompat for a radio stream from a URL and a Bundle of extras. The id, title,
 * subtitle and album art URL come from string extras, the duration from a long extra, and the
 * streaming URL becomes the media URI. MediaNotificationManager reads these fields through the
 * metadata description for its title, text, icon and open-screen intent.
 */
package com.norvevik.besoccer.app.app_core.audio

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat

fun createRadioMediaMetadata(streamingUrl: String?, extraData: Bundle): MediaMetadataCompat {
    val builder: MediaMetadataCompat.Builder = MediaMetadataCompat.Builder()
    val id = extraData.getString("com.cdbajadjoz.besoccer.app.extras.id")
    val title = extraData.getString("com.cdbajadjoz.besoccer.app.extras.title")
    val subtitle = extraData.getString("com.cdbajadjoz.besoccer.app.extras.subtitle")
    val albumArtUrl = extraData.getString("com.cdbajadjoz.besoccer.app.extras.albumArt")
    // getLong returns 0 when the extra is missing, so a live stream without a duration gets 0.
    val duration = extraData.getLong("com.cdbajadjoz.besoccer.app.extras.duration")
    builder.putString(
        MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
        id
    )
    builder.putString(
        MediaMetadataCompat.METADATA_KEY_TITLE,
        title
    )
    builder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
        subtitle
    )
    builder.putString(
        MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
        streamingUrl
    )
    builder.putString(
        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
        albumArtUrl
    )
    builder.putLong(
        MediaMetadataCompat.METADATA_KEY_DURATION,
        duration
    )
    return builder.build()
}
