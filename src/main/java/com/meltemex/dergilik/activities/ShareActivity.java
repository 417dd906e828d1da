/*
 * Shows a cropped page image and lets the user share it with a link or, in offline mode, save it
 * to the gallery. onCreate reads the page details from the intent and scales the cropped bitmap
 * held by DergilikApplication for display. Once storage permission is granted, it writes a JPEG on
 * a worker thread before saveCropped builds a fixed-size thumbnail and starts the share flow.
 * Sharing asks the server for share info, builds a message from its text and the page number,
 * stores the image in MediaStore while bitmapUri is still unset, and hands both to ShareUtils.
 * onRequestPermissionsResult repeats the save and share steps when permission arrives later, and
 * onDestroy deletes the cropped image file unless it was saved here or auto save is on.
 */
package com.meltemex.dergilik.activities;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.databinding.ActivityShareBinding;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.network.ConnectionStateManager;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ImageFileUtils;
import com.meltemex.dergilik.utils.ShareUtils;
import com.meltemex.dergilik.utils.StorageFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;
import com.meltemex.dergilik.enums.OfflineState;

public class ShareActivity extends BaseActivity {
    private ActivityShareBinding binding;
    /**
     * MediaStore entry for the cropped image; once set, later shares reuse it instead of inserting
     * another row.
     */
    private Uri bitmapUri;

    String magazineName, webUrl, webPageTitle;
    int pageNumber, magazineId;
    /**
     * isOffline swaps sharing for saving; save records that the image was saved to the gallery, so
     * onDestroy keeps the file.
     */
    boolean isOffline, save;
    /**
     * Display copy of the cropped bitmap, scaled in onCreate and written to shareFile.
     */
    Bitmap bit;
    /**
     * JPEG written from bit, used as the source of the thumbnail.
     */
    File shareFile;
    ProgressDialog dialog;
    /**
     * Request code for the storage permission check; onRequestPermissionsResult resumes work only
     * for this code.
     */
    private final int WRITE_EXTERNAL = 54;

    /**
     * Centres the decoded image on a white canvas and writes the canvas as a JPEG at quality 99 to
     * a new thumb file, scaling with 315 or 630 to match the canvas height.
     */
    private File createThumb(File file) throws IOException {
        Bitmap scaledDownScreen;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap croppedBitmap = BitmapFactory.decodeFile(file.getPath(), options);

        // Images under 600 pixels wide get a 600x315 canvas, all others 1200x630; both have the
        // same ratio.
        int canvasWidth = croppedBitmap.getWidth() < 600 ? 600 : 1200;
        int canvasHeight = croppedBitmap.getWidth() < 600 ? 315 : 630;

        if (croppedBitmap.getWidth() < 600) {
            scaledDownScreen = ImageFileUtils.scaleBitmap(croppedBitmap, 315f, false, true);
        } else {
            scaledDownScreen = ImageFileUtils.scaleBitmap(croppedBitmap, 630f, false, true);
        }

        Bitmap canvasBitmap = Bitmap.createBitmap(canvasWidth,
                canvasHeight, Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        paint.setARGB(255, 255, 255, 255);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(11);
        paint.setTypeface(Typeface.DEFAULT);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(Color.WHITE);

        // Integer division happens before the float conversion: a 1200 wide canvas and a 401 wide
        // image give 600 - 200 = 400.
        float dx = canvasWidth / 2 - scaledDownScreen.getWidth() / 2;
        float dy = canvasHeight / 2 - scaledDownScreen.getHeight() / 2;
        canvas.drawBitmap(scaledDownScreen, dx, dy, null);


        File thumbFile = StorageFiles.createThumbFile(getContext());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(thumbFile);
        } catch (FileNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
        // An IOException from closing the stream passes up to saveCropped, which then stops
        // without sharing.
        out.close();
        return thumbFile;
    }

    /**
     * Builds and sends the share only when storage permission is granted; otherwise a toast asks
     * the user to grant it.
     */
    private void getShareInfo() {
        boolean granted = isReadExternalStoragePermissionGranted(WRITE_EXTERNAL);
        if (granted) {
            final String magazineType;
            // Ids under 10,000,000 count as magazines and all others as newspapers: 9,999,999
            // gives "magazine", 10,000,000 gives "newspaper", and the default id -1 from a missing
            // extra gives "magazine".
            if (magazineId < 10000000) {
                //magazine
                magazineType = "magazine";
            } else {
                //newspaper
                magazineType = "newspaper";
            }
            Call<GeneralServiceResponse> call = ServiceFactory.getMagazineService().getShareInfo(magazineType,
                    magazineId);

            call.enqueue(new Callback<GeneralServiceResponse>() {
                @Override
                public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                    // The response message is the share link base, and the page number is appended
                    // to it, so page 5 adds "/5".
                    if (response.isSuccessful() && response.body().isSuccess()) {

                        String shareMessage;
                        if (magazineId > 20000000) {
                            shareMessage = magazineName + " - " + getString(R.string.magazine_share_text) + "\n\n" + response.body().getMessage() + "/" + pageNumber;
                        } else {
                            shareMessage = magazineName + " - " + getString(R.string.magazine_share_text) + "\n\n" + response.body().getMessage() + "/" + pageNumber;
                        }

                        // The MediaStore write and the share run off the main thread, since they
                        // compress and write the full image.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap croppedImage = DergilikApplication.croppedBitmap;

                                // Only the first share that sets bitmapUri inserts an image row;
                                // later shares skip straight to sharing.
                                if (bitmapUri == null) {
                                    try{
                                        long unixTime =  System.currentTimeMillis();

                                        // The name and both date columns come from the current
                                        // time in milliseconds.
                                        String pictureName = "cropy_" + unixTime;
                                        ContentValues values = new ContentValues();
                                        values.put(MediaStore.Images.Media.TITLE, pictureName);
                                        values.put(MediaStore.Images.Media.DISPLAY_NAME, pictureName);
                                        values.put(MediaStore.Images.Media.DESCRIPTION, "");
                                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, unixTime);
                                        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, unixTime);
                                        // RELATIVE_PATH exists only from Android Q on; it places
                                        // the image under the Pictures directory.
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                                            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                                        }

                                        ContentResolver resolver = getContentResolver();
                                        bitmapUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                        OutputStream outputStream = resolver.openOutputStream(bitmapUri);
                                        try {
                                            ByteArrayOutputStream outputByteArray = new ByteArrayOutputStream();
                                            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputByteArray);
                                            byte[] bytes = outputByteArray.toByteArray();
                                            outputStream.write(bytes);
                                            outputStream.flush();
                                        } finally {
                                            // The stream is closed even if the write fails; an
                                            // IOException is then reported to Crashlytics and the
                                            // share below still runs.
                                            outputStream.close();
                                        }
                                    }catch (IOException exception){
                                        exception.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(exception);
                                    }
                                }

                                // Shares the full cropped bitmap, not the scaled copy or the
                                // thumbnail.
                                ShareUtils.shareImage(ShareActivity.this, croppedImage, shareMessage, new AnalyticsList(), magazineName);
                            }
                        }).start();

                    }

                }

                @Override
                public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                }
            });
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.set_permission), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Single entry point for sharing, called from both saveCropped and ivShare.
     */
    private void handleShareComponent() {
        getShareInfo();
    }

    /**
     * Runs on the main thread once shareFile is written: makes the thumbnail, closes the progress
     * dialog and starts sharing, or, if the thumbnail fails, closes the dialog and stops.
     */
    private void saveCropped() {
        DergilikLogger.logDebug(" ShareActivity - " + this.getLocalClassName() + " açıldı");
        File shareFileForThumb = shareFile;
        File thumbFile;
        try {
            thumbFile = createThumb(shareFileForThumb);
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog is dismissed only while the activity is not finishing and the dialog is
            // showing.
            if (!isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The thumbnail is decoded again only to read its width and height.
        Bitmap thumbBitmap = BitmapFactory.decodeFile(thumbFile.getPath(), options);
        int imageWidth = thumbBitmap.getWidth();
        int imageHeight = thumbBitmap.getHeight();
        String textToDisplay = "imageWidth: " + imageWidth + ", imageHeight: " + imageHeight;

        if (!isFinishing() && dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Sharing starts here on its own once the thumbnail exists, without a tap on the share
        // button.
        handleShareComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShareBinding.bind(findViewById(R.id.activityShareRootView));
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Paylaş", null);

        binding.rlCenter.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                rlCenter();
            }
        });

        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ivBack();
            }
        });

        binding.ivShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ivShare();
            }
        });
        // When the state is ONLINE but the connection check fails, setup stops here, before the
        // extras are read and the image is shown.
        ConnectionStateManager.getInstance(this).resumeUi();
        if (ConnectionStateManager.getConnectionState() == OfflineState.ONLINE &&
                !ConnectionStateManager.getInstance(this).checkInternet()) {
            return;
        }

        // The intent must carry extras, since getExtras is used directly; each missing key falls
        // back to its default, such as page 1 or id -1.
        webPageTitle = getIntent().getExtras().getString("webPageTitle", "");
        webUrl = getIntent().getExtras().getString("webUrl", "");
        magazineName = getIntent().getExtras().getString("magazineName", "");
        magazineId = getIntent().getExtras().getInt("magazineId", -1);
        isOffline = getIntent().getExtras().getBoolean("offlineMode", false);
        pageNumber = getIntent().getExtras().getInt("pageNumber", 1);

        if (isOffline) {
            binding.ivShare.setImageResource(R.drawable.paylas_kaydet);
        } else {
            binding.ivShare.setImageResource(R.drawable.ic_share);
        }

        try {
            // Any failure while scaling the shared cropped bitmap closes the screen.
            bit = ImageFileUtils.scaleBitmap(DergilikApplication.croppedBitmap, 2000f, true, true);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            this.finish();
            return;
        }
        binding.ivImage.setImageBitmap(bit);

        // Without permission setup stops here; a later grant for WRITE_EXTERNAL continues from the
        // save step in onRequestPermissionsResult.
        boolean granted = isReadExternalStoragePermissionGranted(WRITE_EXTERNAL);
        if (!granted) {
            return;
        }

        dialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.please_wait), true);
        // The JPEG is written on a worker thread, and saveCropped is posted back to the UI thread
        // because it dismisses the dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareFile = ImageFileUtils.saveJpeg("org", ShareActivity.this, bit, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveCropped();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving its activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The cropped file is deleted only when it was not saved from this screen and the autoSave
        // preference, true by default, is off.
        if (!save) {
            boolean autoSave = getSharedPreferences("Prefs", MODE_PRIVATE).getBoolean("autoSave", true);
            String autoSaveLog = "autoSave: " + autoSave;
            if (!autoSave) {
                ImageFileUtils.deleteFileAndScan(DergilikApplication.croppedBitmapPath, this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Here the JPEG is written on the main thread rather than on a worker as in
                // onCreate, and no progress dialog is shown.
                shareFile = ImageFileUtils.saveJpeg("org", this, bit, false);
                saveCropped();
            }
        }
    }

    @Override
    public boolean disableSetContentView() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    Context getContext() {
        return this;
    }

    /**
     * Hides the share grid and shows the share button again when the grid is visible; otherwise
     * does nothing.
     */
    void rlCenter() {
        if (binding.gvShare.getVisibility() == View.VISIBLE) {
            binding.gvShare.setVisibility(View.GONE);
            binding.ivShare.setVisibility(View.VISIBLE);
        }
    }

    public void ivBack() {
        finish();
    }

    /**
     * Offline, saves the cropped bitmap to its path and marks it saved so onDestroy keeps it, then
     * confirms in a modal; online, starts the share flow.
     */
    public void ivShare() {
        if (isOffline) {
            File savedFile = ImageFileUtils.saveJpeg(DergilikApplication.croppedBitmapPath, getContext(), DergilikApplication.croppedBitmap, true);
            savedFile.getPath();
            setSave(true);
            AppUtils.showModal(getContext(), getString(R.string.saved_to_your_gallery),
                    getString(R.string.info_upper), R.drawable.icon_modal_info);
        } else {
            handleShareComponent();
        }
    }

    public void setSave(boolean value) {
        this.save = value;
    }
}
