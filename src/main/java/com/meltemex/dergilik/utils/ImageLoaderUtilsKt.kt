/*
 * Wraps Glide image loads for ImageViews, plus one blocking bitmap fetch. Each function first
 * checks isContextUnusable, so no request starts for a null, finishing or destroyed Activity
 * context. The view variants differ only in the placeholder and error drawable, disk caching,
 * transformation or cache signature they add to the request.
 */
@file:JvmName("ImageLoaderUtilsKt")

package com.meltemex.dergilik.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.meltemex.dergilik.R
import com.meltemex.dergilik.utils.images.GlideApp
import java.util.concurrent.ExecutionException

/**
 * Blocks the calling thread on the Glide future, so Glide requires it to run off the main thread.
 * It asks for a target size of 1000 by 1000 pixels and returns null without loading when the
 * context is unusable.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun Context.loadBitmapSync(url: String?): Bitmap? {
    val context = this
    return if (context.isContextUnusable) {
        null
    } else {
        Glide.with(context).asBitmap().load(url).apply(RequestOptions().override(1000, 1000)).submit().get()
    }
}

fun loadGrayImage(view: ImageView, url: String?) {
    if (!view.context.isContextUnusable) {
        GlideApp.with(view.context)
            .load(url)
            .apply(
                RequestOptions()
                    .error(R.color.gray)
                    .placeholder(R.color.gray)
            )
            .into(view)
    }
}

/**
 * The distinct JVM name is needed because this extension would otherwise compile to the same
 * static loadGrayImage(ImageView, String) signature as the function above.
 */
@JvmName("loadGrayImageInto")
fun ImageView.loadGrayImage(url: String?) = loadGrayImage(this, url)

fun loadPurpleImage(view: ImageView, url: String?) {
    if (!view.context.isContextUnusable) {
        GlideApp.with(view.context)
            .load(url)
            .apply(
                RequestOptions()
                    .error(R.color.dark_purple)
                    .placeholder(R.color.dark_purple)
            )
            .into(view)
    }
}

/**
 * Identical to loadPurpleImage except that Glide's disk cache is skipped, so each load fetches the
 * image again; the memory cache still applies.
 */
fun loadPurpleImageNoCache(view: ImageView, url: String?) {
    if (!view.context.isContextUnusable) {
        GlideApp.with(view.context)
            .load(url)
            .apply(
                RequestOptions()
                    .error(R.color.dark_purple)
                    .placeholder(R.color.dark_purple)
            )
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(view)
    }
}

fun loadCircleImage(view: ImageView, url: String?) {
    if (!view.context.isContextUnusable) {
        GlideApp.with(view.context)
            .load(url)
            .transform(ScaleCropTransformation(view.context))
            .into(view)
    }
}

fun ImageView.loadAudioImage(uri: Uri?) {
    val view = this
    if (!view.context.isContextUnusable) {
        GlideApp.with(view.context)
            .load(uri)
            .error(R.drawable.icon_audio_placeholder)
            .placeholder(R.drawable.icon_audio_placeholder)
            .into(view)
    }
}

/**
 * sizeDp becomes the cache signature, so the same uri requested with different sizes is cached as
 * separate entries instead of reusing one.
 */
fun ImageView.loadAudioImageSized(uri: Uri?, sizeDp: Int) {
    val view = this
    if (!view.context.isContextUnusable) {
        GlideApp.with(view.context)
            .load(uri)
            .signature(ObjectKey(sizeDp))
            .error(R.drawable.icon_audio_placeholder)
            .placeholder(R.drawable.icon_audio_placeholder)
            .into(view)
    }
}

/**
 * A fixed signature value keeps these cache entries apart from loads of the same url that carry no
 * signature.
 */
fun loadImageSized(view: ImageView, url: String?) {
    if (!view.context.isContextUnusable) {
        GlideApp.with(view.context)
            .load(url)
            .signature(ObjectKey(500))
            .error(R.drawable.icon_audio_placeholder)
            .placeholder(R.drawable.icon_audio_placeholder)
            .into(view)
    }
}

/**
 * Only the caller's options are applied, with no default placeholder or error drawable.
 */
fun loadImageWithOptions(view: ImageView, url: String?, options: RequestOptions) {
    if (!view.context.isContextUnusable) {
        GlideApp.with(view.context)
            .load(url)
            .apply(options)
            .into(view)
    }
}
