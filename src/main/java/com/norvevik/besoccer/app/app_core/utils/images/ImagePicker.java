/*
 * Builds a chooser that offers gallery picking and camera capture, then turns the returned result
 * into a downscaled, rotation-corrected JPEG file. getPickImageIntent must run first. It stores
 * the camera output URI and temp-file path in static fields, and getUriFromResult and
 * getFileFromResult read those fields back when the result arrives, so only the most recent
 * chooser's camera file is remembered. A result with no data URI is treated as a camera capture;
 * otherwise the gallery URI is resolved to a filesystem path. Both routes end in resizeImage,
 * which writes a new JPEG into the app's external pictures directory through MediaFileOutput.
 */
package com.norvevik.besoccer.app.app_core.utils.images;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.norvevik.besoccer.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImagePicker {

    private static final String TAG = "ImagePicker";

    private static final String TEMP_IMAGE_NAME = "tempImage";
    private static final int COMPRES_RATIO = 90; // le bajamos calidad en % prudente para no perder pixeles
    /**
     * Target length in pixels of the longer image side after resizing; the other side keeps the
     * aspect ratio.
     */
    private static final int DEFAULT_WIDTH = 920;
    /**
     * Camera output URI from the last getPickImageIntent call, returned by getUriFromResult when
     * the result carries no data URI.
     */
    private static Uri mCameraDefaultUri;
    private static Uri mGalleryDefaultUri;
    /**
     * Absolute path of the last temp camera file, set in createImageFile; null until a chooser has
     * been built.
     */
    private static String mAbsolutePath;

    /**
     * Authority passed to FileProvider.getUriForFile; it must match a provider the app declares,
     * or the camera URI cannot be built.
     */
    public static final String FILE_PROVIDER = "com.norvevik.besoccer.app.provider";
    public static final String FOLDER_NAME = "norvevik";
    public static final String PICTURE_FORMAT_SUFFIX = ".jpg";
    public static final String PICTURE_FORMAT_PREFIX = "JPEG_";
    public static final String DATE_FILE_PATTERN = "yyyyMMdd_HHmmss";

    /**
     * Returns null when no installed app handles either the pick intent or the capture intent.
     */
    public static Intent getPickImageIntent(Context context) {

        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        // Each gallery app that resolves the pick intent is granted read and write access to this
        // file URI.
        mGalleryDefaultUri = MediaFileOutput.getOutputMediaUri(context, MediaFileOutput.MEDIA_TYPE_IMAGE);
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentList = addIntentsToList(context, intentList, pickIntent, mGalleryDefaultUri);

        File file = null;
        try {
            // This temp file is where the camera app is asked to write the photo.
            file = createImageFile(context);
        } catch (IOException e) {
            // without a temp file the camera option is simply not offered
        }

        if(file != null) {
            // Wraps the temp file in a content URI so another app can write to it, because
            // file-scheme URIs cannot be handed to other apps on newer Android versions.
            mCameraDefaultUri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
            Intent takePhotoIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.putExtra("return-data", true);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraDefaultUri);
            intentList = addIntentsToList(context, intentList, takePhotoIntent, mCameraDefaultUri);
        }

        // Camera intents are appended last, so when a camera app exists it becomes the chooser's
        // main target and the rest become EXTRA_INITIAL_INTENTS; with two gallery apps and one
        // camera app, the camera intent is removed and the two gallery intents fill the extra.
        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(
                    intentList.remove(intentList.size() - 1), context.getString(R.string.pick_image_intent_text));
            chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }

        return chooserIntent;
    }

    /**
     * For each activity that can handle intent, grants that package read and write access to uri
     * and adds a copy of intent pinned to it with setPackage, so the chooser shows one entry per
     * app. The passed list is mutated and then returned.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent, Uri uri) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
            Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        }
        return list;
    }

    /**
     * A null intent, a null data URI or an empty one all mean the camera path and give the URI
     * stored by getPickImageIntent; any other result returns the picked URI unchanged.
     */
    public static Uri getUriFromResult(Intent data) {

        boolean isCamera = (data == null ||
                data.getData() == null ||
                data.getData().toString().equalsIgnoreCase(""));

        return isCamera ? mCameraDefaultUri :
                data.getData();
    }

    /**
     * Uses the same camera test as getUriFromResult. The camera route resizes the temp file at
     * mAbsolutePath, and the gallery route first resolves the picked URI to a path. Returns null
     * when either step fails.
     */
    public static File getFileFromResult(Context context, int requestCode, Intent data) {

        boolean isCamera = (data == null ||
                data.getData() == null ||
                data.getData().toString().equalsIgnoreCase(""));

        return isCamera ? handleResultCamera(context) :
                handleResultGallery(context, data);
    }

    /**
     * If no chooser was built, mAbsolutePath is null and new File throws; that is caught here and
     * gives null.
     */
    private static File handleResultCamera(Context context) {

        try {
            return resizeImage(new File(mAbsolutePath), DEFAULT_WIDTH, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the DATA column of the picked content URI to get a file path. A null cursor, an empty
     * cursor or a null path all give null instead of a file.
     */
    private static File handleResultGallery(Context context, Intent data) {
        Uri selectedImageUri = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(
                selectedImageUri, filePathColumn, null, null, null);
        String filePath = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            }
            cursor.close();
        }
        if (filePath != null) {
            File originalFile = new File(filePath);
            return resizeImage(originalFile, DEFAULT_WIDTH, context);
        }
        return null;
    }

    /**
     * Scales so the longer side equals width, rotates by the EXIF orientation and writes a new
     * JPEG, leaving the source file as it was. Returns null if the file is missing, if no output
     * location is available, or if any step throws.
     */
    private static File resizeImage(File file, int width, Context context) {

        if (file == null || !file.exists()) {
            return null;
        }

        try {

            Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());

            int imageWidth = b.getWidth();
            int imageHeight = b.getHeight();
            int newWidth = -1;
            int newHeight = -1;
            float multFactor = -1.0F;
            // For a 3000x4000 portrait, multFactor is 0.75, newHeight is 920 and newWidth is 690;
            // 4000x3000 gives 920x690 and a square gives 920x920. Smaller images are enlarged the
            // same way, so 400x300 becomes 920x690.
            if (imageHeight > imageWidth) {
                newHeight = width;
                multFactor = (float) imageWidth / (float) imageHeight;
                newWidth = (int) (newHeight * multFactor);
            } else if (imageWidth > imageHeight) {
                newWidth = width;
                multFactor = (float) imageHeight / (float) imageWidth;
                newHeight = (int) (newWidth * multFactor);
            } else if (imageHeight == imageWidth) {
                newHeight = width;
                newWidth = width;
            }

            ExifInterface exif = new ExifInterface(file.getAbsolutePath());

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            // EXIF orientation values 3, 6 and 8 select rotations of 180, 90 and 270 degrees; any
            // other value keeps the identity matrix.
            if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, newWidth, newHeight, false);
            // Rotation is applied after scaling, so 90 or 270 degrees swaps the saved sides: a
            // 920x690 scaled bitmap is saved as 690x920.
            b = Bitmap.createBitmap(scaledBitmap, 0, 0, newWidth, newHeight, matrix, false);

            // getOutputMediaUri returns a file-scheme URI, so its path can be used directly as the
            // output File.
            Uri tempPath = MediaFileOutput.getOutputMediaUri(context, MediaFileOutput.MEDIA_TYPE_IMAGE);
            if (tempPath == null || tempPath.getPath() == null) return null;

            File newFile = new File(tempPath.getPath());
            FileOutputStream fOut = new FileOutputStream(newFile);
            b.compress(Bitmap.CompressFormat.JPEG, COMPRES_RATIO, fOut);
            fOut.flush();
            fOut.close();
            // The stream is flushed and closed before recycling; only the final rotated bitmap is
            // recycled here.
            b.recycle();

            return newFile;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Helpers that name media files. getOutputMediaUri builds a file URI in the app's external
     * pictures directory, getMediaUri inserts a row into the shared MediaStore, and getPathFromUri
     * maps a URI back to a path.
     */
    public static class MediaFileOutput {

        public static final int MEDIA_TYPE_IMAGE = 1;
        public static final int MEDIA_TYPE_VIDEO = 2;

        /**
         * Creates the pictures directory if it is missing. Returns null when the directory cannot
         * be created or when type matches neither constant. Names are IMG_ or VID_ plus a
         * yyyyMMdd_HHmmss timestamp, ending in .jpg or .mp4.
         */
        public static Uri getOutputMediaUri(Context context, int type ) {
            File mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            if (! mediaStorageDir.exists()){
                if (! mediaStorageDir.mkdirs()){
                    Log.d(FOLDER_NAME, "failed to create directory");
                    return null;
                }
            }

            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
            File mediaFile;
            if (type == MEDIA_TYPE_IMAGE){
                mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                        "IMG_"+ timeStamp + PICTURE_FORMAT_SUFFIX);
            } else if(type == MEDIA_TYPE_VIDEO) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                        "VID_"+ timeStamp + ".mp4");
            } else {
                return null;
            }

            return Uri.fromFile(mediaFile);
        }

        /**
         * For a content URI the path comes from the first row's DATA column, or is null if the
         * query returns no rows; any other scheme uses the URI's own path component.
         */
        public static String getPathFromUri(Context context, Uri uri) {
            String path;
            if (uri != null && "content".equals(uri.getScheme())) {
                Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                path = cursor.moveToFirst() ? cursor.getString(0) : null;
                cursor.close();
            } else {
                path = uri.getPath();
            }

            return path;
        }

        /**
         * Inserts a MediaStore image row named IMG_ plus a timestamp and .jpg under
         * Pictures/norvevik, and returns the content URI the resolver gives back. No image bytes
         * are written here.
         */
        public static final Uri getMediaUri(Context context) {
            // timestamp for the file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());

            // relative path for photos to be stored
            String relativePath = Environment.DIRECTORY_PICTURES + File.separator + FOLDER_NAME;

            // get file name
            String fileName = "IMG_"+ timeStamp + PICTURE_FORMAT_SUFFIX;

            // get metadata of image
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);

            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * createTempFile puts a random part between prefix and suffix, so two calls in the same second
     * still get distinct files, named JPEG_, then the timestamp, an underscore and the random
     * part, then .jpg.
     */
    private static File createImageFile(Context context) throws IOException {

        // nombre y orden de la foto
        String timeStamp = new SimpleDateFormat(DATE_FILE_PATTERN, Locale.US).format(new Date());
        String imageFileName = PICTURE_FORMAT_PREFIX + timeStamp + "_";

        File tempFile = File.createTempFile(
                imageFileName,  /* prefix */
                PICTURE_FORMAT_SUFFIX,         /* suffix */
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
        );

        // path read back by handleResultCamera
        mAbsolutePath = tempFile.getAbsolutePath();

        return tempFile;
    }
}
