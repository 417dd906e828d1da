/*
 * Creates activity and broadcast PendingIntents from the caller's request code, intent and flags.
 */
package com.meltemex.dergilik.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

// Adds FLAG_IMMUTABLE to the given flags on API 23 and above, where the flag exists.
object PendingIntentUtils {
    private fun Int.addImmutableFlag(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // A bitwise or keeps every caller flag, e.g. FLAG_UPDATE_CURRENT stays set alongside
        // FLAG_IMMUTABLE.
        this.or(PendingIntent.FLAG_IMMUTABLE)
    } else this

    @JvmStatic
    fun getActivityPendingIntent(context: Context?, requestCode: Int, intent: Intent?, flags: Int): PendingIntent {
        // The intent parameter accepts null, but a null intent throws NullPointerException here.
        return PendingIntent.getActivity(context, requestCode, intent!!, flags.addImmutableFlag())
    }

    @JvmStatic
    fun getBroadcastPendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags.addImmutableFlag())
    }
}
