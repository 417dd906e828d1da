package com.meltemex.dergilik.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class ScaleCropTransformation extends BitmapTransformation {

    public ScaleCropTransformation(Context context) {
    }

    /**
     * Scales to outWidth keeping the aspect ratio, then keeps the top outHeight rows. For example,
     * 400x800 into 200x300 scales to 200x400 and keeps the top 300. If the scaled height is below
     * outHeight, all scaled rows are kept.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        float heightPercent = (float) toTransform.getHeight() / (float) toTransform.getWidth();
        int heightScaled = (int) (outWidth * heightPercent);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(toTransform, outWidth, heightScaled, false);
        Bitmap bitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, outWidth, Math.min(outHeight, heightScaled));
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
    }
}
