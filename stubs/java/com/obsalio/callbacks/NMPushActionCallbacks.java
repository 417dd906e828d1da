package com.obsalio.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.obsalio.ObsalioCarouselObject;
import com.obsalio.ObsalioPushObject;

/**
 * Stand-in for the Obsalio push SDK (not served by any registry): what the app is told about push
 * messages. extras are the push's data; carouselIndex is the position of the chosen carousel item.
 */
public interface NMPushActionCallbacks {

    void onPushRegister(Context context, String publicKey, String deviceId);

    void onPushReceive(Context context, Bundle extras, ObsalioPushObject pushObject);

    void onPushOpen(Context context, Bundle extras, ObsalioPushObject pushObject);

    void onPushButtonClicked(Context context, Bundle extras, ObsalioPushObject pushObject);

    void onPushDismiss(Context context, Bundle extras, ObsalioPushObject pushObject);

    void onCarouselObjectSelected(Context context, Bundle extras, ObsalioPushObject pushObject,
                                  int carouselIndex, ObsalioCarouselObject carouselObject);
}
