/*
 * Picasso Callback base accepted by RFImageLoader's listener overloads.
 */
package com.norvevik.besoccer.app.app_core.utils.images;

import com.squareup.picasso.Callback;

public abstract class RFImageLoaderListener implements Callback{
}
