/*
 * Shows an in-app message in a given context and reports whether one is visible.
 */
package com.obsalio;

import android.content.Context;
import android.support.annotation.NonNull;

interface InAppMessageProvider {
    void show(@NonNull Context context, @NonNull InAppMessage inAppMessage);

    boolean isShown();
}
