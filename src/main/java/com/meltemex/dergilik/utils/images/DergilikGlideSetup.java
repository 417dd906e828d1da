/*
 * Rewrites image URLs for Glide so that, for hosts matching the regex from
 * AppUtils.getCdnHostnameRegex, the target's pixel size is sent as width and height query
 * parameters. registerComponents puts the loader factory ahead of Glide's own String loaders.
 * Glide asks handles(String) first, and only when it accepts does getUrl build the sized URL,
 * which the wrapped HttpGlideUrlLoader then fetches.
 */
package com.meltemex.dergilik.utils.images;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.meltemex.dergilik.utils.AppUtils;

import java.io.InputStream;

public class DergilikGlideSetup extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Puts ImageUrlLoaderFactory before the default String to InputStream loaders; handles(String)
        // below decides which URLs the loader actually takes.
        registry.prepend(String.class, InputStream.class, new ImageUrlLoader.ImageUrlLoaderFactory());
    }

    /**
     * Adds the requested width and height as query parameters to image URLs
     * whose host matches the configured host pattern.
     */
    static class ImageUrlLoader extends BaseGlideUrlLoader<String> {

        /**
         * BaseGlideUrlLoader wraps the String from getUrl in a GlideUrl and hands it, with the
         * request Options such as the timeout, to this HttpGlideUrlLoader, which fetches the
         * stream.
         */
        protected ImageUrlLoader() {
            super(new HttpGlideUrlLoader());
        }

        /**
         * Returns null instead of throwing when parsing fails, so handles can reject the model
         * through its null check.
         */
        private Uri parseUri(String url) {
            Uri uri = null;

            try {
                uri = Uri.parse(url);
            } catch (Exception ignored) {
            }

            return uri;
        }

        @Override
        protected String getUrl(String model, int width, int height, Options options) {
            Uri uri = parseUri(model);
            Uri.Builder builder = uri.buildUpon();
            // A size of zero or less is not sent, which covers Glide's original-size marker.
            if (width > 0 && uri.getQueryParameter("width") == null) {
                builder.appendQueryParameter("width", String.valueOf(width));
            }

            if (height > 0 && uri.getQueryParameter("height") == null) {
                builder.appendQueryParameter("height", String.valueOf(height));
            }

            return builder.build().toString();
        }

        // Only handles matching hosts whose URL still lacks a width or height parameter.
        @Override
        public boolean handles(@NonNull String model) {
            Uri uri = parseUri(model);
            // The pattern is read on every call, so a changed pattern applies to the next load; a
            // null or empty pattern makes the loader handle nothing.
            String cdnHostNameRegex = AppUtils.getCdnHostnameRegex();
            // Opaque URIs such as mailto: have no host and stop here, before getQueryParameter,
            // which Android's Uri rejects for them. String.matches needs the whole host to match
            // the pattern, not just part of it.
            if (uri != null && uri.getHost() != null &&
                    !TextUtils.isEmpty(cdnHostNameRegex) && uri.getHost().matches(cdnHostNameRegex)) {
                String width = uri.getQueryParameter("width");
                String height = uri.getQueryParameter("height");

                // If both parameters already exist there is nothing to add, so returning false
                // leaves the URL to Glide's default loaders.
                return width == null || height == null;
            }

            return false;
        }

        static class ImageUrlLoaderFactory implements ModelLoaderFactory<String, InputStream> {

            /**
             * The factory holds no resources, so there is nothing to release.
             */
            @Override
            public void teardown() { }

            @NonNull
            @Override
            public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // Each call builds a new loader around its own HttpGlideUrlLoader.
                return new ImageUrlLoader();
            }
        }
    }
}
