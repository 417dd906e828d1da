/*
 * Builds a content URI for a file through FileProvider. Only on Huawei devices below API 24 is an
 * IllegalArgumentException turned into a plain file URI.
 */
@file:JvmName("FileUriUtilsKt")

package com.meltemex.dergilik.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

@Suppress("TooGenericExceptionCaught")
fun Context.getFileUri(authority: String, file: File): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(this, authority, file)
    } else {
        // On Huawei devices before API 24, fall back to a file URI when FileProvider rejects the file
        if (Build.MANUFACTURER.equals("Huawei", ignoreCase = true)) {
            try {
                FileProvider.getUriForFile(this, authority, file)
            } catch (e: IllegalArgumentException) {
                // Uri.fromFile yields a file-scheme URI, a raw path rather than a content URI.
                Uri.fromFile(file)
            }
        } else {
            FileProvider.getUriForFile(this, authority, file)
        }
    }
}
