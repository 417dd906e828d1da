/*
 * AsyncTask that downloads an image URL on a background thread, decodes it into a Bitmap and
 * stores it through CoverImageStore under fileName, unless a cover with that name already exists.
 * Any exception is reported to Crashlytics; the result is always null and onPostExecute does
 * nothing.
 */
package com.meltemex.dergilik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask<Object, Object, Object> {
    private String imageUrl;
    private String fileName;
    /**
     * Held weakly so the pending task does not keep the context alive; if it has been collected,
     * get() yields null for CoverImageStore.
     */
    private WeakReference<Context> contextRef;

    public ImageDownloadTask(Context context, String imageUrl, String fileName) {
        this.imageUrl = imageUrl;
        this.fileName = fileName;
        this.contextRef = new WeakReference<>(context);
    }


    @Override
    protected Object doInBackground(Object... params) {
        Bitmap bitmap;

        try {
            // The image is downloaded before the existence check, so it is fetched even when the
            // cover is already stored.
            try (InputStream in = new URL(imageUrl).openConnection().getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }

            if (!CoverImageStore.coverExists(contextRef.get(), fileName)) {
                CoverImageStore.saveCover(contextRef.get(), bitmap, fileName);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {

    }
}
