/*
 * Picasso Target base through which RFImageLoader.loadImage delivers bitmaps.
 */
package com.norvevik.besoccer.app.app_core.utils.images;

import com.squareup.picasso.Target;

public abstract class RFImageLoaderTarget implements Target {
}
