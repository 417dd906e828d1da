/*
 * Renders rich push notifications in one of three expanded layouts, chosen by the push style
 * number: a single-image slider, a two-item carousel or a product grid of up to six items. Both
 * public build methods turn the bundle into a push object through NotificationHelper and then
 * dispatch on its style. A builder passed in for a notification id is remembered, so later
 * rebuilds of that id reuse it. Images load off the main thread, and the notification is posted
 * through notifyManager only once they arrive. Each clickable area gets a broadcast carrying a
 * copy of the bundle with a new item index, and getCarouselCurrentStartIndex wraps that index into
 * range whenever such a bundle is built.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class CarouselPushManager implements CarouselBuilder {
    /**
     * Bundle key for the index of the item to show. The action intents write it and
     * getCarouselCurrentStartIndex reads it; a missing key reads as 0.
     */
    static String KEY_CAROUSEL_PUSH_START_INDEX     = "key.carousel.start.index";
    /**
     * Lowest valid item index, and also the value that an index past the end wraps to.
     */
    static int CAROUSEL_PUSH_START_INDEX            = 0;

    private final Context context;
    private final NotificationHelper notificationHelper;
    /**
     * Builders keyed by notification id. Only build(Bundle, Builder) fills this map, so a later
     * build(Bundle) for the same id keeps updating the same builder and does not start a fresh
     * one.
     */
    private final Map<Integer, NotificationCompat.Builder> notificationMap;

    @Inject
    public CarouselPushManager(Context context, NotificationHelper notificationHelper) {
        this.context = context;
        this.notificationHelper = notificationHelper;
        this.notificationMap = new LinkedHashMap<>();
    }

    @Override
    public void build(Bundle bundle) {
        // Uses the stored builder when one exists for this id. Otherwise NotificationHelper
        // creates a builder, which is not stored. A null push object shows nothing.
        int notificationId = bundle.getInt("key.notification.id");
        ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(bundle);
        if (pushObject != null) {
            if (notificationMap.containsKey(notificationId)) {
                NotificationCompat.Builder builder = notificationMap.get(notificationId);
                build(bundle, pushObject, builder);
            }
            else {
                build(bundle, pushObject, notificationHelper.createNotification(bundle, pushObject, notificationId));
            }
        }
    }

    @Override
    public void build(Bundle bundle, final NotificationCompat.Builder builder) {
        int notificationId = bundle.getInt("key.notification.id");
        ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(bundle);
        if (pushObject != null) {
            // The builder is stored before rendering and replaces any earlier builder under this
            // id.
            notificationMap.put(notificationId, builder);
            build(bundle, pushObject, builder);
        }
    }

    private void build(Bundle bundle, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        // Style 2 is the slider, 3 the carousel and 4 the product grid. Any other value posts
        // nothing from here.
        switch (pushObject.getPushStyle().getPushStyle()) {
            case 2:
                applySliderPushStyle(bundle, pushObject, builder);
                break;
            case 3:
                applyCarouselPushStyle(bundle, pushObject, builder);
                break;
            case 4:
                applyProductDiscoveryPushStyle(bundle, pushObject, builder);
                break;
        }
    }

    private void applySliderPushStyle(Bundle bundle, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        final ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        int currentStartIndex = getCarouselCurrentStartIndex(bundle, pushStyle);

        final int notificationId = bundle.getInt("key.notification.id");
        final ObsalioCarouselObject carouselObject = (ObsalioCarouselObject) pushStyle.getCarouselObjects().get(currentStartIndex);

        final RemoteViews bigView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_slider_notification_item);
        bigView.setImageViewResource(R.id.ivAppIcon, ObsalioUtils.getSmallIconId(context, pushStyle.getSmallIconName()));

        if (!TextUtils.isEmpty(pushStyle.getContentTitle())) {
            bigView.setTextViewText(R.id.tvTitle, pushStyle.getContentTitle());
        }
        else {
            bigView.setTextViewText(R.id.tvTitle, ObsalioUtils.getApplicationTitle(context));
        }

        bigView.setTextViewText(R.id.tvContent, pushStyle.getContentText());

        // These steps return the index to its start value, so NEXT gets start+1, PREV gets start-1
        // and OPEN gets start. With three items and start 0 that gives 1, -1 and 0, and the -1
        // becomes 2 when that bundle is built. Each call also writes its value into the shared
        // bundle, which is left holding the start index.
        currentStartIndex++;
        bigView.setOnClickPendingIntent(R.id.ivNext, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.NEXT", currentStartIndex));
        currentStartIndex -= 2;
        bigView.setOnClickPendingIntent(R.id.ivPrev, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.PREV", currentStartIndex));
        currentStartIndex++;
        bigView.setOnClickPendingIntent(R.id.ivImage, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", currentStartIndex));

        // The notification is posted only in onResourceReady, so a failed image load means this
        // method shows nothing. Returning false in both callbacks leaves Glide's own handling of
        // the target in place. The image is requested at 344 by 192.
        GlideUtil.downloadImageWithListener(context, carouselObject.getPicturePath(), new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                bigView.setImageViewBitmap(R.id.ivImage, resource);
                notifyManager(bigView, builder, notificationId);
                return false;
            }
        }, 344, 192);
    }

    @SuppressLint("StaticFieldLeak")
    private void applyCarouselPushStyle(Bundle bundle, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        final ObsalioPushStyle pushStyle = pushObject.getPushStyle();

        // A one-element array lets the anonymous task change the captured index, because captured
        // locals must be effectively final.
        final int[] currentStartIndex = {getCarouselCurrentStartIndex(bundle, pushStyle)};

        final int notificationId = bundle.getInt("key.notification.id");
        final ObsalioCarouselObject currentCarouselObject = (ObsalioCarouselObject) pushStyle.getCarouselObjects().get(currentStartIndex[0]);

        final RemoteViews bigView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_carousel_notification_item);

        // Wraps to the first item after the last one: with 3 items and current index 2, the next
        // index is 0.
        final int nextStartIndex = ((currentStartIndex[0] + 1) % pushStyle.getCarouselObjects().size());
        final ObsalioCarouselObject nextCarouselObject = (ObsalioCarouselObject) pushStyle.getCarouselObjects().get(nextStartIndex);

        new AsyncTask<Void, Void, ArrayList<Bitmap>>() {

            @Override
            protected ArrayList<Bitmap> doInBackground(Void... params) {
                ArrayList<Bitmap> tempList = new ArrayList<>();
                final Bitmap bitmapPre = GlideUtil.loadImageBitmap(context, currentCarouselObject.getPicturePath(), 206, 192);
                final Bitmap bitmapNext = GlideUtil.loadImageBitmap(context, ((ObsalioCarouselObject) pushStyle.getCarouselObjects().get(nextStartIndex)).getPicturePath(), 206, 192);
                tempList.add(bitmapPre);
                tempList.add(bitmapNext);
                return tempList;
            }

            @Override
            protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
                super.onPostExecute(bitmaps);

                bigView.setImageViewBitmap(R.id.ivImageCurrent, bitmaps.get(0));

                if (!TextUtils.isEmpty(currentCarouselObject.getContextTitle())) {
                    bigView.setTextViewText(R.id.tvTitleCurrent, currentCarouselObject.getContextTitle());
                }
                if (!TextUtils.isEmpty(currentCarouselObject.getContextText())) {
                    bigView.setTextViewText(R.id.tvContentCurrent, currentCarouselObject.getContextText());
                }

                bigView.setImageViewBitmap(R.id.ivImageNext, bitmaps.get(1));

                if (!TextUtils.isEmpty(nextCarouselObject.getContextTitle())) {
                    bigView.setTextViewText(R.id.tvTitleNext, nextCarouselObject.getContextTitle());
                }
                if (!TextUtils.isEmpty(nextCarouselObject.getContextText())) {
                    bigView.setTextViewText(R.id.tvContentNext, nextCarouselObject.getContextText());
                }

                // Follows the slider's sequence: NEXT gets current+1, PREV gets current-1, and the
                // index then returns to current for OPEN. The next image opens nextStartIndex,
                // which is already in range. With 3 items and current index 2, NEXT carries 3
                // (wrapped to 0 on rebuild), PREV 1, and the two OPEN targets 2 and 0.
                currentStartIndex[0]++;
                bigView.setOnClickPendingIntent(R.id.ivNext, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.NEXT", currentStartIndex[0]));
                currentStartIndex[0]--;
                currentStartIndex[0]--;
                bigView.setOnClickPendingIntent(R.id.ivPrev, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.PREV", currentStartIndex[0]));
                currentStartIndex[0]++;
                bigView.setOnClickPendingIntent(R.id.ivImageCurrent, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", currentStartIndex[0]));
                bigView.setOnClickPendingIntent(R.id.ivImageNext, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", nextStartIndex));

                notifyManager(bigView, builder, notificationId);

                // The list is emptied only after its bitmaps have been handed to the RemoteViews.
                bitmaps.clear();
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void applyProductDiscoveryPushStyle(final Bundle bundle, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        final ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        final int currentStartIndex = getCarouselCurrentStartIndex(bundle, pushStyle);

        final int notificationId = bundle.getInt("key.notification.id");

        final RemoteViews bigView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_product_discovery_notification_item);
        // Empties the thumbnail container so that only this build's thumbnails appear in it.
        bigView.removeAllViews(R.id.glThumps);

        // At most six items are shown: 10 items give 6, and 4 items give 4.
        final int size = pushStyle.getCarouselObjects().size() < 6 ? pushStyle.getCarouselObjects().size() : 6;

        new AsyncTask<Void, Void, ArrayList<Bitmap>>() {

            @Override
            protected ArrayList<Bitmap> doInBackground(Void... params) {
                ArrayList<Bitmap> tempList = new ArrayList<>();
                for (int position = 0; position < size; position++) {
                    final Bitmap temp = GlideUtil.loadImageBitmap(context, ((ObsalioCarouselObject) pushStyle.getCarouselObjects().get(position)).getPicturePath(), 172, 256);
                    tempList.add(temp);
                }
                return tempList;
            }

            @Override
            protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
                super.onPostExecute(bitmaps);

                for (int position = 0; position < size; position++) {
                    final ObsalioCarouselObject carouselObject = (ObsalioCarouselObject) pushStyle.getCarouselObjects().get(position);
                    // Only the item at the start index fills the main image, texts and buy button
                    // and gets a highlighted thumbnail; every other item gets a plain thumbnail.
                    // With 8 items and start index 7, no shown position matches, so the main area
                    // keeps its layout defaults and no thumbnail is highlighted.
                    if (position == currentStartIndex) {
                        // A null bitmap from a failed load keeps the layout's main image.
                        if (bitmaps.get(position) != null) {
                            bigView.setImageViewBitmap(R.id.ivImage, bitmaps.get(position));
                        }


                        if (!TextUtils.isEmpty(carouselObject.getContextTitle())) {
                            bigView.setTextViewText(R.id.tvTitle, carouselObject.getContextTitle());
                        }

                        if (!TextUtils.isEmpty(carouselObject.getContextText())) {
                            bigView.setTextViewText(R.id.tvContent, carouselObject.getContextText());
                        }

                        if (!TextUtils.isEmpty(carouselObject.getButtonText())) {
                            bigView.setTextViewText(R.id.tvBuy, carouselObject.getButtonText());
                        }

                        if (!TextUtils.isEmpty(carouselObject.getButtonBackgroundColor())) {
                            try {
                                bigView.setInt(R.id.tvBuy, "setBackgroundColor", Color.parseColor(carouselObject.getButtonBackgroundColor()));
                            }
                            catch (IllegalArgumentException ignored) {
                                // An unparseable colour keeps the layout's default button background.
                            }
                        }

                        // The main image and the buy area both open the same item.
                        bigView.setOnClickPendingIntent(R.id.ivImage, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", position));
                        bigView.setOnClickPendingIntent(R.id.rlBuy, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.OPEN", position));

                        // Thumbnails are added in position order, one per shown item.
                        bigView.addView(R.id.glThumps, createProductDiscoveryThumpItem(bundle, bitmaps.get(position), position, true));
                    }
                    else {
                        bigView.addView(R.id.glThumps, createProductDiscoveryThumpItem(bundle, bitmaps.get(position), position, false));
                    }
                }

                notifyManager(bigView, builder, notificationId);
                bitmaps.clear();
            }
        }.execute();
    }

    /**
     * Builds one thumbnail view. Grey corners mark the active item and transparent corners mark
     * the rest; a null bitmap keeps the layout's image. Tapping the thumbnail sends the ITEM
     * action with its position.
     */
    private RemoteViews createProductDiscoveryThumpItem(Bundle bundle, final Bitmap bitmap, final int position, final boolean isActive) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.obsalio_product_discovery_notification_thump_item);
        if (isActive) {
            remoteViews.setInt(R.id.flLeftCorner, "setBackgroundColor", Color.parseColor("#C1C1C1"));
            remoteViews.setInt(R.id.flRightCorner, "setBackgroundColor", Color.parseColor("#C1C1C1"));
        }
        else {
            remoteViews.setInt(R.id.flLeftCorner, "setBackgroundColor", Color.TRANSPARENT);
            remoteViews.setInt(R.id.flRightCorner, "setBackgroundColor", Color.TRANSPARENT);
        }

        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.ivItemImage, bitmap);
        }

        remoteViews.setOnClickPendingIntent(R.id.ivItemImage, getCarouselActionPendingIntent(bundle, "com.obsalio.push.intent.carousel.ITEM", position));
        return remoteViews;
    }

    /**
     * Wraps one step at either end instead of taking a modulo: with 4 items, -1 becomes 3, 4
     * becomes 0 and 2 stays 2. Any negative value gives the last index, and any value at or past
     * the size gives 0, so 6 with 4 items also gives 0.
     */
    private int getCarouselCurrentStartIndex(Bundle bundle, ObsalioPushStyle pushStyle) {
        int currentStartIndex = bundle.getInt(CarouselPushManager.KEY_CAROUSEL_PUSH_START_INDEX);
        if (currentStartIndex < CAROUSEL_PUSH_START_INDEX) {
            currentStartIndex = pushStyle.getCarouselObjects().size() - 1;
        }
        else if (currentStartIndex >= pushStyle.getCarouselObjects().size()) {
            currentStartIndex = CAROUSEL_PUSH_START_INDEX;
        }
        return currentStartIndex;
    }

    /**
     * The index is written into the caller's bundle, which therefore keeps the last index written.
     * The bundle's extras are then copied into a new intent limited to this app's package.
     */
    private PendingIntent getCarouselActionPendingIntent(final Bundle bundle, final String action, final int currentStartIndex) {
        Intent carouselIntent = new Intent(action);
        bundle.putInt(CarouselPushManager.KEY_CAROUSEL_PUSH_START_INDEX, currentStartIndex);
        carouselIntent.putExtras(bundle);
        carouselIntent.setPackage(context.getPackageName());
        // A random request code keeps intents with the same action apart, such as the two OPEN
        // targets in the carousel, so FLAG_UPDATE_CURRENT does not overwrite one target's index
        // with another's.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, (new Random()).nextInt(), carouselIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pIntent;
    }

    private void notifyManager(RemoteViews bigView, NotificationCompat.Builder builder, int notificationId) {
        // When the notification is already showing, for example after a NEXT tap rebuilds it, the
        // update does not alert again. The flag stays set on the reused builder.
        if (notificationHelper.isNotificationActive(notificationId)) {
            builder.setOnlyAlertOnce(true);
        }

        Notification notification = builder.build();
        // The custom layout is attached as the expanded view on the built notification, after
        // build() has run.
        notification.bigContentView = bigView;
        notificationHelper.notifyNotification(notificationId, notification);
    }
}
