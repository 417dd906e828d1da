package com.meltemex.dergilik.utils.images;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.h;
import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.l;
import com.bumptech.glide.load.resource.bitmap.k;

import unnamed.BaseImageOptions;
import unnamed.ImageRequestOptions;

/**
 * {@link ImageRequestOptions} whose chained calls return this type.
 */
public final class GlideRequestOptions extends ImageRequestOptions implements Cloneable {

    /**
     * Every override here only narrows the return type so option chains keep this class without
     * casts at the call site. Each cast holds only while the superclass returns this object or one
     * of the same runtime class.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions g(@NonNull k strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions h(@DrawableRes int id) {
        return (GlideRequestOptions) super.h(id);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions i(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.i(drawable);
    }

    @NonNull
    @Override
    public GlideRequestOptions T() {
        super.T();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions Z(int width, int height) {
        return (GlideRequestOptions) super.Z(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a0(@DrawableRes int id) {
        return (GlideRequestOptions) super.a0(id);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions b0(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.b0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions c0(@NonNull h priority) {
        return (GlideRequestOptions) super.c0(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions h0(@NonNull g<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.h0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions i0(@NonNull f key) {
        return (GlideRequestOptions) super.i0(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions j0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The multiplier is limited to the range 0 to 1 by its annotation.
        return (GlideRequestOptions) super.j0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions k0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.k0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions m0(@NonNull l<Bitmap> transformation) {
        return (GlideRequestOptions) super.m0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions q0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.q0(isTransformationRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull BaseImageOptions<?> options) {
        // The argument may be any BaseImageOptions; the result is still cast to this class.
        return (GlideRequestOptions) super.a(options);
    }

    @NonNull
    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * The cast holds only if super.clone() keeps the runtime class, as Object.clone does.
     */
    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions d(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.d(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions f(@NonNull j diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }
}
