/*
 * Shows in-app messages as views laid over the current activity's content area and reports their
 * lifecycle. show builds an InAppMessageView for the current activity and hands it the nested
 * UIHandler. The handler's onShown, onDismiss and onOpen callbacks record the view, then post
 * ADD_VIEW or REMOVE_VIEW to the main looper so view changes happen on the UI thread. They also
 * send tracking events and broadcast an app-local intent. A single-thread scheduler runs the
 * handler as a Callable to remove the view when a message's time-to-live ends, and the recorded
 * view is the state these paths and isShown share.
 */
package com.obsalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
class InAppMessageManager implements InAppMessageProvider {

    private final ActionPerformer actionPerformer;
    private final RequestSender requestSender;
    private final StateManager stateManager;
    private final ImageFetcher imageFetcher;
    private final UIHandler uiHandler;
    private final Gson gson;
    /**
     * A single background thread used only for time-to-live expiry. It posts back to the UI
     * handler and never touches views itself.
     */
    private final ScheduledExecutorService scheduler;

    @Inject
    InAppMessageManager(ActionPerformer actionPerformer, RequestSender requestSender, StateManager stateManager, ImageFetcher imageFetcher, @Named("gson") Gson gson) {
        this.actionPerformer = actionPerformer;
        this.requestSender = requestSender;
        this.stateManager = stateManager;
        this.imageFetcher = imageFetcher;
        // Bound to the main looper, so handleMessage, and with it every add and remove, runs on
        // the UI thread whichever thread sent the message.
        this.uiHandler = new UIHandler(Looper.getMainLooper());
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.gson = gson;
    }

    @Override
    public void show(@NonNull Context context, @NonNull InAppMessage inAppMessage) {
        // Without a current activity there is nowhere to attach the view, so the message is
        // dropped silently.
        if (stateManager.getCurrentActivity() != null) {
            stateManager.removeInAppMessage();
            // The one shared uiHandler is handed to every view, so only one view is tracked at a
            // time. A newer view replaces the recorded one as soon as any of its callbacks fires.
            final InAppMessageView view = new InAppMessageView(context, inAppMessage, imageFetcher, uiHandler, stateManager.getCurrentActivity());
            view.inflate();
        }
    }

    @Override
    public boolean isShown() {
        // True only while a view is recorded and Android reports it visible. After removal the
        // view stays recorded, but View.isShown() returns false once it has no parent.
        return uiHandler.getInAppMessageView() != null && uiHandler.getInAppMessageView().isShown();
    }

    class UIHandler extends Handler implements InAppMessageView.OnVisibilityChangedListener, Callable<InAppMessageView> {

        private static final int ADD_VIEW = 0;
        private static final int REMOVE_VIEW = 1;

        /**
         * The view last reported by any callback. It is read by addView and removeView on the main
         * thread and by call() on the scheduler thread.
         */
        private InAppMessageView inAppMessageView;

        /**
         * The pending removal for the message currently shown, or null before the first message
         * that has a time-to-live.
         */
        private ScheduledFuture<InAppMessageView> expiry;

        UIHandler(Looper looper) {
            super(looper);
        }

        InAppMessageView getInAppMessageView() {
            return inAppMessageView;
        }

        void setInAppMessageView(InAppMessageView inAppMessageView) {
            this.inAppMessageView = inAppMessageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case ADD_VIEW:
                    addView();
                    break;
                case REMOVE_VIEW:
                    removeView();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onShown(InAppMessageView inAppMessageView, InAppMessage inAppMessage) {
            setInAppMessageView(inAppMessageView);

            sendEmptyMessage(ADD_VIEW);

            // An earlier message's expiry is cancelled, so it cannot remove this view. A message
            // without a time-to-live stays until it is dismissed; a value of 30 removes the view
            // about 30 seconds after showing.
            if (expiry != null) {
                expiry.cancel(false);
            }
            if (inAppMessage.getTimeToLive() != null) {
                expiry = scheduler.schedule(this, inAppMessage.getTimeToLive(), TimeUnit.SECONDS);
            }


            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                stateManager.updatePushIdAndPushInstanceId(inAppMessage.getId(), inAppMessage.getInstanceId());
                requestSender.sendRequestEvent(new EventPopupShown(inAppMessage.getId(), inAppMessage.getInstanceId()));
            }
            sendActionBroadcast(inAppMessageView.getContext(), "com.obsalio.inapp.intent.SHOWN", inAppMessage);
        }

        @Override
        public void onDismiss(InAppMessageView inAppMessageView, InAppMessage inAppMessage) {
            setInAppMessageView(inAppMessageView);

            sendEmptyMessage(REMOVE_VIEW);

            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                requestSender.sendRequestEvent(new EventPopupDismiss(inAppMessage.getId(), inAppMessage.getInstanceId()));
            }
            sendActionBroadcast(inAppMessageView.getContext(), "com.obsalio.inapp.intent.DISMISSED", inAppMessage);
        }

        @Override
        public void onOpen(InAppMessageView inAppMessageView, InAppMessage inAppMessage) {
            setInAppMessageView(inAppMessageView);

            sendEmptyMessage(REMOVE_VIEW);

            // The message's action runs with the view's context before the open event is sent.
            actionPerformer.performAction(inAppMessageView.getContext(), inAppMessage.getAction());

            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                requestSender.sendRequestEvent(new EventPushOpen(inAppMessage.getId()));
            }
            sendActionBroadcast(inAppMessageView.getContext(), "com.obsalio.inapp.intent.OPENED", inAppMessage);
        }

        @Override
        public InAppMessageView call() throws Exception {

            // Runs on the scheduler thread, so it only posts the removal. The view removed is
            // whichever one is recorded when the timer fires.
            sendEmptyMessage(REMOVE_VIEW);

            return inAppMessageView;
        }

        private void addView() {
            try {
                // Reads the current activity when the message is handled, which may differ from
                // the activity the view was built for if it changed in between.
                final View container = stateManager.getCurrentActivity().findViewById(android.R.id.content);

                if (container instanceof ViewGroup) {
                    // The tag records which activity the view was added to, so removeView detaches
                    // it from that activity even after the current activity has changed.
                    inAppMessageView.setTag(stateManager.getCurrentActivity());
                    ((ViewGroup) container).addView(inAppMessageView, inAppMessageView.generateLayoutParams());
                }
            } catch (Exception ignore) {
                Obsalio.logger().d("Add InAppMessageView failed.");
            }
        }

        private void removeView() {

            try {
                // If addView never set the tag, the cast yields null and the next line throws; the
                // catch turns that into a log line.
                final Activity activity = (Activity) inAppMessageView.getTag();
                final View container = activity.findViewById(android.R.id.content);

                if (container instanceof ViewGroup) {
                    ((ViewGroup) container).removeView(inAppMessageView);
                }
            } catch (Exception ignore) {
                Obsalio.logger().d("Remove InAppMessageView failed.");
            }
        }

        private void sendActionBroadcast(Context context, String action, InAppMessage inAppMessage) {

            final Bundle extras = new Bundle();

            final Intent intent = new Intent(action);
            intent.putExtra("inappmsgkey", gson.toJson(inAppMessage));
            intent.putExtras(extras);
            // Limiting the intent to this app's package keeps the broadcast from reaching other
            // apps. The message travels as JSON under the inappmsgkey extra.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
