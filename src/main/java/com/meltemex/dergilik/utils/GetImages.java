/*
 * Downloads an image from requestUrl on a background thread, decodes it into a Bitmap and saves it
 * as the cover for the given id, but only if no cover is stored yet; any exception is logged to
 * Crashlytics and the task returns null.
 */
package com.meltemex.dergilik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class GetImages extends AsyncTask<Object, Object, Object> {
    Context context;
    private String requestUrl;
    private Bitmap bitmap;
    private String phoneNumber;
    private String id;

    public GetImages(Context context, String requestUrl, String phoneNumber, String newspaperId) {
        this.requestUrl = requestUrl;
        this.phoneNumber = phoneNumber;
        this.context = context;
        this.id = newspaperId;
    }

    @Override
    protected Object doInBackground(Object... objects) {

        try {
            URL url = new URL(requestUrl);
            URLConnection conn = url.openConnection();
            InputStream in = conn.getInputStream();
            // The stream is closed in finally, even when decoding throws.
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            // An existing cover is never overwritten.
            boolean result = CoverImageStore.coverExists(context, id);
            if (!result) {
                CoverImageStore.saveCover(context, bitmap, id);
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {

    }
}
