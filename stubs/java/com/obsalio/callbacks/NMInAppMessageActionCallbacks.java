package com.obsalio.callbacks;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Obsalio push SDK (not served by any registry): what the app is told when the
 * user taps a button or link of an in-app message.
 */
public interface NMInAppMessageActionCallbacks {

    /**
     * @param context    the activity showing the message
     * @param actionUrl  the deeplink or web url of the tapped button/link; null or empty when it has none
     * @param customData the message's custom key/value data; never null
     */
    void onInAppMessageAction(Context context, String actionUrl, Map<String, String> customData);
}
