/*
 * Routes push-service events for the SDK: registration stores the sender id and starts token
 * registration, and each incoming message bundle is parsed and dispatched by push type into a
 * notification, popup, config refresh, silent broadcast or in-app message. User reactions to a
 * notification (open, carousel item, action button, dismiss) are reported through the request
 * sender and turned into actions. Most persistent state lives in StateManager; the one piece kept
 * here is notificationIds, which ties each notification builder to its reserved id. Building a
 * notification is asynchronous: an id is reserved, a large icon may be awaited, then a style is
 * applied whose image loads end in notifyManager or carouselBuilder.build.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class PushManager {

    /**
     * Sources of the two independent push-enabled flags kept by StateManager; isPushEnabled
     * reports true only when both flags are true.
     */
    static final int PUSH_STATE_SOURCE_SYSTEM = 0;
    static final int PUSH_STATE_SOURCE_APP = 1;

    /**
     * Bundle key whose presence marks a message as one this manager parses; bundles without it are
     * only re-broadcast to the app.
     */
    static final String KEY_PUSH_DATA = "_nm";
    /**
     * Extra keys used in the REGISTER and RECEIVE broadcasts built below.
     */
    static final String KEY_SENDER_ID = "key.sender.id";
    static final String KEY_TOKEN = "key.token";
    static final String KEY_CLICKED_BUTTON_INDEX = "key.clicked.button.index";

    private final StateManager stateManager;
    private final ActionPerformer actionPerformer;
    private final RequestSender requestSender;
    private final InAppMessageProvider inAppMessageProvider;
    private final CarouselBuilder carouselBuilder;
    private final ImageFetcher imageFetcher;
    private final NotificationHelper notificationHelper;
    /**
     * Holds the id reserved for each builder so that an image callback finishing later still posts
     * under that id. Entries are dropped once a builder is no longer referenced elsewhere, and the
     * synchronized wrapper serializes access from whichever thread a callback uses.
     */
    private final Map<NotificationCompat.Builder, Integer> notificationIds =
            Collections.synchronizedMap(new WeakHashMap<NotificationCompat.Builder, Integer>());

    @Inject
    PushManager(StateManager stateManager,
                ActionPerformer actionPerformer,
                RequestSender requestSender,
                InAppMessageProvider inAppMessageProvider,
                CarouselBuilder carouselBuilder,
                ImageFetcher imageFetcher,
                NotificationHelper notificationHelper) {
        this.stateManager = stateManager;
        this.actionPerformer = actionPerformer;
        this.requestSender = requestSender;
        this.inAppMessageProvider = inAppMessageProvider;
        this.carouselBuilder = carouselBuilder;
        this.imageFetcher = imageFetcher;
        this.notificationHelper = notificationHelper;
    }

    /**
     * Stores the sender id first, so that handleGcmToken can later match tokens against it, then
     * starts token registration and makes sure the periodic alarm exists.
     */
    void registerPush(Context context, String senderId) {
        stateManager.putGcmSenderId(senderId);

        // On Oreo and later, registration runs as a scheduled job; on older versions it runs as a
        // started service.
        if (ObsalioUtils.isVersionOreo()) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(ObsalioGcmRegistrationJobService.newJobInfo(context,
                    ObsalioNotificationHelper.NOTIFICATION_ID.get()));
        } else {
            context.startService(ObsalioGcmRegistrationService.newIntent(context));
        }

        // sets the alarm if it is not set.
        if (TextUtils.isEmpty(stateManager.getAlarmRequestCode())) {
            // The request code from newAlarm is stored, so later calls find a non-empty code and
            // create no second alarm.
            int requestCode = ObsalioBehaviorBroadcastReceiver.newAlarm(context);
            stateManager.putAlarmRequestCode(requestCode);
        }
    }

    /**
     * Only a false-to-true change writes state and notifies the server; calling it again for a
     * source that is already enabled does nothing.
     */
    void enablePush(int pushStateSource) {
        boolean enabled = stateManager.getNotificationState(pushStateSource);
        if (!enabled) {
            stateManager.putNotificationState(pushStateSource, true);
            requestSender.sendRequestPushEnable(pushStateSource);
        }
    }

    /**
     * Only a true-to-false change writes state and notifies the server; repeated calls send no
     * further requests.
     */
    void disablePush(int pushStateSource) {
        boolean enabled = stateManager.getNotificationState(pushStateSource);
        if (enabled) {
            stateManager.putNotificationState(pushStateSource, false);
            requestSender.sendRequestPushDisable(pushStateSource);
        }
    }

    boolean isPushEnabled() {
        return stateManager.getNotificationState(PUSH_STATE_SOURCE_SYSTEM) &&
                stateManager.getNotificationState(PUSH_STATE_SOURCE_APP);
    }

    /**
     * The token is stored and sent to the server only when the sender id matches the saved one and
     * the token differs from the stored token; a repeat of the same token, or one for another
     * sender id, skips that step. The REGISTER broadcast at the end is sent in every case.
     */
    void handleGcmToken(Context context, String senderId, String token) {
        String oldToken = stateManager.getGcmToken();
        if (TextUtils.equals(senderId, stateManager.getGcmSenderId())
                && !TextUtils.equals(oldToken, token)) {
            Obsalio.logger().d("GCM registration succeeded.\n Token = " + token);
            stateManager.putGcmToken(token);
            requestSender.sendRequestPushRegister(token);
        }

        Bundle bundle = new Bundle();
        bundle.putString(KEY_SENDER_ID, senderId);
        bundle.putString(KEY_TOKEN, token);
        Intent intent = new Intent("com.obsalio.push.intent.REGISTER");
        intent.putExtras(bundle);
        // Restricting the broadcast to this app's own package keeps it from reaching receivers in
        // other apps.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Bundles carrying KEY_PUSH_DATA are parsed and dispatched by push type; any other bundle is
     * only forwarded as a RECEIVE broadcast.
     */
    void handlePushMessage(final Context context, final String senderId, final Bundle data) {
        if (data.containsKey(KEY_PUSH_DATA)) {
            final ObsalioPushObject obsalioPushObject = notificationHelper.createPushObjectFromBundle(data);
            // If the bundle cannot be turned into a push object, nothing at all happens, not even
            // a broadcast.
            if (obsalioPushObject != null) {
                Obsalio.logger().json(data.getString(KEY_PUSH_DATA));

                // Only the last shown id is remembered, so pushes A, B, A show A twice: the second
                // A differs from the stored B.
                if (obsalioPushObject.isShowOnce()) {
                    if (TextUtils.equals(stateManager.getLastShownPushId(), obsalioPushObject.getPushId())) {
                        return;
                    } else {
                        stateManager.putLastShownPushId(obsalioPushObject.getPushId());
                    }
                }

                // The delivery event goes out before the type switch, so it is sent even for types
                // the switch does not handle.
                if (obsalioPushObject.isDeliveryRequested()) {
                    requestSender.sendRequestEvent(new EventPushReceive(obsalioPushObject.getPushId()));
                    Obsalio.logger().d("Send push received event.");
                }

                // Type codes are 1 and 2 notification, 3 popup, 8 config, 6 silent, and 10 in-app
                // message; any other code does nothing further.
                switch (obsalioPushObject.getPushType()) {
                    case 1:
                    case 2:
                        stateManager.updatePushIdAndPushInstanceId(
                                obsalioPushObject.getPushId(), obsalioPushObject.getPushInstanceId());
                        createBasicNotificationAndCallApplyStyle(context, data, obsalioPushObject);
                        // The RECEIVE broadcast is sent right after starting the notification
                        // build, not after it is posted, since image loading may still be pending.
                        sendPushReceivedBroadcast(context, senderId, data);
                        Obsalio.logger().d("Show push notification.");
                        break;
                    case 3:
                        Popup popup = new Popup(obsalioPushObject.getPushId(), obsalioPushObject.getPushInstanceId(),
                                obsalioPushObject.getPushAction(), obsalioPushObject.getPopupExpirationTime());
                        // The popup is stored before the presentation check, so it is saved in
                        // both branches.
                        stateManager.putPopup(popup);
                        // A popup is shown at once if it may appear on the home screen, or if the
                        // app is in the foreground and UI presentation is allowed.
                        if (popup.canPopupOnHome() || (stateManager.isAppOnForeground() && stateManager.isAllowUIPresentation())) {
                            actionPerformer.performAction(context, obsalioPushObject.getPushAction());
                            Obsalio.logger().d("Present popup.");
                        } else {
                            Obsalio.logger().d("Store popup for future presentation.");
                        }
                        break;
                    case 8:
                        // The config is fetched only when the pushed version is newer: stored 3
                        // with pushed 4 sends the request, while pushed 3 sends none.
                        if (stateManager.getAppConfigVersion() < obsalioPushObject.getAppConfigVersion()) {
                            requestSender.sendRequestAppConfig();
                        }
                        Obsalio.logger().d("Config push received.");
                        break;
                    case 6:
                        sendPushReceivedBroadcast(context, senderId, data);
                        Obsalio.logger().d("Silent push received.");
                        break;
                    case 10:
                        InAppMessage inAppMessage = new InAppMessage(obsalioPushObject.getInAppMessageAction(),
                                obsalioPushObject.getPushId(), obsalioPushObject.getPushInstanceId(),
                                obsalioPushObject.getPushAction(),
                                obsalioPushObject.getPopupExpirationTime());
                        // Stored first; it is shown now only in the foreground, with UI allowed,
                        // and when no in-app message is already on screen.
                        stateManager.putInAppMessage(inAppMessage);
                        if (stateManager.isAppOnForeground() && stateManager.isAllowUIPresentation() &&
                                !inAppMessageProvider.isShown()) {
                            inAppMessageProvider.show(context, inAppMessage);
                            Obsalio.logger().d("Present in-app message.");
                        } else {
                            Obsalio.logger().d("Store in-app message for future presentation.");
                        }
                }
            }
        } else {
            sendPushReceivedBroadcast(context, senderId, data);
        }
    }

    /**
     * A null object is ignored. Otherwise the ids are recorded, the open event is sent, the main
     * action runs and the cached images for this push id are released.
     */
    void handlePushOpen(Context context, ObsalioPushObject obsalioPushObject) {
        if (obsalioPushObject != null) {
            stateManager.updatePushIdAndPushInstanceId(
                    obsalioPushObject.getPushId(), obsalioPushObject.getPushInstanceId());
            requestSender.sendRequestEvent(new EventPushOpen(obsalioPushObject.getPushId(),
                    obsalioPushObject.getPushInstanceId()));
            actionPerformer.performAction(context, obsalioPushObject.getPushAction());
            imageFetcher.clearCache(obsalioPushObject.getPushId());
            Obsalio.logger().d("Send push opened event.");
        }
    }

    /**
     * Handles a tap on one carousel item: the notification is removed, the shade is closed, and
     * the open event carries that item's id.
     */
    void handleCarouselPushOpen(Context context, ObsalioPushObject obsalioPushObject,
                                int notificationId, int carouselPushCurrentIndex) {
        if (obsalioPushObject != null) {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
            // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade so the result of the
            // action is visible.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            stateManager.updatePushIdAndPushInstanceId(
                    obsalioPushObject.getPushId(), obsalioPushObject.getPushInstanceId());
            // The index must lie within the carousel list; index 2 on a two-item list throws
            // IndexOutOfBoundsException.
            final ObsalioCarouselObject carouselObject =
                    obsalioPushObject.getPushStyle().getCarouselObjects().get(carouselPushCurrentIndex);
            requestSender.sendRequestEvent(new EventPushOpen(obsalioPushObject.getPushId(),
                    obsalioPushObject.getPushInstanceId(), carouselObject.getId()));
            actionPerformer.performAction(context, carouselObject.getAction());
            imageFetcher.clearCache(obsalioPushObject.getPushId());
            // Marks this notification as no longer active in the helper's records.
            notificationHelper.setNotificationState(notificationId, false);
            Obsalio.logger().d("Send carousel push opened event.");
        }
    }

    /**
     * Reports the dismissal and releases cached images; no action runs and the notification is not
     * cancelled here.
     */
    void handlePushDismiss(ObsalioPushObject obsalioPushObject, int notificationId) {
        if (obsalioPushObject != null) {
            requestSender.sendRequestEvent(new EventPushDismiss(obsalioPushObject.getPushId()));
            imageFetcher.clearCache(obsalioPushObject.getPushId());
            notificationHelper.setNotificationState(notificationId, false);
            Obsalio.logger().d("Send push dismissed event.");
        }
    }

    /**
     * Works like a carousel item tap, but the event carries the button's id and the button's own
     * action runs.
     */
    void handlePushButtonClicked(Context context, ObsalioPushObject obsalioPushObject,
                                 ObsalioInteractiveAction action, int notificationId) {
        if (obsalioPushObject != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            stateManager.updatePushIdAndPushInstanceId(
                    obsalioPushObject.getPushId(), obsalioPushObject.getPushInstanceId());
            requestSender.sendRequestEvent(new EventPushOpen(obsalioPushObject.getPushId(),
                    obsalioPushObject.getPushInstanceId(), action.getId()));
            actionPerformer.performAction(context, action.getAction());
            notificationHelper.setNotificationState(notificationId, false);
            Obsalio.logger().d("Send push opened event for action button click.");
        }
    }

    /**
     * Replays a push object inside the app; the object must be non-null. Type 1 runs its action,
     * type 2 may show a dialog, and other types do nothing. The lint suppression covers the switch
     * not listing every declared type.
     */
    @SuppressLint("SwitchIntDef")
    void handlePushObject(final Context context, final ObsalioPushObject obsalioPushObject) {
        switch (obsalioPushObject.getPushType()) {
            case 1:
                actionPerformer.performAction(context, obsalioPushObject.getPushAction());
                break;
            case 2:
                final List<ObsalioInteractiveAction> actions = obsalioPushObject.getInteractiveActions();
                if (actions != null && !actions.isEmpty()) {
                    final ObsalioPushStyle pushStyle = obsalioPushObject.getPushStyle();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // An empty title is left unset rather than shown blank.
                    if (!TextUtils.isEmpty(pushStyle.getContentTitle())) {
                        builder.setTitle(pushStyle.getContentTitle());
                    }
                    // The message prefers the long text and falls back to the short content text.
                    if (!TextUtils.isEmpty(pushStyle.getBigContentText())) {
                        builder.setMessage(pushStyle.getBigContentText());
                    } else {
                        builder.setMessage(pushStyle.getContentText());
                    }
                    // The first action always becomes the positive button.
                    final ObsalioInteractiveAction firstAction = actions.get(0);
                    builder.setPositiveButton(firstAction.getActionTitle(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            actionPerformer.performAction(context, firstAction.getAction());
                        }
                    });
                    // A second button is added only when there are exactly two actions; with three
                    // or more, only the first appears.
                    if (actions.size() == 2) {
                        final ObsalioInteractiveAction secondAction = actions.get(1);
                        builder.setNegativeButton(secondAction.getActionTitle(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                actionPerformer.performAction(context, secondAction.getAction());
                            }
                        });
                    }
                    builder.show();
                } else {
                    // With no interactive actions, the push's main action runs directly instead of
                    // showing a dialog.
                    actionPerformer.performAction(context, obsalioPushObject.getPushAction());
                }
        }
    }

    private void sendPushReceivedBroadcast(Context context, String senderId, Bundle data) {
        // The copy constructor keeps the added sender id out of the caller's bundle.
        Bundle bundle = new Bundle(data);
        bundle.putString(KEY_SENDER_ID, senderId);
        Intent intent = new Intent("com.obsalio.push.intent.RECEIVE");
        intent.putExtras(bundle);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void createBasicNotificationAndCallApplyStyle(final Context context,
                                                          final Bundle data,
                                                          final ObsalioPushObject obsalioPushObject) {
        final ObsalioPushStyle pushStyle = obsalioPushObject.getPushStyle();
        // Without a style or with empty content text, no notification is built, and no id is
        // reserved.
        if (pushStyle == null || TextUtils.isEmpty(pushStyle.getContentText())) {
            return;
        }

        // The id reserved here is kept with the builder, and notifyManager posts under it.
        final int notificationId = ObsalioNotificationHelper.NOTIFICATION_ID.incrementAndGet();
        final NotificationCompat.Builder builder = notificationHelper.createNotification(data, obsalioPushObject,
                notificationId);
        // If the counter was 41, the builder is stored with 42, and notifyManager later posts as
        // 42 even if another push has moved the counter on meanwhile.
        notificationIds.put(builder, notificationId);

        if (!TextUtils.isEmpty(pushStyle.getLargeIconPath())) {
            // Both callbacks continue to styling, so a failed icon load still produces a
            // notification, just without the large icon.
            imageFetcher.fetchLargeIcon(pushStyle.getLargeIconPath(), new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                            boolean isFirstResource) {
                    applyStyleToNotificationAndNotifyManager(data, context, obsalioPushObject, builder);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    builder.setLargeIcon(resource);
                    applyStyleToNotificationAndNotifyManager(data, context, obsalioPushObject, builder);
                    return false;
                }
            });
        } else {
            applyStyleToNotificationAndNotifyManager(data, context, obsalioPushObject, builder);
        }
    }

    private void applyStyleToNotificationAndNotifyManager(Bundle bundle,
                                                          Context context,
                                                          ObsalioPushObject obsalioPushObject,
                                                          NotificationCompat.Builder builder) {
        ObsalioPushStyle obsalioPushStyle = obsalioPushObject.getPushStyle();
        // Style codes are 1 big picture, 2 slider, 3 carousel, 4 product discovery and 5 banner; 0
        // and any unknown code fall to big text.
        switch (obsalioPushStyle.getPushStyle()) {
            case 1:
                applyStyleBigPicture(context, obsalioPushStyle, builder);
                break;
            case 2:
                applyStyleSlider(bundle, context, obsalioPushObject, builder);
                break;
            case 3:
                applyStyleCarousel(bundle, context, obsalioPushObject, builder);
                break;
            case 4:
                applyStyleProductDiscovery(bundle, context, obsalioPushObject, builder);
                break;
            case 5:
                applyStyleBanner(context, obsalioPushObject, builder);
                break;
            default:
                applyStyleBigText(context, obsalioPushStyle, builder);
        }
    }

    /**
     * Waits until all slider pictures are fetched, then builds through carouselBuilder only if the
     * list is non-empty; notifyManager is not called here.
     */
    private void applyStyleSlider(Bundle bundle,
                                  Context context,
                                  final ObsalioPushObject obsalioPushObject,
                                  NotificationCompat.Builder builder) {
        imageFetcher.fetchSliderPictures(obsalioPushObject.getPushStyle().getCarouselObjects(),
                new PushImageFetcher.AllCompletedListener() {
                    @Override
                    public void onCompleted() {
                        if (obsalioPushObject.getPushStyle().getCarouselObjects().size() != 0) {
                            carouselBuilder.build(bundle, builder);
                        }
                    }
                });
    }

    /**
     * Same pattern as the slider, using the carousel picture fetch.
     */
    private void applyStyleCarousel(Bundle bundle,
                                    Context context,
                                    final ObsalioPushObject obsalioPushObject,
                                    NotificationCompat.Builder builder) {
        imageFetcher.fetchCarouselPictures(obsalioPushObject.getPushStyle().getCarouselObjects(),
                new PushImageFetcher.AllCompletedListener() {
                    @Override
                    public void onCompleted() {
                        if (obsalioPushObject.getPushStyle().getCarouselObjects().size() != 0) {
                            carouselBuilder.build(bundle, builder);
                        }
                    }
                });
    }

    /**
     * Same pattern again, using the product-discovery picture fetch.
     */
    private void applyStyleProductDiscovery(Bundle bundle,
                                            Context context,
                                            final ObsalioPushObject obsalioPushObject,
                                            NotificationCompat.Builder builder) {
        imageFetcher.fetchProductDiscoveryPictures(obsalioPushObject.getPushStyle().getCarouselObjects(),
                new PushImageFetcher.AllCompletedListener() {
                    @Override
                    public void onCompleted() {
                        if (obsalioPushObject.getPushStyle().getCarouselObjects().size() != 0) {
                            carouselBuilder.build(bundle, builder);
                        }
                    }
                });
    }

    /**
     * Builds a custom banner layout. Unlike the other styles, each image comes from
     * GlideUtil.loadImageBitmap inline, with no callback.
     */
    private void applyStyleBanner(Context context,
                                  ObsalioPushObject obsalioPushObject,
                                  NotificationCompat.Builder builder) {
        RemoteViews bannerView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_banner_notification_item);
        ObsalioPushStyle bannerStyle = obsalioPushObject.getPushStyle();

        if (!TextUtils.isEmpty(bannerStyle.getBackgroundImagePath())) {
            bannerView.setImageViewBitmap(R.id.ivBanner, GlideUtil.loadImageBitmap(
                    context, bannerStyle.getBackgroundImagePath()));
        }
        if (!TextUtils.isEmpty(bannerStyle.getLeftBannerImagePath())) {
            bannerView.setImageViewBitmap(R.id.ivLeft, GlideUtil.loadImageBitmap(
                    context, bannerStyle.getLeftBannerImagePath()));
        }
        if (!TextUtils.isEmpty(bannerStyle.getRightBannerImagePath())) {
            bannerView.setImageViewBitmap(R.id.ivRight, GlideUtil.loadImageBitmap(
                    context, bannerStyle.getRightBannerImagePath()));
        }
        if (!TextUtils.isEmpty(bannerStyle.getMiddleBannerImagePath())) {
            bannerView.setImageViewBitmap(R.id.ivMiddle, GlideUtil.loadImageBitmap(
                    context, bannerStyle.getMiddleBannerImagePath()));
        }
        if (!TextUtils.isEmpty(bannerStyle.getBannerText())) {
            bannerView.setTextViewText(R.id.tvBanner, bannerStyle.getBannerText());
        }
        // Color.parseColor throws on an unknown color string; the failure is logged and the
        // layout's own color is kept.
        if (!TextUtils.isEmpty(bannerStyle.getTextColor())) {
            try {
                bannerView.setInt(R.id.tvBanner, "setTextColor", Color.parseColor(bannerStyle.getTextColor()));
            } catch (IllegalArgumentException e) {
                Obsalio.logger().d("Banner text color cannot be parsed: " + bannerStyle.getTextColor());
            }
        }
        // A size of zero leaves the layout's default text size in place.
        if (bannerStyle.getTextFontSize() != 0) {
            bannerView.setFloat(R.id.tvBanner, "setTextSize", bannerStyle.getTextFontSize());
        }

        builder.setCustomContentView(bannerView);
        // The banner is posted right after the view is set.
        notifyManager(builder);
    }

    private void applyStyleBigPicture(final Context context,
                                      final ObsalioPushStyle pushStyle,
                                      final NotificationCompat.Builder builder) {
        final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        // Passing null hides the large icon while the notification is expanded.
        bigPictureStyle.bigLargeIcon(null);

        if (!TextUtils.isEmpty(pushStyle.getBigContentTitle())) {
            bigPictureStyle.setBigContentTitle(pushStyle.getBigContentTitle());
        }
        // The content text becomes the summary only when no subtext is set.
        if (TextUtils.isEmpty(pushStyle.getSubText())) {
            bigPictureStyle.setSummaryText(pushStyle.getContentText());
        }

        // On failure the push falls back to big text, so a notification is posted either way.
        imageFetcher.fetchBigPicture(pushStyle.getBigPicturePath(), new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
                Obsalio.logger().d("Push image cannot be downloaded. Simple text push will be shown!");
                applyStyleBigText(context, pushStyle, builder);

                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                bigPictureStyle.bigPicture(resource);
                builder.setStyle(bigPictureStyle);
                notifyManager(builder);

                return false;
            }
        });
    }

    /**
     * Applies a big-text style, preferring the long text and falling back to content text, and
     * posts the notification immediately.
     */
    private void applyStyleBigText(Context context,
                                   ObsalioPushStyle pushStyle,
                                   NotificationCompat.Builder builder) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        if (!TextUtils.isEmpty(pushStyle.getBigContentTitle())) {
            bigTextStyle.setBigContentTitle(pushStyle.getBigContentTitle());
        }
        if (!TextUtils.isEmpty(pushStyle.getBigContentText())) {
            bigTextStyle.bigText(pushStyle.getBigContentText());
        } else {
            bigTextStyle.bigText(pushStyle.getContentText());
        }

        builder.setStyle(bigTextStyle);
        notifyManager(builder);
    }

    private void notifyManager(NotificationCompat.Builder builder) {
        // Posts under the id that createBasicNotificationAndCallApplyStyle reserved for this
        // builder, or the counter's current value if none was kept.
        Integer reservedId = notificationIds.get(builder);
        // If a builder reserved 42 and the counter has since reached 44, reservedId is 42 and that
        // id is used.
        int notificationId = reservedId != null ? reservedId : ObsalioNotificationHelper.NOTIFICATION_ID.get();
        notificationHelper.notifyNotification(notificationId, builder.build());
    }

}
