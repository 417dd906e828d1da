/*
 * Static Android helpers for saving a bitmap into the primary external files directory, deleting
 * files while notifying the media scanner, scaling bitmaps to a bound and reading connection
 * state. saveJpeg builds its target path itself or from generateFileName, fills it through the
 * private savePng, then rewrites the same path as JPEG. Failures are sent to Crashlytics and
 * turned into a null result instead of being thrown.
 */
package com.meltemex.dergilik.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;

public class ImageFileUtils {

    /**
     * The scan lets the media store pick up the change at path; the completion callback does
     * nothing, so callers are not told when it ends.
     */
    private static void scanFile(String path, Activity activity) {

        MediaScannerConnection.scanFile(activity,
                new String[]{path}, null,
                (path1, uri) -> {
                });

    }

    /**
     * Returns false when the first queried network is connected or connecting, whatever the second
     * is. Returns true only when the first is not and the second is. Returns null when neither is
     * active or when a lookup throws, for example when getNetworkInfo returns null, so callers
     * must handle three outcomes.
     */
    public static Boolean isNetworkAvailable(Context context) {


        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo.State mobile;
        NetworkInfo.State wifi;

        try {

            mobile = conMgr.getNetworkInfo(0).getState();// mobile
            wifi = conMgr.getNetworkInfo(1).getState(); // wifi

            if (mobile == NetworkInfo.State.CONNECTED
                    || mobile == NetworkInfo.State.CONNECTING) {
                return false;
            } else if (wifi == NetworkInfo.State.CONNECTED
                    || wifi == NetworkInfo.State.CONNECTING) {
                return true;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        }
        return null;
    }

    /**
     * Returns the written JPEG file, or null on any failure, including savePng returning null,
     * because new File(null) then throws into the catch below.
     */
    public static File saveJpeg(String fileName, Context context, Bitmap
            bitmap, boolean scanGalleryOnCreate) {

        String msg = "createDirectoryAndSaveFile: " + fileName
                + ", millis: " + System.currentTimeMillis();
        String root = StorageFiles.getPrimaryExternalFilesDir(context).getAbsolutePath();

        File myDir = new File(root);

        if (!myDir.exists())
            myDir.mkdirs();

        // Names must start with a slash because root and name are joined by plain concatenation in
        // savePng; "a.jpg" becomes root + "/a.jpg", and null becomes "/<millis>.jpeg".
        if (fileName == null) {
            fileName = ImageFileUtils.generateFileName();
        } else {
            fileName = "/" + fileName;
        }

        String savedPath = savePng(bitmap, root, fileName);

        // This resolves to the same path savePng just wrote, so the PNG is removed before the JPEG
        // is written there.
        File fileToDelete = new File(new File(root), fileName);
        if (fileToDelete.exists()) {
            fileToDelete.delete();
        }


        try {
            FileOutputStream out;

            // Quality 99 is near the top of the 0 to 100 JPEG scale; the stream is closed by hand,
            // so an exception in compress leaves it open until the catch returns null.
            File file = new File(savedPath);
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
            out.flush();
            out.close();

            // Scanning is asked for only when requested and only after the file is fully written
            // and closed.
            if (scanGalleryOnCreate) {
                MediaScannerConnection.scanFile(context,
                        new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            }
            return file;

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
            return null;

        }
    }

    /**
     * The scanner is notified only when the file existed and delete succeeded; a missing file or a
     * failed delete does nothing and reports nothing.
     */
    public static void deleteFileAndScan(String filePath, Activity activity) {

        File fileToDelete = new File(filePath);
        String msg = "path: " + filePath;

        if (fileToDelete.exists()) {
            if (fileToDelete.delete()) {
                scanFile(filePath, activity);
            }
        }
    }

    /**
     * The leading slash matches the form saveJpeg gives caller-supplied names; names made within
     * the same millisecond would collide.
     */
    public static String generateFileName() {
        return "/" + System.currentTimeMillis() + ".jpeg";
    }

    /**
     * Returns the concatenated path root + name on success, or null after logging any Throwable.
     * The try-with-resources closes the stream even if compress fails.
     */
    private static String savePng(Bitmap bitmap, String root, String name) {

        try {
            String savePath = root + name;


            File file = new File(savePath);
            try (FileOutputStream out = new FileOutputStream(file)) {

                bitmap.compress(Bitmap.CompressFormat.PNG, 99, out);
                out.flush();
            }

            return savePath;


        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
            return null;
        }
    }


    /**
     * maxWidth bounds both sides and the smaller ratio keeps the aspect ratio. For example,
     * 2000x1000 with maxWidth 500 gives ratios 0.25 and 0.5, so the result is 500x250.
     */
    public static Bitmap scaleBitmap(Bitmap image, float maxWidth, boolean filterBitmap, boolean forceScale) {
        float widthRatio = maxWidth / image.getWidth();
        float heightRatio = maxWidth / image.getHeight();
        float ratio = Math.min(widthRatio, heightRatio);
        // An image already within the bound is returned as the same instance. forceScale also
        // enlarges small images: 200x100 with maxWidth 500 uses ratio 2.5 and becomes 500x250.
        if (maxWidth < image.getWidth() || maxWidth < image.getHeight() || forceScale) {
            return Bitmap.createScaledBitmap(image,
                    Math.round(image.getWidth() * ratio),
                    Math.round(image.getHeight() * ratio),
                    filterBitmap);
        } else {
            return image;
        }
    }
}
