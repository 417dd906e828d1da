/*
 * Static storage helpers that report whether external storage is mounted and how many bytes are
 * free on internal and external storage.
 */
package com.meltemex.dergilik.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    public static boolean isExternalStorageAvailable() {
        return StorageFiles.isExternalStorageMounted();
    }

    public static long getInternalUsableSpace(Context context) {
        File statFs = new File(context.getFilesDir().getAbsoluteFile().toString());
        return statFs.getUsableSpace();
    }

    public static long getExternalAvailableBytes(Context context) {
        if (isExternalStorageAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Free bytes equal block size times available blocks, e.g. 4096 × 1000 = 4096000. When
            // storage is unmounted, 0 is returned.
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }
        return 0;
    }


}
