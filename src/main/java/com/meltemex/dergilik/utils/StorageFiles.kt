/*
 * Finds app-specific external storage directories and builds files inside them for downloads,
 * shared images and thumbnails. Share-image helpers all go through getShareImageDir, which takes
 * the first external files directory and creates its shareImage folder. They return null when that
 * lookup gives null. Download and thumbnail paths use getPrimaryExternalFilesDir, element 0 of the
 * same array. Folders are created with mkdirs on each lookup, and its result is not checked.
 */
package com.meltemex.dergilik.utils

import android.content.Context
import android.os.Environment
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import unnamed.ArrayUtils

object StorageFiles {
    @JvmStatic
    val isExternalStorageMounted: Boolean get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    @JvmStatic
    fun isShareStorageUnavailable(context: Context): Boolean = getShareImageDir(context) == null

    @JvmStatic
    fun getDownloadsDir(context: Context): File? {
        val primaryExternalFilesDir = getPrimaryExternalFilesDir(context)
        if (primaryExternalFilesDir != null) {
            return File(primaryExternalFilesDir, "Downloads").apply { mkdirs() }
        }
        return null
    }

    @JvmStatic
    fun getPrimaryExternalFilesDir(context: Context): File? = ContextCompat.getExternalFilesDirs(context, null)[0]

    @JvmStatic
    fun createShareImageFile(context: Context): File? {
        return getShareImageDir(context)?.let { File(it, "share_image_${System.currentTimeMillis()}.png") }
    }

    @JvmStatic
    fun getBitmapTempFile(context: Context, fileName: String?): File? {
        return getShareImageDir(context)?.let { File(it, fileName ?: "tempForBitmap.png") }
    }

    @JvmStatic
    fun createShareImageEntry(context: Context): Pair<String, File>? {
        return getShareImageDir(context)?.let {
            // The name comes from the current time in milliseconds, so two calls in the same
            // millisecond produce the same file name.
            val fileName = "share_image_${System.currentTimeMillis()}.png"
            Pair(fileName, File(it, fileName))
        }
    }

    @JvmStatic
    fun getShareImageDir(context: Context): File? {
        return ArrayUtils.firstOrNull(ContextCompat.getExternalFilesDirs(context, null))?.let { File(it, "shareImage").apply { mkdirs() } }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createThumbFile(context: Context): File? {
        val primaryExternalFilesDir = getPrimaryExternalFilesDir(context)
        if (primaryExternalFilesDir != null) {
            val file = File(primaryExternalFilesDir, "thumb")
            file.mkdirs()
            // createNewFile leaves an existing thumb.jpg untouched, so every call returns the same
            // path, and it may still hold earlier content.
            return File(file, "thumb.jpg").apply {
                createNewFile()
            }
        }
        return null
    }
}
