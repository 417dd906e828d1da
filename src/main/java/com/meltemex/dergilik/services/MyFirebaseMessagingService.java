/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification whose tap opens a
 * screen chosen from the message data. onMessageReceived logs the payloads, takes the notification
 * body if any, and hands body and data to sendNotification. sendNotification asks directToActivity
 * for an intent when the data has a "key" entry, and falls back to MainActivity otherwise or when
 * no intent comes back. directToActivity is public and static; it parses an action string of the
 * form "name" or "name|id", checks for a stored user profile, and maps the name to an activity
 * intent with extras, sending account screens through GirisYapActivity when no profile exists.
 */
package com.meltemex.dergilik.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AbonelikActivity;
import com.meltemex.dergilik.activities.AbonelikEkleActivity;
import com.meltemex.dergilik.activities.AnketActivity;
import com.meltemex.dergilik.activities.AyarlarActivity;
import com.meltemex.dergilik.activities.BizeUlasinActivity;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.GirisYapActivity;
import com.meltemex.dergilik.activities.HakkindaActivity;
import com.meltemex.dergilik.activities.KampanyalarActivity;
import com.meltemex.dergilik.activities.KategoriDetayActivity;
import com.meltemex.dergilik.activities.KategorilerActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.NasilKullanirimActivity;
import com.meltemex.dergilik.activities.SearchActivity;
import com.meltemex.dergilik.activities.SssActivity;
import com.meltemex.dergilik.activities.TumunuGorActivity;
import com.meltemex.dergilik.activities.WebViewActivity;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.io.Serializable;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = "com.meltemex.dergilik";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // getFrom gives the sender of the message, logged for debugging only.
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        Map<String, String> data = remoteMessage.getData();
        // The data map is only logged here; routing reads it in sendNotification.
        if (data.size() > 0) {
            Log.d(TAG, "Message data payload: " + data);
            String denemeKey = data.get("denemeKey");

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.d(TAG, "Message Notification collapseKey: " + remoteMessage.getCollapseKey());
            String icon = remoteMessage.getCollapseKey();
        }

        // A data-only message has no notification part, so the body is null and the notification
        // shows only its title.
        String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
        sendNotification(body, data);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     * @param data        FCM message data received.
     */
    private void sendNotification(String messageBody, Map<String, String> data) {
        System.out.println("Push notification geldi... Data = " + data);
        Intent intent;
        // Only the "key" entry picks the destination; no other data entry is put on the intent
        // that is opened.
        if (data.size() > 0 && data.get("key") != null) {
            String type = data.get("key");
            System.out.println("Push notification type = " + type);
            intent = MyFirebaseMessagingService.directToActivity(MyFirebaseMessagingService.this, type);

        } else {
            intent = new Intent(this, MainActivity.class);
        }

        // some actions have no target screen
        if (intent == null) {
            intent = new Intent(this, MainActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every notification uses request code 0. PendingIntent matching ignores extras, so two
        // messages aimed at the same activity class resolve to the same PendingIntent; UPDATE_CURRENT
        // replaces its extras with the latest ones. ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The device's default notification sound.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The title is always "Dergilik"; the text is the message body, which may be null.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.header_logo)
                .setContentTitle("Dergilik")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id with no tag means each new notification replaces the one before instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Returns an intent for the named action, or null when the action has no target here, so
     * callers must handle null as sendNotification does. The context builds the intents and
     * reaches DergilikApplication through getApplicationContext, so it has to belong to this app.
     */
    public static Intent directToActivity(Context activity, String action) {

        String actionID = "";
        Intent intent = null;

        boolean neededLogin = false;
        // The dashboard held by the application supplies the category list for the "categories"
        // action.
        DergilikApplication dergilikApplication = ((DergilikApplication) activity.getApplicationContext());
        // The flag is set when no profile is present. When it is set, the account cases below route
        // through GirisYapActivity and name the target in the "activity" extra.
        if (SharedPrefUtils.getInstance().getUserProfile() == null) {
            neededLogin = true;
        }

        String newAction;

        // action may carry an id as "action|id"
        if (action.contains("|")) {
            // split takes a regular expression, so the pipe is escaped; "magazinedetail|42" gives
            // newAction "magazinedetail" and actionID "42", and any parts after a second pipe are
            // ignored.
            String[] actionId = action.split("\\|");
            actionID = actionId[1];

            newAction = actionId[0];
        } else {
            newAction = action;
        }

        // A match anywhere in the string, even after the pipe, makes this a web view. The text
        // after the first pipe, or the whole string when there is no pipe, becomes the url extra.
        if (action.contains("http") || action.contains(".com")) {
            newAction = "webview";
        }

        switch (newAction) {
            case "homepage":
                // Inside MainActivity no intent is made and null is returned; called from the
                // service, the context is never MainActivity, so an intent is made there.
                if (!(activity instanceof MainActivity)) {
                    intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("apprater", false);
                }
                break;
            case "recommendedlist":
                intent = new Intent(activity, TumunuGorActivity.class);
                // Tabs 0, 1 and 2 are put as int extras, while allmagazines puts the String
                // "allmagazines" under the same tabid key, so the extra's type differs by action.
                intent.putExtra("tabid", 0);
                break;
            case "bestsellers":
                intent = new Intent(activity, TumunuGorActivity.class);
                intent.putExtra("tabid", 1);
                break;
            case "freemagazines":
                intent = new Intent(activity, TumunuGorActivity.class);
                intent.putExtra("tabid", 2);
                break;
            case "allmagazines":
                intent = new Intent(activity, TumunuGorActivity.class);
                intent.putExtra("tabid", "allmagazines");
                break;
            case "categories":
                // Without an id the whole category list is sent; with one, as in "categories|3",
                // actionID is parsed as an index into the dashboard's list and the category at
                // index 3 is sent.
                if (actionID.equals("")) {
                    intent = new Intent(activity, KategorilerActivity.class);
                    intent.putExtra("categories", dergilikApplication.getDashboard().getCategories());
                } else {
                    intent = new Intent(activity, KategoriDetayActivity.class);
                    intent.putExtra("category", (Serializable) dergilikApplication.getDashboard().getCategories().
                            get(Integer.parseInt(actionID)));
                }
                break;
            case "magazinedetail":
                // An empty or non-numeric id is caught and leaves id at 0, so "magazinedetail"
                // alone opens DergiDetayActivity with magazine 0.
                int id = 0;
                try {
                    id = Integer.parseInt(actionID);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                intent = new Intent(activity, DergiDetayActivity.class);
                intent.putExtra("magazine", id);

                break;
            // These actions, like bookmarkpages, help and profile below, build no intent and
            // return null.
            case "magazinereading":
            case "downloadedmagazines":
                break;
            case "favoritemagazines":
                break;
            case "bookmarkpages":
                break;
            case "subscription":
                // The login screen gets the target's simple class name in the "activity" extra.
                if (neededLogin) {
                    intent = new Intent(activity, GirisYapActivity.class);
                    intent.putExtra("activity", "AbonelikActivity");
                } else {
                    intent = new Intent(activity, AbonelikActivity.class);
                }


                break;
            case "campaigns":
                intent = new Intent(activity, KampanyalarActivity.class);
                break;
            case "settings":
                if (neededLogin) {
                    intent = new Intent(activity, GirisYapActivity.class);
                    intent.putExtra("activity", "AyarlarActivity");
                } else {
                    intent = new Intent(activity, AyarlarActivity.class);
                }


                break;
            case "settings.autodownload":
                // Every settings.* action names AyarlarActivity in the login extra, even when the
                // logged-in target is AnketActivity or AbonelikEkleActivity.
                if (neededLogin) {
                    intent = new Intent(activity, GirisYapActivity.class);
                    intent.putExtra("activity", "AyarlarActivity");
                } else {
                    intent = new Intent(activity, AyarlarActivity.class);
                }
                break;
            case "settings.survey":
                if (neededLogin) {
                    intent = new Intent(activity, GirisYapActivity.class);
                    intent.putExtra("activity", "AyarlarActivity");
                } else {
                    intent = new Intent(activity, AnketActivity.class);
                }
                break;
            case "settings.subscriptions":
                if (neededLogin) {
                    intent = new Intent(activity, GirisYapActivity.class);
                    intent.putExtra("activity", "AyarlarActivity");
                } else {
                    intent = new Intent(activity, AbonelikEkleActivity.class);
                }
                break;
            case "settings.notifications":
                // When a profile exists this case builds no intent and null is returned.
                if (neededLogin) {
                    intent = new Intent(activity, GirisYapActivity.class);
                    intent.putExtra("activity", "AyarlarActivity");
                }
                break;
            case "help":
                break;
            case "help.demo":
                intent = new Intent(activity, NasilKullanirimActivity.class);
                break;
            case "help.faq":
                intent = new Intent(activity, SssActivity.class);
                break;
            case "help.contactus":
                intent = new Intent(activity, BizeUlasinActivity.class);
                break;
            case "help.aboutus":
                intent = new Intent(activity, HakkindaActivity.class);
                break;
            case "profile":
                break;
            case "search":
                intent = new Intent(activity, SearchActivity.class);
                break;
            case "webview":
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", action.contains("|") ? action.substring(action.indexOf("|") + 1) : action);
                break;
            default:
                // Any unrecognised name opens MainActivity, with apprater false as in the homepage
                // case.
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra("apprater", false);

                break;

        }


        return intent;
    }
}
