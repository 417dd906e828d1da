/*
 * Reports whether a context is null or an Activity that is finishing or destroyed.
 */
@file:JvmName("ContextUtilsKt")

package com.meltemex.dergilik.utils

import android.app.Activity
import android.app.Application
import android.content.Context

val Context?.isContextUnusable: Boolean get() = this == null || this !is Application && this is Activity && (isDestroyed || isFinishing)
