/*
 * Writes bitmaps to image files and hands them to the app's own share screen or to the Instagram
 * story intent. shareImage and shareBadgeImage show a dialog and get a name-and-file pair from
 * StorageFiles. They write the bitmap as PNG, turn the file into a content URI under the provider
 * authority, and start CustomShareActivity. Every dialog and screen action in those two methods
 * goes through runOnUiThread, so they can be called from a background thread. shareInstagramStory
 * first requires Instagram to be installed and share storage to be available. It then renders a
 * cached image into a story card layout sized from the screen height before sending the story
 * intent.
 */
package com.meltemex.dergilik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.CustomShareActivity;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.views.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Pair;

import unnamed.DergilikLogger;

public class ShareUtils {

    /**
     * The context must be an Activity because of the cast below; returns a new bitmap of the card
     * view at its measured size.
     */
    private static Bitmap createInstagramStoryBitmap(Context context, Bitmap bitmap) {
        // Inflated with the application context and no parent, so its size comes only from the
        // explicit measure below.
        View cardView = LayoutInflater.from(DergilikApplication.getContext()).inflate(R.layout.instagram_story, null);

        //----- Instagram image size
        DisplayMetrics instaStoryMaxBounds = new DisplayMetrics();

        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        display.getMetrics(instaStoryMaxBounds);
        int screenHeight = instaStoryMaxBounds.heightPixels;
        // The image width is scaled to 60% of the screen height and the height keeps the aspect
        // ratio; e.g. a 2000 px screen gives a target of 1200, and an 800x600 bitmap gets scale
        // 1.5 and becomes 1200x900.
        int targetSize = 6 * screenHeight / 10;
        double imageScale = ((double) targetSize / (double) bitmap.getWidth());

        //------- sized view
        int width = (int) (bitmap.getWidth() * imageScale);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int height = (int) (bitmap.getHeight() * imageScale);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // EXACTLY specs force the card to these pixel sizes, whatever sizes its layout file asks
        // for.
        cardView.measure(widthSpec, heightSpec);

        // A view must be laid out before it is drawn, so its children get positions inside the
        // measured bounds.
        cardView.layout(0, 0, cardView.getMeasuredWidth(), cardView.getMeasuredHeight());

        RoundedImageView imageView = cardView.findViewById(R.id.image);
        imageView.setImageBitmap(bitmap);

        Bitmap bmLayout = Bitmap.createBitmap(cardView.getMeasuredWidth(),
                cardView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmLayout);
        // Re-applies the same bounds after the image is set, then draws the whole view tree onto
        // the ARGB_8888 canvas.
        cardView.layout(cardView.getLeft(), cardView.getTop(), cardView.getRight(),
                cardView.getBottom());
        cardView.draw(c);

        return bmLayout;
    }

    public static void shareImage(final BaseActivity activity, Bitmap bitmap, final String text,
                                  final AnalyticsList analyticsList, final String sourcePage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showDialog();
            }
        });

        // The first element is passed to the share screen as a String and the second is the target
        // File; null means no file could be made, so only the dialog is dismissed.
        Pair shareEntry = StorageFiles.createShareImageEntry(activity);
        if (shareEntry == null) {
            activity.runOnUiThread(() -> activity.dismissDialog());
            return;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream((File) shareEntry.getSecond());
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            try {
                // A close failure is only printed; the share still goes ahead.
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(() -> {
                activity.dismissDialog();
                File file = (File) shareEntry.getSecond();
                // The content URI under this provider authority is what lets the receiving app
                // read the private file.
                Uri uri = FileUriUtilsKt.getFileUri(activity, "com.arneca.dergilik.main3x.provider", file);
                CustomShareActivity.newIntent(activity, text, uri, sourcePage, analyticsList, (String) shareEntry.getFirst());
            });
        } catch (Exception e) {
            DergilikLogger.logError(ShareUtils.class, "shareImage", e);
            activity.runOnUiThread(() -> {
                activity.dismissDialog();
                CustomShareActivity.newIntent(activity, text, null, sourcePage, analyticsList, (String) shareEntry.getFirst());
            });
        }
    }


    /**
     * Same flow as shareImage, but previousActivity is finished as well; on success it finishes
     * after the share screen is started, and on error before.
     */
    public static void shareBadgeImage(final BaseActivity activity, Bitmap bitmap, final String text,
                                       final AnalyticsList analyticsList, final String sourcePage, final BaseActivity previousActivity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showDialog();
            }
        });

        Pair shareEntry = StorageFiles.createShareImageEntry(activity);
        if (shareEntry == null) {
            activity.runOnUiThread(() -> activity.dismissDialog());
            return;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream((File) shareEntry.getSecond());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(() -> {
                File file = (File) shareEntry.getSecond();
                Uri uri = FileUriUtilsKt.getFileUri(activity, "com.arneca.dergilik.main3x.provider", file);
                activity.dismissDialog();
                CustomShareActivity.newIntent(activity, text, uri, sourcePage, analyticsList, (String) shareEntry.getFirst());
                previousActivity.finish();
            });
        } catch (Exception e) {
            DergilikLogger.logError(ShareUtils.class, "shareBadgeImage", e);
            activity.runOnUiThread(() -> {
                activity.dismissDialog();
                previousActivity.finish();
                CustomShareActivity.newIntent(activity, text, null, sourcePage, analyticsList, (String) shareEntry.getFirst());
            });
        }
    }


    /**
     * Returns true only when Instagram has a launch intent; otherwise it tries to open the Play
     * Store page, ignores any failure there, and returns false so the caller stops.
     */
    private static boolean openInstagramOrStore(Context context) {
        if (context.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null)
            return true;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }

        return false;
    }

    public static void shareInstagramStory(Activity activity, String articlePhotoUrl) {
        if (!openInstagramOrStore(activity)) return;

        if (StorageFiles.isShareStorageUnavailable(activity)) return;

        File bitmapTempFile = StorageFiles.getBitmapTempFile(activity, articlePhotoUrl);
        // With no cached file for the URL, nothing is shared and no message is shown.
        if (bitmapTempFile == null) return;

        Bitmap bitmap = BitmapFactory.decodeFile(bitmapTempFile.getAbsolutePath());
        bitmap = createInstagramStoryBitmap(activity, bitmap);
        File shareSourceFile = StorageFiles.createShareImageFile(activity);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(shareSourceFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Uri uri = FileUriUtilsKt.getFileUri(activity, "com.arneca.dergilik.main3x.provider", shareSourceFile);

            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
            // setFlags replaces all flags, leaving only the read grant.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("top_background_color", "#000000");
            intent.putExtra("bottom_background_color", "#000000");
            intent.setType("image/jpeg");
            intent.putExtra("interactive_asset_uri", uri);
            String source_application = "com.instagram.android";
            // An explicit grant to the Instagram package, on top of the intent flag, so it can
            // read the URI.
            activity.grantUriPermission(source_application, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no activity handles the story action, a toast is posted on the UI thread instead
            // of launching.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
            } else {
                activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.instagram_warning_text), Toast.LENGTH_SHORT).show());
            }
        } catch (Exception e) {
            // Errors are only logged; the user sees nothing.
            DergilikLogger.logError(ShareUtils.class, "shareInstagramStory", e);
        }
    }
}
