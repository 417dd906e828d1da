/*
 * Links the download list UI to download state. It looks up DownloadInfo entries in the
 * application-wide map, keyed by magazine id followed by the user's login number, and picks which
 * DownloadListener callback draws a row's status button. updateButtonState checks the delete flag
 * first, then the download queue, then the stored DownloadManager status. It shows
 * ready-to-download when there is no entry or no PDF file on disk. Button taps go through
 * setupClickListener, which shares one debounce timestamp across all buttons of the singleton
 * obtained from getInstance.
 */
package com.meltemex.dergilik.utils;

import android.app.DownloadManager;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.listeners.DownloadListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.NewspaperDetail;

import java.io.File;
import java.util.HashMap;

public class DownloadInfoHelper {

    private static  DownloadInfoHelper instance;
    private static  DergilikApplication application;
    /**
     * Starts at creation time, so taps within 1.7 s of the first getInstance call are also
     * ignored.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * Creates the singleton lazily and fills the static application field that every lookup below
     * reads.
     */
    public static DownloadInfoHelper getInstance() {
        if (instance == null) {
            instance = new DownloadInfoHelper();
        }
        if(application == null){
            application = DergilikApplication.getContext();
        }
        return instance;
    }

    /**
     * Returns null, and reports to Crashlytics, when there is no profile or login number.
     * Otherwise the key is the id joined to the login as text: id 45 and login "123" give "45123".
     */
    public DownloadInfo getDownloadInfo(int magazineId) {
        if(SharedPrefUtils.getInstance().getUserProfile() == null) {
            FirebaseCrashlytics.getInstance().log("getProfile null");
            FirebaseCrashlytics.getInstance().recordException(new Exception());
            return null;
        }

        if(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() == null) {
            FirebaseCrashlytics.getInstance().log("loginNumber null");
            FirebaseCrashlytics.getInstance().recordException(new Exception());
            return null;
        }

        return application.getDownloadInfoHashMap().get(magazineId + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
    }

    public HashMap<String, DownloadInfo> getDownloadInfoMap(){
        return application.getDownloadInfoHashMap();
    }

    public String getLocalUri(int magazineId) {
        DownloadInfo downloadInfo = getDownloadInfo(magazineId);
        if (downloadInfo != null) {
            return downloadInfo.getLocalUri();
        } else {
            return null;
        }
    }

    public void updateButtonState(NewspaperDetail newspaperDetail, boolean delete, Object holder, DownloadListener listener) {
        if (delete) {
            listener.deleteIcon(holder);
            return;
        }
        // A queued download shows the queue state even when a status entry exists.
        if(DownloadQueueManager.getInstance().isQueued(String.valueOf(newspaperDetail.getId()))) {
            listener.newspaperQueueUi(holder);
            return;
        }

        // A missing PDF forces ready-to-download even when a status entry is stored.
        boolean isFileEmpty = !AppUtils.getPdfFile(newspaperDetail.getId()).exists();

        DownloadInfo downloadInfo = getDownloadInfo(newspaperDetail.getId());
        if (downloadInfo != null && !isFileEmpty) {
            switch (downloadInfo.getStatus()) {
                case DownloadManager.STATUS_RUNNING:
                    listener.running(holder);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // A successful status shows as finished only when the last and current
                    // progress match; otherwise the row still draws as running.
                    if (downloadInfo.getLastProgress() == downloadInfo.getCurrentProgress()) {
                        listener.succesfull(holder, downloadInfo, newspaperDetail);
                    } else {
                        listener.running(holder);
                    }

                    break;
                case DownloadManager.STATUS_FAILED:
                    // A failed download is cancelled, reset to ready, and the list is asked to
                    // refresh. Statuses other than the five handled here draw nothing.
                    listener.cancelDownload(newspaperDetail.getId());
                    listener.readyToDownload(holder);
                    listener.notifyData();
                    break;
                case DownloadManager.STATUS_PENDING:
                    listener.pending(holder);
                    break;
                case DownloadManager.STATUS_PAUSED:
                    listener.paused(holder);
                    break;
            }
        } else {
            listener.readyToDownload(holder);
        }

    }

    /**
     * getDownloadInfo already returns null without a profile, so the extra profile check only
     * repeats that case.
     */
    public boolean isDownloadComplete(int magazineId) {
        DownloadInfo magazine = getDownloadInfo(magazineId);
        return magazine != null && magazine.getCurrentProgress() == magazine.getTotalProgress() && SharedPrefUtils.getInstance().getUserProfile() != null;
    }

    public boolean isNotEmpty(String s) {
        return s != null && !s.equals("");
    }

    /**
     * Handles only ACTION_UP, but returns true for every event, so the view never receives click
     * or long-click handling. A tap less than 1700 ms after the last accepted one is dropped:
     * after a tap at 10,000 ms, a tap at 11,000 ms is ignored and one at 11,800 ms is handled.
     */
    public void setupClickListener(NewspaperDetail newspaperDetail, boolean delete, ImageView ivStatus,
                                   Object holder, DownloadListener listener) {
        ivStatus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long now = System.currentTimeMillis();
                    if (now - lastClickTime < 1700) {
                        return true;
                    }
                    lastClickTime = now;
                    AppUtils.showProgress(v);

                    // Hides the progress indicator 100 ms later, on the looper of the thread
                    // delivering the touch.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.hideProgress(v);
                        }
                    },100);

                    DownloadInfo downloadInfo = getDownloadInfo(newspaperDetail.getId());
                    File file = AppUtils.getPdfFile(newspaperDetail.getId());

                    // An empty file counts as not downloaded, so it is deleted and
                    // updateButtonState shows ready-to-download.
                    if (file.exists() && file.length() == 0){
                        file.delete();
                    }

                    if (!delete) {
                        if (downloadInfo != null){
                            Log.e("downloadInfoHelper", "downloadInfoHelper " + downloadInfo.getStatusString());

                            // Status 0 and failed both start a download. If the listener created
                            // an entry, it is marked running at once, so a quick second tap
                            // cancels instead of starting again. Running cancels, and any other
                            // status does nothing.
                            switch (downloadInfo.getStatus()) {
                                case 0:
                                case DownloadManager.STATUS_FAILED:
                                    Log.e("downloadInfoHelper", "downloadInfoHelperStatusFailed " + downloadInfo.getStatusString());
                                    listener.startDownloadClick(newspaperDetail, holder);
                                    DownloadInfo downloadInfoLocal = getDownloadInfo(newspaperDetail.getId());
                                    if(downloadInfoLocal != null) {
                                        downloadInfoLocal.setStatus(DownloadManager.STATUS_RUNNING);
                                        application.getDownloadInfoHashMap().put(newspaperDetail.getId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), downloadInfoLocal);
                                    }
                                    break;

                                case DownloadManager.STATUS_RUNNING:
                                    Log.e("downloadInfoHelper", "downloadInfoHelperStatusRunning " + downloadInfo.getStatusString());
                                    listener.cancelDownloadClick(holder, newspaperDetail);
                                    break;
                            }
                        } else {
                            // Without an entry, the list is refreshed and a new download is built.
                            listener.notifyData();
                            listener.downloadStructure(newspaperDetail, ivStatus, holder);
                        }
                    } else {
                        // In delete mode, the file at the local URI is removed when one is
                        // recorded, and deleteClick runs either way.
                        if (downloadInfo != null) {
                            if (downloadInfo.getLocalUri() != null) {
                                File f = new File(downloadInfo.getLocalUri());
                                boolean deleted = f.delete();
                                System.out.println("delete status : " + deleted);
                            }
                        }
                    listener.deleteClick(newspaperDetail);
                    }

                }
                return true;
            }
        });
    }
}
