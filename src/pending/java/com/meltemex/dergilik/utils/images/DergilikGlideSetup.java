package com.meltemex.dergilik.utils.images;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.h;
import com.meltemex.dergilik.utils.AppUtils;

import java.io.InputStream;

import unnamed.CombinedLoaderFactory;
import unnamed.ImageModelLoader;
import unnamed.ImageModelLoaderFactory;
import unnamed.ImageModule;
import unnamed.SizedUrlLoader;
import unnamed.UrlStreamLoader;

/**
 * Sends image URLs whose host matches the CDN pattern through a loader that adds the target width
 * and height as query parameters.
 */
public class DergilikGlideSetup extends ImageModule {

    @Override
    public void a(@NonNull Context context, @NonNull com.bumptech.glide.c glide, @NonNull Registry registry) {
        // Links String models loaded as InputStream to ImageUrlLoaderFactory; a(String) below
        // decides which URLs the loader actually takes.
        registry.o(String.class, InputStream.class, new ImageUrlLoader.ImageUrlLoaderFactory());
    }

    /**
     * Adds the requested width and height as query parameters to image URLs
     * whose host matches the configured host pattern.
     */
    static class ImageUrlLoader extends SizedUrlLoader<String> {

        protected ImageUrlLoader() {
            super(new UrlStreamLoader());
        }

        private Uri parseUri(String url) {
            Uri uri = null;

            try {
                uri = Uri.parse(url);
            } catch (Exception ignored) {
            }

            return uri;
        }

        /**
         * Parameters are appended after any already present. For width 300 and height 0 only
         * width=300 is added, since a size of zero or less adds nothing.
         */
        @Override
        protected String f(String model, int width, int height, h options) {
            Uri.Builder builder = parseUri(model).buildUpon();
            if (width > 0) {
                builder.appendQueryParameter("width", String.valueOf(width));
            }

            if (height > 0) {
                builder.appendQueryParameter("height", String.valueOf(height));
            }

            return builder.build().toString();
        }

        // Only handles matching hosts whose URL still lacks a width or height parameter.
        @Override
        public boolean a(@NonNull String model) {
            // The regex is read on every call, so a changed pattern applies to the next request.
            // An empty pattern means no URL is handled.
            Uri uri = parseUri(model);
            String cdnHostNameRegex = AppUtils.getCdnHostnameRegex();
            // String.matches must match the whole host, not just part of it.
            if (uri != null && uri.getHost() != null &&
                    !TextUtils.isEmpty(cdnHostNameRegex) && uri.getHost().matches(cdnHostNameRegex)) {
                String width = uri.getQueryParameter("width");
                String height = uri.getQueryParameter("height");

                return width == null || height == null;
            }

            return false;
        }

        static class ImageUrlLoaderFactory implements ImageModelLoaderFactory<String, InputStream> {

            @Override
            public void teardown() { }

            @NonNull
            @Override
            public ImageModelLoader<String, InputStream> b(@NonNull CombinedLoaderFactory multiFactory) {
                // Each call builds a new loader around its own UrlStreamLoader.
                return new ImageUrlLoader();
            }
        }
    }
}
