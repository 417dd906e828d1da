/*
 * Callback contract that hands a cropped Bitmap to its receiver.
 */
package com.meltemex.cropysdk;

import android.graphics.Bitmap;

public interface CropListener {
     void onCropped(Bitmap bitmap);
}
