/*
 * Tracks PDF downloads of magazines, newspapers and single pages through the platform download
 * manager, and turns each finished file into an encrypted per-user copy. Screens call static entry
 * points such as startMagazineDownload, downloadPage, cancelDownload and deleteDownload. These
 * check login, network and storage permission, build an authorized request, enqueue it and
 * register the id with the download queue manager, or they put the request in the queue when five
 * downloads already run. A background thread, started from onCreate or onStartCommand, polls every
 * download row about every 250 ms in checkDownloadStatuses. Each poll rebuilds the application's
 * DownloadInfo map, keyed by the request description, posts events and hands successful files to
 * decryptAndCachePdf. State is shared through the application object, the static pendingId and
 * pendingTitle, and the downloadingIds list that keeps one id from being encrypted twice at once.
 */
package com.meltemex.dergilik.services;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.events.MagazineDownload;
import com.meltemex.dergilik.events.NewspaperDownload;
import com.meltemex.dergilik.models.AutoDownload;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.DownloadQueue;
import com.meltemex.dergilik.models.EventTransporterObject;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.utils.CryptoUtils;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.DownloadQueueManager;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


import unnamed.DergilikLogger;
import unnamed.DownloadEvent;
import unnamed.DownloadManagerCompat;
import unnamed.ErrorEvent;
import com.meltemex.dergilik.otto.BusStation;
import com.squareup.otto.Produce;

/**
 * Started service whose only work is the polling thread; it returns no binder and returns
 * START_STICKY from onStartCommand, so the system may restart it after killing it.
 */
public class DownloadCheckService extends Service {
    /**
     * Ids whose PDF is being turned into the encrypted copy right now. decryptAndCachePdf adds and
     * removes ids while holding a lock on this list, so a second thread for the same id returns at
     * once instead of writing the same file.
     */
    private List<String> downloadingIds = new ArrayList<>();
    /**
     * Created once per service instance in the constructor. A Java Thread can be started only
     * once, which is why startDownloadThread guards the start with the application-wide running
     * flag.
     */
    private Thread worker;
    /**
     * Id and title of the last request blocked by a missing storage permission. downloadPage and
     * startMagazineDownload write them, and downloadPendingMagazine or downloadPendingPage replay
     * them. Being static, they keep only the latest blocked request.
     */
    public static String pendingTitle;
    public static String pendingId;

    public DownloadCheckService() {
        worker = new Thread(new DownloadCheckRunner( this));
    }

    /**
     * onCreate and onStartCommand both call this method. Without the flag check, the second call
     * would start a thread that is already running and throw IllegalThreadStateException.
     */
    private void startDownloadThread() {
        if (!DergilikApplication.isDownloadServiceRunning) {
            DergilikApplication.isDownloadServiceRunning = true;

            DergilikLogger.logDebug("DownloadCheckService - START THREAD");

            worker.start();
        } else {
            DergilikLogger.logDebug("DownloadCheckService - THREAD ZATEN BASLAMIS");
        }
    }

    /**
     * Deletes the local PDF first, then looks up the tracked DownloadInfo. If a row with that
     * download id still exists in the download manager, the download is cancelled, the id is
     * dropped from every queue list, and processQueue runs after that removal.
     */
    public static void cancelDownload(String id) {
        File file = AppUtils.getPdfFile(id);
        if (file.exists()) {
            file.delete();
        }
        DergilikApplication context = DergilikApplication.getContext();
        // When no DownloadInfo is found, the query keeps no id filter, so the cancel branch below
        // tests downloadInfo as well as the cursor.
        DownloadManagerCompat.DownloadQuery q = new DownloadManagerCompat.DownloadQuery();

        DownloadInfo downloadInfo = null;

        try {
            // Integer.parseInt throws for non-numeric ids. The catch then falls back to the
            // application map, using the id + login number key under which checkDownloadStatuses
            // stores entries.
            downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(Integer.parseInt(id));
        } catch (Exception exc) {
            DergilikLogger.logDebug("cancel download id INTEGER DEGIL -> " +id);
            downloadInfo = context.getDownloadInfoHashMap().get( id +  SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
        }

        if(downloadInfo != null) {
            q.setFilterById(downloadInfo.getDownloadId());
            DergilikLogger.logDebug("CANCEL DOWNLOAD -> " + downloadInfo.toString());
            // The map entry is removed even if the cursor below finds no row; the next poll
            // recreates it only when the download manager still lists that download.
            context.getDownloadInfoHashMap().remove( id +  SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
        }

        Cursor c = context.getDownloadManager().query(q);
        if (c.moveToFirst() && downloadInfo != null) {
            context.getDownloadManager().cancel(downloadInfo.getDownloadId());
            DownloadQueueManager.getInstance().removeFromAllLists(String.valueOf(id));
            DownloadQueueManager.getInstance().processQueue();
        }
        c.close();
    }

    /**
     * Linear scan of the application's in-memory offline list under the shared application lock.
     * The id text is compared with the integer magazine id turned into a string, so "42" matches
     * id 42 but "042" does not.
     */
    public static boolean isMagazineDownloaded(String id, DergilikApplication context) {
        synchronized (DergilikApplication.getLock()) {
            for (OfflineMagazine dergi : context.getDownloadMagazins()) {
                if (id.equals("" + dergi.getMagazineId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as isMagazineDownloaded, but on any given list and by int comparison. A null list
     * yields false, and an exception from one element is recorded and the scan moves on to the
     * next.
     */
    public static boolean containsMagazineId(List<OfflineMagazine> getDownloadMagazins, int magazineId) {
        synchronized (DergilikApplication.getLock()) {
            if (getDownloadMagazins != null) {
                for (OfflineMagazine offlineMagazine :
                        getDownloadMagazins) {
                    try {
                        if (offlineMagazine.getMagazineId() == magazineId) {
                            return true;
                        }
                    } catch (Exception exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception);
                        exception.printStackTrace();
                    }
                }
            }
            return false;
        }
    }

    /**
     * Replays the last blocked request as an encrypted download with the default URL and no
     * category data; pendingId stays null until some request has been blocked.
     */
    public static void downloadPendingMagazine(Context context) {
        startDownload(context, pendingId, pendingTitle, true, null, null);
    }

    public static void downloadPendingPage(Context context) {
        downloadPage(context, pendingId, pendingTitle);
    }

    /**
     * Finds the DownloadInfo the same way cancelDownload does and returns early if there is none.
     * When the download manager still has the row, it removes the row, drops the id from all queue
     * lists, deletes the file named by the stored local URI and forgets the map entry. Afterwards
     * the id is also taken out of the offline magazine list kept in shared preferences.
     */
    public static void deleteDownload(String id, Context context) {
        DergilikApplication application = (DergilikApplication) context.getApplicationContext();
        DownloadManagerCompat.DownloadQuery q = new DownloadManagerCompat.DownloadQuery();

        DownloadInfo downloadInfo = null;

        try {
            downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(Integer.parseInt(id));
        } catch (Exception exc) {
            DergilikLogger.logDebug("delete download id INTEGER DEGIL -> " +id);
            downloadInfo = application.getDownloadInfoHashMap().get( id +  SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
        }

        if (downloadInfo != null) {
            q.setFilterById(downloadInfo.getDownloadId());
        } else {
            return;
        }

        Cursor c = application.getDownloadManager().query(q);

        if (c.moveToFirst()) {
            String path = downloadInfo.getLocalUri() == null ? "" : downloadInfo.getLocalUri();
            path = path.replace("file://", "");
            application.getDownloadManager().remove(downloadInfo.getDownloadId());
            DownloadQueueManager.getInstance().removeFromAllLists(String.valueOf(id));
            Uri theDoc = Uri.parse(path);
            File f = new File(theDoc.getEncodedPath());
            f.delete();
            DergilikLogger.logDebug("DELETE DOWNLOAD -> " + downloadInfo.toString());
            application.getDownloadInfoHashMap().remove( id +  SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
        }
        c.close();

        // Any failure here, such as a non-numeric id in Integer.parseInt, is recorded and
        // otherwise ignored; the download manager cleanup above has already run by then.
        try {
            List<OfflineMagazine> offlineMagazineList = SharedPrefUtils.getInstance().getOfflineMagazines();
            if (!offlineMagazineList.isEmpty()) {
                if (containsMagazineId(offlineMagazineList, Integer.parseInt(id))) {
                    for (int i = 0; i < offlineMagazineList.size(); i++) {
                        if ( offlineMagazineList.get(i).getMagazineId() == Integer.parseInt(id)) {
                            offlineMagazineList.remove(i);
                        }
                    }
                    SharedPrefUtils.getInstance().setOfflineMagazines(offlineMagazineList);
                }
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Deletes the PDF for a numeric id and runs the full deleteDownload cleanup only if that
     * delete succeeds. The map entry for id + login number is removed in every case, even when no
     * file existed.
     */
    public static void deleteDownloadById(int id, Context context) {

        File f = AppUtils.getPdfFile(id);
        if (f.exists()) {
            boolean dele = f.delete();
            if (dele) {
                DownloadCheckService.deleteDownload(id + "", context);
                DergilikLogger.logDebug(DownloadCheckService.class, "ID: " + id + " - Silindi");
            } else {
                DergilikLogger.logDebug(DownloadCheckService.class, "ID: " + id + " - Silinemedi");
            }
        }
        DergilikApplication.getContext().getDownloadInfoHashMap().remove( id +  SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
    }

    /**
     * Returns the position of the first offline magazine whose id matches, or -1; the monitor uses
     * it to remove the entry by index.
     */
    public static int indexOfMagazine(String id, DergilikApplication context) {
        synchronized (DergilikApplication.getLock()) {
            for (int i = 0; i < context.getDownloadMagazins().size(); i++) {
                if (id.equals("" + context.getDownloadMagazins().get(i).getMagazineId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first matching offline magazine, or null, using the same string comparison as
     * isMagazineDownloaded.
     */
    public static OfflineMagazine findMagazine(String id, DergilikApplication application) {
        synchronized (DergilikApplication.getLock()) {
            for (OfflineMagazine dergi : application.getDownloadMagazins()) {
                if (id.equals("" + dergi.getMagazineId())) {
                    return dergi;
                }
            }
        }

        return null;
    }

    /**
     * Returns true when writing to storage is allowed. On API 23 and later without the grant, it
     * starts the system permission request with the given request code and returns false at once.
     * The callers in this class then store the request as pending.
     */
    public static boolean checkStoragePermission(Activity activity, int requestCodeUnique) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCodeUnique);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * A sleep interrupted by worker.interrupt in onDestroy ends the loop through the break.
     * Catching InterruptedException clears the interrupt flag that the while test reads, so the
     * break is what stops the thread.
     */
    private void runMonitorLoop() {

        // The loop runs until the worker is interrupted. Throwable is caught so one failing poll
        // does not end the thread.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                checkDownloadStatuses();

                // Posted on the main-thread Otto bus only after a poll that did not throw; a
                // failing poll skips this post.
                BusStation.getMainThreadBus().post("deneme");
            } catch (Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                FirebaseCrashlytics.getInstance().recordException(e);

                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Builds the arguments for decryptAndCachePdf from the download's path and the current user. A
     * null key marks the file as not encrypted, so the decrypt step is skipped and only the copy
     * and encrypt steps run.
     */
    private void encryptDownloadedPage(String id, String key) {
        String fileDir = AppUtils.getPdfPath(id);

        Profile profile = SharedPrefUtils.getInstance().getUserProfile();
        boolean isEncrypted = key != null;

        decryptAndCachePdf(fileDir, key, profile.getLoginNumber(), id, isEncrypted);
    }

    private static void log(String s) {
        DergilikLogger.logError(s);
    }

    /**
     * Sends the analytics payload stored for this magazine id, then removes it, so a later retry
     * does not send it again. Ids above 10000000 get the "Gazete" label (10000001 does, 42 gets
     * "Dergi"). A non-numeric id throws in parseInt and is skipped silently.
     */
    private static void sendDownloadEvent(DergilikApplication application, String id) {
        try {
            int magazineId = Integer.parseInt(id);
            AnalyticsList downloadEvent = application.getDownloadEventHashMap().get(magazineId);
            if (downloadEvent != null) {
                application.sendEvent(
                        "Functions",
                        "Download",
                        magazineId >10000000 ? "Gazete" : "Dergi",
                        downloadEvent);
                application.getDownloadEventHashMap().remove(magazineId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the user-event payload from the title and, when given, the category ids, English and
     * Turkish category names and tags. Any failure is caught and logged, so it never reaches the
     * download start that calls this method.
     */
    private static void sendMagazineDownloadEvent(String title, EventTransporterObject eventTransporterObject) {
        try {
            MagazineDownload magazineDownload = new MagazineDownload();
            magazineDownload.setMagazineName(title);
            if (eventTransporterObject != null) {
                magazineDownload.setCategoryIdList(eventTransporterObject.getCategoryIdList());
                magazineDownload.setCategoryNameListEN(eventTransporterObject.getCategoryNameListEN());
                magazineDownload.setCategoryNameListTR(eventTransporterObject.getCategoryNameListTR());
                magazineDownload.setTagNameList(eventTransporterObject.getTagDetailList());
            }
            ObsalioUserSync.sendObsalioEvent(magazineDownload);
        } catch (Exception exception) {
            DergilikLogger.logError(DownloadCheckService.class, "Obsalio magazine download event", exception);
        }
    }

    /**
     * Newspaper counterpart that sends only the title; failures are logged the same way.
     */
    private static void sendNewspaperDownloadEvent(String title) {
        try {
            NewspaperDownload newspaperDownload = new NewspaperDownload();
            newspaperDownload.setTitle(title);
            ObsalioUserSync.sendObsalioEvent(newspaperDownload);
        } catch (Exception exception) {
            DergilikLogger.logError(DownloadCheckService.class, "Obsalio newspaper download event", exception);
        }
    }

    /**
     * When isEncrypted is set, the file at fileDir is first run through CryptoUtils.decryptPdf
     * with the given key. A working file named login number + id + ".pdf" in internal storage is
     * then passed to encryptPdf with a null key and deleted. For example, login "L" and id "42"
     * give "L42.pdf".
     */
    private void decryptAndCachePdf(String fileDir, String decryptedKey, String loginNumber, String id, boolean isEncrypted) {

        // The check and the add happen under one lock, so two threads for the same id cannot both
        // pass; the second caller logs and returns without touching any file.
        synchronized (downloadingIds) {
            if ( downloadingIds.contains( id)) {
                log("ZATEN ŞİFRELENDİ!!!" + id);
                return;
            } else {
                log("ŞİFRELENME LİSTESİNE EKLENİYOR" + id);
                downloadingIds.add( id);
            }
        }
        File encryptedFile = new File(fileDir);
        try {
            if (isEncrypted) {
                CryptoUtils.decryptPdf(decryptedKey, encryptedFile, loginNumber, id, false);
            }

            // An existing working file is kept as it is; only a missing one is copied from the
            // downloaded file.
            File file = new File(DergilikApplication.getContext().getFilesDir(), loginNumber + id + ".pdf");

            if(!file.exists()) {
                CryptoUtils.copyFileTracked(encryptedFile, file, id);
            }

            CryptoUtils.encryptPdf(null, file, loginNumber, id);
            file.delete();
            log("AES done! fileDir: ");
            log("fileDir: " + fileDir + "filse Size = " + encryptedFile.length());

        } catch (Exception e) {
            // Errors are recorded and logged with the file size, and control falls through so the
            // id is still released below. Without that release, every later attempt for this id
            // would stop at the duplicate check.
            FirebaseCrashlytics.getInstance().recordException(e);

            log("AES error! fileDir: " + fileDir + "fileSize = " + encryptedFile.length() + ", Error: " + e.getMessage());
            log("AES Error: " + e.getMessage());
            String message = "AES error! fileDir: " + fileDir + ", Error: " + e.getMessage();
            String subject = "AES Error: " + e.getMessage();
        }

        log("ŞİFRELENME LiİSTESİNDEN SİLİNİYOR" + id);
        synchronized (downloadingIds) {
            downloadingIds.remove( id);
        }
    }

    /**
     * Shortcut for the case where the tracking id and the id used in the default URL are the same
     * and the item is not a newspaper.
     */
    public static boolean startDownload(Context context, final String id, final String title, boolean isEncrypted, String url, EventTransporterObject eventTransporterObject) {
        return startMagazineDownload(context, id, id, title, isEncrypted, false, url, eventTransporterObject);
    }

    /**
     * Enqueues one page PDF from the magazine server, without the concurrency limit, network
     * checks or queue manager used for whole issues. The context is cast to Activity for the
     * permission check, so a non-Activity context throws ClassCastException. Without permission,
     * the id and title become pending.
     */
    public static void downloadPage(Context context, String id, String title) {
        boolean canDownload = checkStoragePermission( (Activity) context, 124);
        if (canDownload) {
            DergilikApplication application = (DergilikApplication) context.getApplicationContext();

            String link = application.getMagazineBaseUrl() + "/api/user/page/download/" + id;
            try {
                Profile profile = SharedPrefUtils.getInstance().getUserProfile();
                if ( profile == null) {
                    Toast.makeText(context, context.getString( R.string.login_to_download), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Marks the id as a page, so on success the monitor runs decryptAndCachePdf for it
                // without a key; the contains check keeps the list free of duplicates.
                if (!application.getDownloadPages().contains(id)) {
                    application.getDownloadPages().add(id);
                }

                Uri uri = Uri.parse(link);

                DownloadManagerCompat.DownloadRequest request = new DownloadManagerCompat.DownloadRequest( uri);
                request.addRequestHeader("Authorization", application.getAuthKey());
                // Files land in Downloads/<login>/new/<id>.pdf under the app's external files
                // directory. The description, id + login number, is the key the monitor later
                // reads back to recover the id and to match the owner.
                request.setDestinationInExternalFilesDir(context, "Downloads/" + profile.getLoginNumber() + "/new", id + ".pdf");
                request.setTitle(title);
                request.setDescription(id +  profile.getLoginNumber());

                long currentDownId = application.getDownloadManager().enqueue(request);
                application.setCurrentDownloadId(currentDownId);
            } catch (Exception err) {
                FirebaseCrashlytics.getInstance().recordException(err);

                err.printStackTrace();
            }
        } else {
            DergilikLogger.logDebug(" DownloadCheckService - Kullanici indirme izni vermediginden dolayi sayfa indirilemiyor. ");
            pendingId = id;
            pendingTitle = title;
        }
    }

    /**
     * Starting an already running service only calls onStartCommand again, where
     * startDownloadThread ignores the second start; any exception from startService is swallowed.
     */
    public static void startDownloadService(Context context) {
        try {
            DergilikLogger.logDebug("DownloadCheckService - Service baslatiliyor");
            context.startService(new Intent(context, DownloadCheckService.class));
        } catch (Exception exc) {
        }
    }

    /**
     * @return true if download starts
     */
    public static boolean startMagazineDownload(Context context,
                                                final String id,
                                                final String magazineId,
                                                final String title,
                                                boolean isEncrypted,
                                                boolean isNewspaper,
                                                String downloadPdfUrl,
                                                EventTransporterObject eventTransporterObject) {
        // id keys tracking, the queue and the file name, while magazineId goes into the default
        // URL. The id is recorded in getDownloadMagazine before any check, and the monitor runs
        // the encrypt step on a successful row only for ids in that list.
        DergilikApplication application = (DergilikApplication) context.getApplicationContext();

        if (!application.getDownloadMagazine().contains(id)) {
            application.getDownloadMagazine().add(id);
        }

        Profile profile = SharedPrefUtils.getInstance().getUserProfile();

        // Counts running downloads from the map the monitor rebuilds. Entries with any other
        // status, including pending, do not take one of the five slots.
        List<DownloadInfo> actives = new ArrayList<>();
        HashMap<String, DownloadInfo> downloadInfoHashMap =  application.getDownloadInfoHashMap();
        for (Object key: downloadInfoHashMap.keySet()) {
            DownloadInfo downloadInfo = downloadInfoHashMap.get(key);

            if (downloadInfo == null) {
                continue;
            }

            int status = downloadInfo.getStatus();
            if ( status == DownloadManager.STATUS_RUNNING) {
                actives.add( downloadInfo);
            }
        }

        // At most 5 downloads with STATUS_RUNNING run at once. Counting uses the map rebuilt by the
        // monitor loop, so it can lag by one poll. From the sixth on, the request goes to the
        // queue instead.
        if ( actives.size() < 5) {
            // With no logged-in profile, nothing is enqueued or queued and false is returned.
            if (profile == null) {
                return false;
            }

            // For the "UNKNOWN" network type, a warning is shown and the start goes on only if
            // isNetworkCheckPassed approves. On any other type, an encrypted download over a link
            // other than Wi-Fi needs mobile data enabled in the profile; unencrypted downloads
            // pass.
            String networkType = AppUtils.getNetworkType(context);
            if(networkType.equals("UNKNOWN")) {
                DergilikLogger.logDebug("DownloadCheckService - " + context.getString(R.string.check_connection));
                AppUtils.showModal(context, context.getString(R.string.check_connection),"", R.drawable.icon_modal_warning);
                if (!AppUtils.isNetworkCheckPassed(context)) return false;
            }
            else if ((profile.getIsMobileEnabled() || networkType.equals("WIFI")) || !isEncrypted) {
            } else {
                DergilikLogger.logDebug("DownloadCheckService - " + context.getString( R.string.mobil_data_newspaper));

                // Ids above 10000000 are treated as newspapers here, as elsewhere in this class,
                // and get the newspaper warning text.
                if (Integer.valueOf(id) > 10000000)
                    AppUtils.showModal(context, context.getString( R.string.mobil_data_newspaper), context.getString( R.string.warning_upper),R.drawable.icon_modal_warning);
                else
                    AppUtils.showModal(context, context.getString( R.string.mobil_data), context.getString( R.string.warning_upper),R.drawable.icon_modal_warning);
                return false;
            }

            boolean canDownload = checkStoragePermission((Activity) context, 124);
            if (canDownload) {
                // An explicit downloadPdfUrl wins. Otherwise newspapers use the newspaper server
                // path and magazines the magazine server path, both built from magazineId. The
                // user event is sent here, before the duplicate checks below.
                String link;
                if (isNewspaper) {
                    if (downloadPdfUrl == null) {
                        link = application.getNewspaperBaseUrl() + "/api/downloadNewspaper/" + magazineId;
                    } else {
                        link = downloadPdfUrl;
                    }
                    sendNewspaperDownloadEvent(title);
                }
                else {
                    if (downloadPdfUrl == null) {
                        link = application.getMagazineBaseUrl() + "/api/magazine/" + magazineId + "/download";
                    } else {
                        link = downloadPdfUrl;
                    }
                    sendMagazineDownloadEvent(title, eventTransporterObject);
                }

                try {
                    // An id already in the queue manager's downloading list is not started a
                    // second time.
                    if (DownloadQueueManager.getInstance().isDownloading(id)) {
                        log("dergi inenler listesinde zaten.. inmeyecek.ID:" + id);
                        return false;
                    }

                    // Exceptions in this block, such as a non-numeric id in parseInt, are only
                    // logged, and the start goes on.
                    DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(Integer.parseInt(id));
                    if (downloadInfo != null) {
                        log("downloadInfo = " + downloadInfo.toString());
                        if (downloadInfo.getStatus() == DownloadManager.STATUS_RUNNING) {
                            // A running download with bytes received but an unknown (negative)
                            // total is treated as broken. It is cancelled and restarted with the
                            // already built link, so the retry keeps the same URL.
                            if (downloadInfo.getCurrentProgress() > 0 && downloadInfo.getTotalProgress() < 0) {
                                log("indirmeye çalışılan dergide hata var tekrar indirilecek.");
                                cancelDownload(id);
                                return startMagazineDownload(context, id, magazineId, title, isEncrypted, isNewspaper, link, eventTransporterObject);
                            }
                            log("indirmeye çalışılan dergi şu an zaten indiriyor.");
                            return false;
                        } else {
                            log("dergi indirme durumunda değil");
                        }
                    } else {
                        log("downloadInfo = null");
                    }
                } catch (Exception exc) {
                    log("İNDİRME YAPARKEN HATA" + exc.getMessage());
                }

                // Any leftover download for this id is cancelled, and its PDF file is deleted,
                // just before the new request is enqueued.
                cancelDownload(id);

                // Builds the same request shape as downloadPage, and the enqueue id becomes the
                // application's current download id. A failure here returns false before the id is
                // registered as downloading.
                try {
                    Uri uri = Uri.parse(link);

                    DownloadManagerCompat.DownloadRequest request = new DownloadManagerCompat.DownloadRequest( uri);
                    request.addRequestHeader("Authorization", application.getAuthKey());
                    request.setDestinationInExternalFilesDir(context, "Downloads/" + profile.getLoginNumber() + "/new", id + ".pdf");
                    request.setTitle(title);
                    request.setDescription(id + profile.getLoginNumber());

                    long currentDownId = application.getDownloadManager().enqueue(request);
                    application.setCurrentDownloadId(currentDownId);
                } catch (Exception err) {
                    FirebaseCrashlytics.getInstance().recordException(err);
                    DergilikLogger.logDebug(err.getMessage());
                    err.printStackTrace();
                    return false;
                }


                log("indirme başlıyor; id = " + id + " - title = " + title);
                // Registered only after a successful enqueue; from now on the isDownloading check
                // above blocks a second start of this id.
                DownloadQueueManager.getInstance().addToDownloading(id, link, title, context, magazineId, isEncrypted, isNewspaper);

                log("inenler = " + DownloadQueueManager.getInstance().getDownloadingList().size() + " - kuyruk = " + DownloadQueueManager.getInstance().getQueue().size());

                // Sends the stored analytics payload, if any, once the download has really
                // started.
                sendDownloadEvent(application, id);

                return true;
            } else {
                DergilikLogger.logDebug(" DownloadCheckService - Kullanici indirme izni vermediginden dolayi dergi indirilemiyor. ");

                // The pending fields let downloadPendingMagazine retry once permission arrives.
                // Two dialogs are chained: the error dialog runs onRunnable, whose dialog action
                // opens the app's settings page.
                pendingId = id;
                pendingTitle = title;

                Runnable onRunnable = () -> AppUtils.showModalDialog(context, context.getString( R.string.set_permission), context.getString( R.string.warning), R.drawable.icon_modal_warning, () -> {
                    openAppSettings(context);
                });

                AppUtils.showErrorDialog(context, context.getString( R.string.set_permission2),context.getString( R.string.warning), R.drawable.icon_modal_warning, onRunnable);

                return false;
            }
        } else {
            // Over the limit, the request becomes a queue item carrying the raw downloadPdfUrl,
            // which may be null, because no link is built on this path. When
            // getAutoDownloads(false) returns any items and this id is not yet queued,
            // replaceAutoWithManual receives the item; otherwise addToQueue appends it. False is
            // returned because nothing started yet.
            DownloadQueue queueItem = DownloadQueueManager.getInstance().createDownloadQueue(
                    id,
                    downloadPdfUrl,
                    title,
                    context,
                    magazineId,
                    isEncrypted,
                    isNewspaper);

            List<DownloadQueue> autoList = DownloadQueueManager.getInstance().getAutoDownloads(false);

            if ( autoList.size() > 0 ) {
                if (!DownloadQueueManager.getInstance().isQueued(id)) {
                    log("auto yerine manuel geliyor; id = " + id + " - title = " + title);
                    DownloadQueueManager.getInstance().replaceAutoWithManual(queueItem);
                } else {
                    log("Kuyruga eklenecek; id = " + id + " - title = " + title);
                    DownloadQueueManager.getInstance().addToQueue(queueItem);
                }
            } else {
                log("Kuyruga eklenecek; id = " + id + " - title = " + title);
                DownloadQueueManager.getInstance().addToQueue(queueItem);
            }
        }
        return false;
    }

    /**
     * Opens the system details page for this app. NEW_TASK lets a non-Activity context start it,
     * and NO_HISTORY with EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
     * the recents list. A null context is recorded to Crashlytics and nothing opens.
     */
    public static void openAppSettings(Context context) {
        if(context == null)
        {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return;
        }

        Intent goToSettings = new Intent();

        goToSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        goToSettings.addCategory(Intent.CATEGORY_DEFAULT);

        goToSettings.setData(Uri.parse("package:" + context.getPackageName()));
        goToSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        goToSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        goToSettings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        context.startActivity(goToSettings);
    }

    /**
     * One poll over every row the download manager query returns. Only rows whose description
     * contains the current login number are handled, and while logged out all rows are skipped.
     * Each handled row gets a fresh DownloadInfo stored under its description. Successful rows go
     * through completion, and rows in any state other than pending, running or success may be
     * cancelled.
     */
    public void checkDownloadStatuses() {
        DergilikApplication.getContext().getDownloadManager().setRunning( true);

        Cursor cursor = null;
        DownloadManagerCompat.DownloadQuery q = new DownloadManagerCompat.DownloadQuery();
        cursor = DergilikApplication.getContext().getDownloadManager().query(q);

        try {
            DergilikApplication application = (DergilikApplication) getApplicationContext();

            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID);
                int statusColumnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                int totalSizeColumnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int sizeColumnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int descColumnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION);
                int uriColumnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI);
                int uriLocalIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                // Unlike the other lookups, getColumnIndex returns -1 instead of throwing when the
                // title column is absent.
                int titleColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);

                long size = cursor.getLong(totalSizeColumnIndex);

                String description = cursor.getString(descColumnIndex);
                final long currentSize = cursor.getLong(sizeColumnIndex);
                long downloadId = cursor.getLong(columnIndex);
                int status = cursor.getInt(statusColumnIndex);
                String localUri = cursor.getString(uriLocalIndex);
                String downloadUri = cursor.getString(uriColumnIndex);
                String magTtile = cursor.getString(titleColumnIndex);

                if (SharedPrefUtils.getInstance().getUserProfile() != null) {
                    if (description.contains(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber())) {
                        String id;

                        // The id is the text before the first "+" if there is one; otherwise it is
                        // the description without its last 10 characters. For example, "12+x"
                        // gives "12", and "42" followed by 10 characters gives "42".
                        if (description.contains("+")) {
                            id = description.substring(0, description.indexOf("+"));
                        } else {
                            id = description.substring(0, description.length() - 10);
                        }

                        // The completed flag is carried over from the previous entry, because each
                        // poll replaces the map entry with a new object.
                        boolean complated = false;
                        if (application.getDownloadInfoHashMap().containsKey( description )) {
                            complated = application.getDownloadInfoHashMap().get(description).isCompleted();
                        }

                        DownloadInfo downloadInfo = new DownloadInfo();
                        // lastProgress takes the previous current progress through
                        // DownloadInfoHelper; any failure, such as a non-numeric id or no stored
                        // info, sets it to 0.
                        try {
                            downloadInfo.setLastProgress(DownloadInfoHelper.getInstance().getDownloadInfo(Integer.parseInt(id)).getCurrentProgress());
                        } catch (Exception exc) {
                            downloadInfo.setLastProgress(0L);
                        }

                        downloadInfo.setCurrentProgress(currentSize);
                        downloadInfo.setTotalProgress(size);
                        downloadInfo.setDescription(description);
                        downloadInfo.setStatus(status);
                        downloadInfo.setDownloadId(downloadId);
                        downloadInfo.setUri(downloadUri);
                        downloadInfo.setLocalUri(localUri);
                        downloadInfo.setCompleted(complated);
                        downloadInfo.setTitle(magTtile);

                        application.getDownloadInfoHashMap().put( description, downloadInfo);

                        boolean isAutoDownload = false;

                        // A campaign event goes out once per magazine id, the first time bytes
                        // have arrived on a running download or the download has succeeded.
                        // getCampaignIdList remembers ids already sent, and isAutoDownload is
                        // still false at this point.
                        if ( (!(currentSize <= 0) && status == DownloadManager.STATUS_RUNNING) || status == DownloadManager.STATUS_SUCCESSFUL) {
                            try {
                                if (Integer.valueOf(id) > 10000000) {
                                    // newspapers get no campaign event
                                } else if (!application.getCampaignIdList().contains( id)) {

                                    application.getCampaignIdList().add( id);

                                    org.greenrobot.eventbus.EventBus.getDefault().post( new DownloadEvent("campaign" + id, id, isAutoDownload));
                                }
                            } catch (Exception exc) {
                            }
                        }

                        // Completion work runs only when the byte counts match, for example
                        // 5242880 of 5242880. A successful row with differing counts skips
                        // straight to the offline list step.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            if (currentSize == size) {
                                Profile profile = SharedPrefUtils.getInstance().getUserProfile();

                                DownloadInfo downloadInfoObj = application.getDownloadInfoHashMap().get( id +  profile.getLoginNumber());

                                // Removing the id from getDownloadMagazine makes this branch run
                                // once per download, even though later polls keep reporting the
                                // row as successful.
                                if (application.getDownloadMagazine().contains(id)) {
                                    application.getDownloadMagazine().remove(id);

                                    log("İDLER EŞİTTTT SLİNİYOR " + id);

                                    // An id found in the profile's auto-download list is removed
                                    // from that list and the success event is flagged as
                                    // automatic; only the first match is removed.
                                    if ( profile != null && profile.getAutoDownloadList() != null) {
                                        Iterator<AutoDownload> iterator = profile.getAutoDownloadList().iterator();
                                        while ( iterator.hasNext()) {
                                            AutoDownload item = iterator.next();

                                            if (String.valueOf(item.getMagazineId()).equals(id)) {
                                                iterator.remove();

                                                isAutoDownload = true;

                                                log("auto");
                                                break;
                                            }
                                        }
                                    }

                                    log("event yollaniyor");

                                    // The event name starts with a newspaper or magazine prefix,
                                    // chosen by the 10000000 id threshold, followed by the title.
                                    org.greenrobot.eventbus.EventBus.getDefault().post( new DownloadEvent((Integer.valueOf(id) > 10000000 ? "newspaperdownload" : "magazinedownload") + magTtile, id, isAutoDownload));


                                    log("downloadinfo setleniyor");

                                    downloadInfoObj.setCompleted( true);

                                    application.getDownloadInfoHashMap().put( description, downloadInfo);

                                    log("setlendi");

                                    String decryptedKey = application.getDecryptedKeyById(id);

                                    log("şifrelenecek");

                                    // Encryption runs on its own thread so the polling loop is not
                                    // held up by file work; the downloadingIds check inside
                                    // decryptAndCachePdf stops a second run for the same id.
                                    Runnable onRunnable = () -> encryptDownloadedPage(id, decryptedKey);
                                    new Thread( onRunnable).start();
                                }

                                // Page downloads are processed on the monitor thread itself, with
                                // no key and no decrypt step before the copy.
                                if ( application.getDownloadPages().contains(id)) {
                                    application.getDownloadPages().remove(id);
                                    decryptAndCachePdf(AppUtils.getPdfPath(id), null, SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), id, false);
                                }
                            }

                            // check any download offline magazine or downloadinfo.
                            if (downloadInfo.getUri().contains("/magazine/") || downloadInfo.getUri().contains("/downloadNewspaper/")) {
                                if ((application.getDownloadMagazins() != null && isMagazineDownloaded(id, application))) {
                                    CryptoUtils.hideFile(downloadInfo.getLocalUri());

                                    OfflineMagazine mag = findMagazine(id, application);

                                    int index = indexOfMagazine(id, application);
                                    if ( index >= 0) {
                                        application.getDownloadMagazins().remove(index);
                                    }

                                    List<OfflineMagazine> offlineMagazineList = SharedPrefUtils.getInstance().getOfflineMagazines();
                                    if (!offlineMagazineList.isEmpty()) {

                                        if (!containsMagazineId(offlineMagazineList, Integer.parseInt(id))) {
                                            offlineMagazineList.add(mag);
                                            SharedPrefUtils.getInstance().setOfflineMagazines(offlineMagazineList);
                                        }
                                    } else {
                                        offlineMagazineList.add(mag);
                                        SharedPrefUtils.getInstance().setOfflineMagazines(offlineMagazineList);
                                    }
                                }
                            }
                        } else if (downloadInfo.getStatus() == DownloadManager.STATUS_RUNNING ||
                                downloadInfo.getStatus() == DownloadManager.STATUS_PENDING) {
                            // still running or pending
                        } else {
                            // Any status other than pending, running or success ends here. If all
                            // bytes arrived and the status is not STATUS_FAILED, the row is only logged.
                            // Otherwise cancelDownload deletes the file and drops the id from the
                            // queue.
                            if (downloadInfo.getCurrentProgress() == downloadInfo.getTotalProgress()
                                    && downloadInfo.getStatus() != DownloadManager.STATUS_FAILED) {
                                log("INDIRMEDE SIKINTI VAR[PROGRESSLER EŞİT OLDUĞU İÇİN İPTAL EDİLMEYECEK] = " + downloadInfo.toString());
                            }  else {
                                log("INDIRMEDE SIKINTI VAR[IPTAL EDILECEK] = " + downloadInfo.toString());
                                cancelDownload(id);
                                application.getDownloadPages().remove(id);
                                // A newspaper's file that the server refuses leads to the package offers.
                                if (status == DownloadManager.STATUS_FAILED && Integer.valueOf(id) > 10000000
                                        && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)) == 403) {
                                    // COLUMN_REASON holds the HTTP status for a failed row, and
                                    // the event carries a fixed code text.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new ErrorEvent("erroCode"));
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            // Closed in finally, so an exception partway through a row, which runMonitorLoop
            // records, does not leave the cursor open.
            cursor.close();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DergilikLogger.logDebug("DownloadCheckService - ONCREATE");

        startDownloadThread();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DergilikLogger.logDebug("DownloadCheckService - ONDESTROY");
        // Interrupting ends runMonitorLoop at its next sleep or loop test. Clearing the flag lets
        // a later service instance start its own thread.
        worker.interrupt();
        DergilikApplication.isDownloadServiceRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DergilikLogger.logDebug("DownloadCheckService - onStartCommand");

        // Each startService call arrives here. After a START_STICKY restart the intent may be
        // null, and this method never reads it.
        startDownloadThread();

        return START_STICKY;
    }

    /**
     * Runs the polling loop on the calling thread and blocks until that thread is interrupted.
     */
    public void startMonitor() {
        runMonitorLoop();

    }

    /**
     * Otto calls this producer for new String subscribers only while this instance is registered
     * on a bus.
     */
    @Produce
    public String produceEvent() {
        return "Starting up";
    }
}
