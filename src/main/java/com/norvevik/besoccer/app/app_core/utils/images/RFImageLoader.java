/*
 * Wraps Picasso to show images in ImageViews or deliver them to a Target. Each overload picks a
 * source: the URL or resource when one is given, otherwise the drawable ResourcesManager returns
 * for DEFAULT_IMAGE_ID. Overloads that take RFDisplayImageOptions also set error and placeholder
 * images and may add a RoundedTransformation before starting the request. Exceptions thrown while
 * building a request are logged rather than propagated, and only the options-plus-listener
 * overload also passes them to the listener. Later load failures go to Picasso's own error image
 * or callback.
 */
package com.norvevik.besoccer.app.app_core.utils.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.widget.ImageView;

import com.norvevik.besoccer.app.app_core.utils.ResourcesManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class RFImageLoader {

    private static final String TAG = "PICASSO";
    private final String DEFAULT_IMAGE_ID = "pxtrans";

    /** display an image given the url */
    public void displayImage(Context context, String url, ImageView imageView) {

        int defaultResourceId = ResourcesManager.getDrawable(context, DEFAULT_IMAGE_ID);

        try {
            // A null or empty url loads the fallback drawable instead, since Picasso rejects an
            // empty path.
            if (url != null && !url.equalsIgnoreCase("")) {
                Picasso.get().load(url).into(imageView);
            } else {
                Picasso.get().load(defaultResourceId).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "PICASSO: " + e);
        }
        catch (Exception ex) {
            Log.d(TAG, "PICASSO: " + ex);
        }
    }


    /** display an image given the resource */
    public void displayImage(Context context, int imgResource, ImageView imageView){

        int defaultResourceId = ResourcesManager.getDrawable(context, DEFAULT_IMAGE_ID);


        try {
            // Zero means no resource, so the fallback drawable is loaded.
            if (imgResource == 0) {
                Picasso.get().load(defaultResourceId).into(imageView);
            } else {
                Picasso.get().load(imgResource).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "PICASSO: " + e);
        }
        catch (Exception ex) {
            Log.d(TAG, "PICASSO: " + ex);
        }
    }

    /** display an image given the url, rounded corners */
    public void displayImage(Context context, String uri, ImageView imageView, RFDisplayImageOptions options) {

        // All three images default to the fallback. Options can override each one, and a zero id
        // in the options falls back again, so options with only a loading id keep the fallback for
        // error and empty.
        int defaultResourceId = ResourcesManager.getDrawable(context, DEFAULT_IMAGE_ID);
        int imageError = defaultResourceId;
        int imageEmpty = defaultResourceId;
        int imageLoading = defaultResourceId;
        int roundedSize = 0;

        RoundedTransformation roundedTransformation = null;
        if (options != null) {
            imageError = options.getImgLoadFailerId();
            imageEmpty = options.getImgEmptyUriId();
            imageLoading = options.getImgLoadingId();
            roundedSize = options.getRoundSize();
            options.isCacheDisc();
            options.isCacheMemory();

            // Rounding is added only for a positive round size, with zero margin; zero or a
            // negative size keeps the plain request.
            if (roundedSize>0){
                roundedTransformation = new RoundedTransformation(roundedSize, 0);
            }
            if (imageError == 0) {
                imageError = defaultResourceId;
            }
            if (imageLoading == 0) {
                imageLoading = defaultResourceId;
            }
            if (imageEmpty == 0) {
                imageEmpty = defaultResourceId;
            }
        }

        try {

            if (roundedTransformation!=null){
                if (uri != null && !uri.equalsIgnoreCase("")) {
                    Picasso.get().load(uri).transform(roundedTransformation).error(imageError).placeholder(imageLoading).into(imageView);
                } else {
                    // With no uri, the options' empty-uri image is itself loaded as the source, so
                    // it is rounded too.
                    Picasso.get().load(imageEmpty).transform(roundedTransformation).error(imageError).placeholder(imageLoading).into(imageView);
                }
            }else{
                if (uri != null && !uri.equalsIgnoreCase("")) {
                    Picasso.get().load(uri).error(imageError).placeholder(imageLoading).into(imageView);
                } else {
                    Picasso.get().load(imageEmpty).error(imageError).placeholder(imageLoading).into(imageView);
                }
            }

        } catch (IllegalArgumentException e) {
            Log.d(TAG, "PICASSO: " + e);
        }
        catch (Exception ex) {
            Log.d(TAG, "PICASSO: " + ex);
        }
    }

    /** display an image given the url with a listener */
    public void displayImage(Context context, String uri, ImageView imageView, RFImageLoaderListener listener) {
        // Passes uri straight to Picasso with no fallback or placeholder; any exception from
        // building the request reaches the caller, and listener gets Picasso's success or error
        // callback.
        Picasso.get().load(uri).into(imageView, listener);
    }

    /**
     * Makes the same image choices as the options overload without a listener, but a thrown
     * exception is also reported through listener.onError when a listener is given.
     */
    public void displayImage(Context context, String uri, ImageView imageView, RFDisplayImageOptions options, RFImageLoaderListener listener) {

        int defaultResourceId = ResourcesManager.getDrawable(context, DEFAULT_IMAGE_ID);
        int imageError = defaultResourceId;
        int imageEmpty = defaultResourceId;
        int imageLoading = defaultResourceId;
        int roundedSize = 0;

        RoundedTransformation roundedTransformation = null;
        if (options != null) {
            imageError = options.getImgLoadFailerId();
            imageEmpty = options.getImgEmptyUriId();
            imageLoading = options.getImgLoadingId();
            roundedSize = options.getRoundSize();
            options.isCacheDisc();
            options.isCacheMemory();

            if (roundedSize>0){
                roundedTransformation = new RoundedTransformation(roundedSize, 0);
            }
            if (imageError == 0) {
                imageError = defaultResourceId;
            }
            if (imageLoading == 0) {
                imageLoading = defaultResourceId;
            }
            if (imageEmpty == 0) {
                imageEmpty = defaultResourceId;
            }
        }

        try {

            if (roundedTransformation!=null){
                if (uri != null && !uri.equalsIgnoreCase("")) {
                    Picasso.get().load(uri).error(imageError).transform(roundedTransformation).placeholder(imageLoading).into(imageView, listener);
                } else {
                    Picasso.get().load(imageEmpty).error(imageError).transform(roundedTransformation).placeholder(imageLoading).into(imageView, listener);
                }
            }else{
                if (uri != null && !uri.equalsIgnoreCase("")) {
                    Picasso.get().load(uri).error(imageError).placeholder(imageLoading).into(imageView, listener);
                } else {
                    Picasso.get().load(imageEmpty).error(imageError).placeholder(imageLoading).into(imageView, listener);
                }
            }

        } catch (IllegalArgumentException e) {
            Log.d(TAG, "PICASSO: " + e);
            if (listener != null) {
                listener.onError(e);
            }
        }
        catch (Exception ex) {
            Log.d(TAG, "PICASSO: " + ex);
            if (listener != null) {
                listener.onError(ex);
            }
        }
    }

    /** load an image given the url and rounded corners */
    public void loadImage(Context context, String url, RFImageLoaderTarget target, int roundedSize) {
        int defaultResourceId = ResourcesManager.getDrawable(context, DEFAULT_IMAGE_ID);

        try {
            RoundedTransformation roundedTransformation = null;
            if (roundedSize>0){
                roundedTransformation = new RoundedTransformation( roundedSize, 0);
            }
            RequestCreator request;
            if (url != null && !url.equalsIgnoreCase("")) {
                request = Picasso.get().load(url);
            } else {
                request = Picasso.get().load(defaultResourceId);
            }
            // Picasso rejects a null transformation, so only apply it when rounding is requested
            if (roundedTransformation != null) {
                request.transform(roundedTransformation);
            }
            request.into(target);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "PICASSO: " + e);
        }
        catch (Exception ex) {
            Log.d(TAG, "PICASSO: " + ex);
        }
    }

    /**
     * Picasso Transformation that redraws a bitmap inside a rounded rectangle. It is an inner
     * class, so it is created through an RFImageLoader instance.
     */
    public class RoundedTransformation implements Transformation {
        private final int radius;
        private final int margin;

        // radius is the corner radius, margin the inset around the image (both in pixels)
        public RoundedTransformation(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        /**
         * Paints the source through a clamped BitmapShader into a rectangle inset by margin with
         * corners of radius. It draws on a new ARGB_8888 bitmap, so the cut corners stay
         * transparent. For a 200x100 source with radius 20 and margin 0, the rectangle spans 0 to
         * 200 by 0 to 100.
         */
        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);


            // Picasso expects a transformation to recycle its input when it returns a different
            // bitmap, and output is always new here.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        /**
         * Picasso includes this key in its cache key, so images rounded with different radii or
         * margins are cached separately.
         */
        @Override
        public String key() {
            return "rounded(radius=" + radius + ", margin=" + margin + ")";
        }
    }

    public void clearDiscCache(){
    }
}
