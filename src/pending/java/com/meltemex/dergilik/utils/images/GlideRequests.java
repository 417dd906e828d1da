package com.meltemex.dergilik.utils.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.j;
import com.bumptech.glide.manager.l;
import com.bumptech.glide.manager.q;

import java.io.File;

import unnamed.ImageRequestListener;
import unnamed.ImageRequestOptions;

/**
 * {@link j} that hands out {@link GlideRequest} builders and {@link GlideRequestOptions}.
 */
public class GlideRequests extends j {

    public GlideRequests(@NonNull com.bumptech.glide.c glide, @NonNull l lifecycle,
                                @NonNull q treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Stored options are always a GlideRequestOptions. Any other options are passed to a(...) on a
     * new GlideRequestOptions, so later casts to that class hold.
     */
    @Override
    protected void A(@NonNull ImageRequestOptions toSet) {
        if (toSet instanceof GlideRequestOptions) {
            super.A(toSet);
        } else {
            super.A(new GlideRequestOptions().a(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequests c(ImageRequestListener<Object> requestListener) {
        super.c(requestListener);
        return this;
    }

    /**
     * Returns this so calls can chain; it stays synchronized, as in the declaration it overrides.
     */
    @NonNull
    @Override
    public synchronized GlideRequests d(@NonNull ImageRequestOptions toAdd) {
        super.d(toAdd);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> k(@NonNull Class<ResourceType> resourceClass) {
        // Inherited a and b fill the glide and context slots of the GlideRequest constructor. The
        // casts in l(), m(), o(), p() and the load methods succeed only if the superclass builds
        // its requests through this method.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> l() {
        return (GlideRequest<Bitmap>) super.l();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> m() {
        return (GlideRequest<Drawable>) super.m();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> o(@Nullable Object model) {
        return (GlideRequest<File>) super.o(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> p() {
        return (GlideRequest<File>) super.p();
    }

    /**
     * A named wrapper over t(Uri) rather than an override, giving callers a GlideRequest without a
     * cast.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.t(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> u(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.u(model);
    }

    /**
     * Named wrapper over v(String), for the same reason as loadUri.
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        return (GlideRequest<Drawable>) super.v(string);
    }
}
