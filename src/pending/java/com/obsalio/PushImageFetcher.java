/*
 * Loads push and in-app images through Glide, each kind with its own fixed target size, and can
 * clear Glide's memory and disk caches. Single images go through fetch and report to the caller's
 * RequestListener. Lists of carousel items are loaded one at a time by fetchFull, which starts the
 * next download only when the previous one has finished. It drops items whose image fails, then
 * calls AllCompletedListener once the end of the list is reached.
 */
package com.obsalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance per Dagger component, so the injected Context is shared by every caller.
 */
@Singleton
class PushImageFetcher implements ImageFetcher {

    /**
     * Width and height pairs passed to GlideUtil for each image kind; the large icon is square.
     */
    static final int BIG_PICTURE_WIDTH = 344;
    static final int BIG_PICTURE_HEIGHT = 192;
    static final int CAROUSEL_PICTURE_WIDTH = 206;
    static final int CAROUSEL_PICTURE_HEIGHT = 192;
    static final int PRODUCT_DISCOVERY_PICTURE_WIDTH = 172;
    static final int PRODUCT_DISCOVERY_PICTURE_HEIGHT = 256;
    static final int LARGE_ICON_SIZE = 40;

    private final Context context;

    @Inject
    PushImageFetcher(Context context) {
        this.context = context;
    }

    /**
     * clearMemory runs on the calling thread, while clearDiskCache goes to an AsyncTask because
     * Glide requires disk clearing off the main thread.
     */
    @Override
    public void clearCache(String pushCollapseKey){
        Glide.get(context).clearMemory();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Glide.get(context).clearDiskCache();
                return null;
            }
        }.execute();
    }

    @Override
    public void fetchLargeIcon(String imageUrl, RequestListener<Bitmap> listener) {
        fetch(imageUrl, listener, LARGE_ICON_SIZE, LARGE_ICON_SIZE);
    }

    @Override
    public void fetchBigPicture(String imageUrl, RequestListener<Bitmap> listener) {
        fetch(imageUrl, listener, BIG_PICTURE_WIDTH, BIG_PICTURE_HEIGHT);
    }

    @Override
    public void fetchInAppMessagePicture(String imageUrl, RequestListener<Bitmap> listener, int width, int height) {
        fetch(imageUrl, listener, width, height);
    }

    @Override
    public void fetchSliderPictures(List<ObsalioCarouselObject> carouselObjects, AllCompletedListener listener) {
        // Slider images reuse the big-picture size; carousel and product-discovery images have
        // their own sizes.
        fetchFull(context, carouselObjects, listener, BIG_PICTURE_WIDTH, BIG_PICTURE_HEIGHT, 0);
    }

    @Override
    public void fetchCarouselPictures(List<ObsalioCarouselObject> carouselObjects, AllCompletedListener listener) {
        fetchFull(context, carouselObjects, listener, CAROUSEL_PICTURE_WIDTH, CAROUSEL_PICTURE_HEIGHT, 0);
    }

    @Override
    public void fetchProductDiscoveryPictures(List<ObsalioCarouselObject> carouselObjects, AllCompletedListener listener) {
        fetchFull(context, carouselObjects, listener, PRODUCT_DISCOVERY_PICTURE_WIDTH, PRODUCT_DISCOVERY_PICTURE_HEIGHT, 0);
    }

    @Override
    public void fetch(String url, RequestListener<Bitmap> listener, int width, int height) {
        GlideUtil.downloadImageWithListener(context, url, listener, width, height);
    }

    /**
     * Recursive and sequential: each download's callback starts the next one. The list passed in
     * is changed in place, so after completion it holds only the items whose image loaded.
     */
    private void fetchFull(final Context context, final List<ObsalioCarouselObject> carouselObjects, final AllCompletedListener listener, final int width, final int height, final int position) {

        // Also handles an empty list, which completes at once without any download.
        if (position >= carouselObjects.size()) {
            listener.onCompleted();
            return;
        }

        final int nextPosition = position + 1;

        GlideUtil.downloadImageWithListener(context, carouselObjects.get(position).getPicturePath(), new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Drop the failed item; the next one moves into the same position
                carouselObjects.remove(position);
                // Position stays the same because the removal shifted the next item into it. For
                // example, with 3 items and item 1 failing, the list shrinks to 2 and position 1
                // is retried with the item that was at 2.
                fetchFull(context, carouselObjects, listener, width, height, position);
                // Returning false lets Glide go on to notify its target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                fetchFull(context, carouselObjects, listener, width, height, nextPosition);
                return false;
            }
        }, width, height);
    }

    private int getPixelValueOfDpi(int dpiValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpiValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Called once, when every item has either loaded or been removed.
     */
    interface AllCompletedListener {
        void onCompleted();
    }

}
