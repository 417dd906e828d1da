package com.meltemex.dergilik.utils.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.h;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.l;
import com.bumptech.glide.load.resource.bitmap.k;

import unnamed.BaseImageOptions;
import unnamed.ImageRequestListener;

/**
 * {@link i} whose chained calls return this type.
 * @param <TranscodeType> The type of resource this request loads.
 */
public class GlideRequest<TranscodeType>
        extends i<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package creates these, such as GlideRequests.k.
     */
    GlideRequest(@NonNull com.bumptech.glide.c glide, @NonNull j requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Every override below only narrows the return type to GlideRequest so request chains stay
     * typed. Each cast holds only while the superclass returns this object or another
     * GlideRequest.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> r0(@Nullable ImageRequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.r0(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@NonNull BaseImageOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.a(options);
    }

    /**
     * The cast holds only if super.clone() keeps the runtime class, as Object.clone does.
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> d(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.d(resourceClass);
    }

    /**
     * Fully qualified because j is imported here as com.bumptech.glide.j, the request manager type
     * taken by the constructor.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> f(@NonNull com.bumptech.glide.load.engine.j diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.f(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> g(@NonNull k strategy) {
        return (GlideRequest<TranscodeType>) super.g(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> h(@DrawableRes int id) {
        return (GlideRequest<TranscodeType>) super.h(id);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> i(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.i(drawable);
    }

    /**
     * Written out in full, like the disk cache strategy type above, so it is not confused with the
     * imported short names.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> j(@NonNull com.bumptech.glide.load.b option) {
        return (GlideRequest<TranscodeType>) super.j(option);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> E0(@Nullable ImageRequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.E0(requestListener);
    }

    /**
     * F0, G0 and H0 accept null, as their annotations allow.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> F0(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.F0(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> G0(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.G0(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> H0(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.H0(string);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> T() {
        super.T();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> U() {
        return (GlideRequest<TranscodeType>) super.U();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> V() {
        return (GlideRequest<TranscodeType>) super.V();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> W() {
        return (GlideRequest<TranscodeType>) super.W();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> Z(int width, int height) {
        return (GlideRequest<TranscodeType>) super.Z(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a0(@DrawableRes int id) {
        return (GlideRequest<TranscodeType>) super.a0(id);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> b0(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.b0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> c0(@NonNull h priority) {
        return (GlideRequest<TranscodeType>) super.c0(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> h0(@NonNull g<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.h0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> i0(@NonNull f key) {
        return (GlideRequest<TranscodeType>) super.i0(key);
    }

    /**
     * The multiplier is limited to the range 0 to 1 by its annotation.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> j0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.j0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> k0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.k0(skipMemoryCache);
    }

    /**
     * Negative values fall outside the annotated range.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> l0(@IntRange(from = 0) int value) {
        return (GlideRequest<TranscodeType>) super.l0(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> m0(@NonNull l<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.m0(transformation);
    }

    /**
     * Fully qualified because k is imported here as the bitmap k type taken by g(k).
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> M0(@NonNull com.bumptech.glide.k<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.M0(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> q0(boolean isTransformationRequired) {
        return (GlideRequest<TranscodeType>) super.q0(isTransformationRequired);
    }
}
