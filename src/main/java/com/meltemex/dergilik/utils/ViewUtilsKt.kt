/*
 * Adds view helpers for visibility, large-screen checks, accessibility focus and spoken
 * announcements, plus a byte-size formatter.
 */
@file:JvmName("ViewUtilsKt")

package com.meltemex.dergilik.utils

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import kotlin.math.pow
import unnamed.MathUtils

fun formatFileSize(size: Long): String {
    // Each unit step covers 10 powers of two. For 1536 bytes, log2 is about 10.58, which gives 10
    // / 10 = 1, so the unit is K and the value is 1536 / 1024 = 1.5, printed as 2 KB. A size of 0
    // uses 1.0 so the log stays defined.
    val digitGroups = MathUtils.log2(if (size != 0L) size.toDouble() else 1.0).toInt() / 10
    val byteUnits = arrayOf("", "K", "M", "G", "T", "P", "E", "Z", "Y")
    return String.format("%.0f " + byteUnits[digitGroups] + "B", size / 2.0.pow(digitGroups * 10.0))
}

/**
 * function to have show method on a view
 */
fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * function to have hide method on a view
 */
fun View.hide() {
    this.visibility = View.GONE
}

/**
 * The masked size class is compared with >=, so XLARGE screens also count as large.
 */
val Resources.isLargeScreen get() = (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

fun View.hideFromAccessibility() {
    ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO)
}

/**
 * Moves accessibility focus to the view after a short delay and optionally announces the given text.
 */
@JvmOverloads
fun View?.postAnnouncement(speechText: String? = null) {
    this?.let {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one. Focus moves 300 ms later, before any announcement.
        Handler().postDelayed({
            it.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            if (speechText != null) {
                it.announceText(speechText)
            }
        }, 300)
    }
}

fun View?.announceText(speechText: String) {
    this?.announceForAccessibility(speechText)
}
