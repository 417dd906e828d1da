/*
 * Subclasses RequestOptions so that option calls chain as GlideRequestOptions, for use with
 * GlideRequests. GlideRequests stores its default options only as this class and wraps any other
 * RequestOptions through apply. Every override forwards to the superclass and casts the result.
 * The cast relies on the superclass returning this object or a clone of it.
 */
package com.meltemex.dergilik.utils.images;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose chained calls return this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Has the same meaning as on GlideRequest; options set here act as defaults once passed to
        // GlideRequests.applyDefaultRequestOptions.
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions error(@DrawableRes int id) {
        return (GlideRequestOptions) super.error(id);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @NonNull
    @Override
    public GlideRequestOptions lock() {
        super.lock();
        // After lock, changing these options throws unless autoClone was called.
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // Skipped without error for resource types that cannot be center-cropped.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions override(int width, int height) {
        // For example, override(300, 200) makes ImageUrlLoader append width=300 and height=200 to
        // a matching URL that has neither parameter.
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions placeholder(@DrawableRes int id) {
        return (GlideRequestOptions) super.placeholder(id);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // A later set of the same option replaces the earlier value.
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Values outside 0 to 1 are rejected.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The argument may be any BaseRequestOptions; the result is still cast to this class.
        return (GlideRequestOptions) super.apply(options);
    }

    @NonNull
    @Override
    public GlideRequestOptions autoClone() {
        // On a locked instance, a change made after autoClone acts on a fresh clone and returns
        // that clone, leaving the locked instance unchanged, so callers must use the returned
        // object.
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        // The copy is unlocked, so it can be changed even when this instance is locked.
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses what the disk cache stores for requests that use these options.
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }
}
