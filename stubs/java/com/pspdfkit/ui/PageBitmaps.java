package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import unnamed.y80;

/**
 * Stand-in for the PDF SDK (not served by any registry), viewer part: rendered page bitmaps of one document,
 * kept in a memory cache (an eighth of the heap) keyed by page and size.
 */
final class PageBitmaps {

    interface Target {
        void onBitmap(Bitmap bitmap);
    }

    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    /**
     * Hands the page at width x height to the target on the main thread, from the cache or once
     * rendered. A page that fails to render stays blank.
     */
    Disposable load(Context context, y80 document, int page, int width, int height, Target target) {
        String key = page + ":" + width + "x" + height;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            target.onBitmap(cached);
            return Disposables.disposed();
        }
        return document.renderPageToBitmapAsync(context, page, width, height)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    cache.put(key, bitmap);
                    target.onBitmap(bitmap);
                }, error -> Log.w("PdfActivity", "page " + page + " not rendered", error));
    }
}
