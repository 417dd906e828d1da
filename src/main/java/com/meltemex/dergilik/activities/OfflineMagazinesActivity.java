/*
 * Lists magazines downloaded for offline reading and uploads bookmarks made offline once the
 * network returns. initUI parses the saved offline list from preferences as JSON and keeps each
 * magazine whose file exists and whose download record is complete. It shows the kept magazines in
 * a grid. The delete icon toggles a delete mode, which rebuilds the adapter, and deleteOfflinePdf
 * removes one download. onStart starts a HandlerThread that begins a polling loop after one
 * second, and onPause and onStop cancel or end it. The loop shares isCheckNetworkThreadActive and
 * the application's reading flag with the UI thread.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.OfflineDergilerimAdapter;
import unnamed.LoginMode;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.OfflineBookmarks;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.body.Bookmarks;
import com.meltemex.dergilik.models.body.PageBulkModel;
import com.meltemex.dergilik.network.LoginManager;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.Utils;
import com.sysabex.dssgate.DGLoginCoordinator;
import com.sysabex.dssgate.model.result.DGResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;
import com.google.gson.Gson;

public class OfflineMagazinesActivity extends BaseActivity {
    DergilikApplication dergilikApplication = DergilikApplication.getContext();

    /**
     * offlineMagazines holds the raw parsed list. magazines holds the filtered, de-duplicated list
     * shown in the grid, and deleteOfflinePdf indexes it by grid position.
     */
    ArrayList<OfflineMagazine> offlineMagazines;
    ArrayList<OfflineMagazine> magazines;
    String id;

    /**
     * Passed to every new adapter, so toggling it only takes effect when the grid adapter is
     * rebuilt.
     */
    boolean deleteMode;


    OfflineDergilerimAdapter offlineAdapter;
    @Bind(R.id.tv_empty_data)
    TextView tvEmptyData;
    private static final String TAG = "OfflineMagazinesActivit";
    @Bind(R.id.gv_dergiler)
    GridView gvDergiler;
    HashMap<String, DownloadInfo> downlodInfoHashMap;
    /**
     * Volatile because the UI thread sets it in onCreate and the handler thread's loop reads and
     * clears it.
     */
    private volatile boolean isCheckNetworkThreadActive = false;
    private Handler handler = null;
    private HandlerThread handlerThread = null;
    /**
     * Posted to the handler in onStart, so the polling loop runs on the HandlerThread and not on
     * the UI thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            whenNoInternetConnection();
        }
    };

    @Override
    int getLayoutId() {
        return R.layout.activity_offline_dergilerim;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {

        // Confirms exit, then opens the home screen with NEW_TASK and CLEAR_TOP without finishing
        // this activity. super.onBackPressed is never called.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
            }
        };
        Utils.yesNoDialog(getContext(), getString(R.string.exit_message), getString(R.string.warning_upper), R.drawable.icon_modal_warning, run);
    }
    /**
     * CLEAR_TASK together with NEW_TASK empties the existing task, so this screen becomes its only
     * activity. onCreate shows offlineProblemString as a toast.
     */
    public static void newClearIntent(Context context, String offlineProblemString) {
        Intent intent = new Intent(context, OfflineMagazinesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("OFFLINE_PROBLEM_STRING",offlineProblemString);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so onActivityResult can pass login results to it.
        loginManager = new LoginManager(this);
        downlodInfoHashMap = dergilikApplication.getDownloadInfoHashMap();
        // Set before onStart posts the loop, which runs only while this is true.
        isCheckNetworkThreadActive = true;
        ivToolbarLeft.setVisibility(View.GONE);
        deleteMode = false;
        // The loop uploads only when isReadingPdf is false, so this resets the flag on entry.
        dergilikApplication.setReadingPdf(false);

        if (getIntent().getExtras()!=null){
            if (getIntent().getExtras().getString("OFFLINE_PROBLEM_STRING")!=null)
                showToast(getIntent().getExtras().getString("OFFLINE_PROBLEM_STRING"), 6.0, null, false, null, null, null);
        }
        DergilikLogger.logDebug(" OfflineMagazinesActivity - offline dergiler acildi");

        initUI();
        ivToolbarLeft.setVisibility(View.GONE);
        tvToolbarHeader.setText(getString(R.string.offline_message));
        ivToolbarHeader.setVisibility(View.GONE);
        ivToolbarRight.setVisibility(View.GONE);
        ivToolbarDelete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 888 carries the DG login result, which goes to the login manager in offline
        // mode only when the result is RESULT_OK. A canceled result with that code is dropped.
        // Every other request code goes to super.
        if (requestCode == 888) {
            if (resultCode == Activity.RESULT_OK) {
                DGResult dgResult = DGLoginCoordinator.getDGResult(data);
                loginManager.onDgResult(dgResult, LoginMode.OFFLINE);
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When no profile exists or the saved "offline" string is empty, magazines stays null and the
     * checks after the parsing block show the empty state. Example: a saved list of A(5), A(5) and
     * B(7), with both files present, a completed download record described as "5" plus the login
     * number, and an unfinished record for 7, ends with magazines holding A once.
     */
    private void initUI() {
        if (SharedPrefUtils.getInstance().getUserProfile() != null) {
            String offline = dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("offline", "");
            if (!offline.equals("")) {
                Type type = new TypeToken<ArrayList<OfflineMagazine>>() {
                }.getType();

                offlineMagazines = new Gson().fromJson(offline, type);
                if (offlineMagazines != null && offlineMagazines.size() > 0) {
                    tvEmptyData.setVisibility(View.GONE);
                    magazines = new ArrayList<OfflineMagazine>();


                    for (OfflineMagazine om : offlineMagazines) {
                        if (om != null) {
                            // The file check uses the magazine id as a string together with the
                            // user's login number.
                            if (Utils.magazineFileExist(om.getMagazineId() + "", SharedPrefUtils.getInstance().getUserProfile().getLoginNumber())) {
                                boolean contains = false;

                                // This first check skips magazines already kept. The later
                                // isNotRegistered check guards again, because more than one
                                // download record can match the same magazine.
                                for (OfflineMagazine om2 : magazines) {
                                    if (om.getMagazineId() == om2.getMagazineId()) {
                                        contains = true;
                                    }
                                }

                                if (!contains) {
                                    HashMap<String, DownloadInfo> downlodInfoHashMap = dergilikApplication.getDownloadInfoHashMap();
                                    for (Map.Entry<String, DownloadInfo> mapElement : downlodInfoHashMap.entrySet()) {
                                        DownloadInfo downloadInfo = mapElement.getValue();
                                        // The download description starts with the magazine id
                                        String substring = downloadInfo.getDescription().substring(0, ("" + om.getMagazineId()).length());
                                        System.out.println("OfflineMagazineId : " + substring);
                                        // The description is the id followed by the login number
                                        // (DownloadCheckService), so it must equal both. A
                                        // description shorter than the id makes substring throw.
                                        if (downloadInfo.getDescription().equals(om.getMagazineId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber())) {
                                            // Only finished downloads count, meaning total
                                            // progress equals current progress.
                                            if (downloadInfo.getTotalProgress() == downloadInfo.getCurrentProgress()) {
                                                boolean isNotRegistered = true;
                                                for (OfflineMagazine offlineMagazine : magazines) {
                                                    if (offlineMagazine.getMagazineId() == om.getMagazineId()) {
                                                        isNotRegistered = false;
                                                        break;
                                                    }
                                                }

                                                if (isNotRegistered) {
                                                    magazines.add(om);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Null entries in the saved list are reported and skipped.
                            Crashlytics.logException(new NullPointerException());
                        }
                    }


                    ivToolbarDelete.setVisibility(View.GONE);
                    offlineAdapter = new OfflineDergilerimAdapter(this, magazines, SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() + "", deleteMode);
                    gvDergiler.setAdapter(offlineAdapter);
                } else {
                    if (offlineMagazines == null) {
                        Crashlytics.logException(new NullPointerException());
                    }

                    tvEmptyData.setVisibility(View.VISIBLE);
                    ivToolbarDelete.setVisibility(View.GONE);
                    gvDergiler.setVisibility(View.GONE);
                }
            }
        }

        // The final visibility depends on magazines, which also covers the branches above that
        // never assign it.
        if (magazines == null || magazines.size() == 0) {
            if (magazines == null) {
                Crashlytics.logException(new NullPointerException());
            }
            tvEmptyData.setVisibility(View.VISIBLE);
            ivToolbarDelete.setVisibility(View.GONE);
        } else {
            tvEmptyData.setVisibility(View.GONE);
            ivToolbarDelete.setVisibility(View.VISIBLE);
        }

        // With no profile, the empty text switches to the logged-out message, overriding the state
        // set above.
        if (SharedPrefUtils.getInstance().getUserProfile() == null) {
            tvEmptyData.setVisibility(View.VISIBLE);
            tvEmptyData.setText(getContext().getString(R.string.offline_loginsiz_text));
            ivToolbarDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("logLifecycle", "onStart");
        // A new thread is made on every start, and onStop quits it.
        handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // The first poll starts one second after the screen becomes visible.
        handler.postDelayed(runnable, 1000);
        dergilikApplication.sendCustomDimensionAndMetric("Offline Sayfas\u0131",null);
    }




    @Override
    protected void onPause() {
        Log.d("logLifecycle", "onPause");
        Log.i(TAG, "onPause: ");
        // This cancels only a poll that has not started yet. A running loop stops when
        // isCheckNetworkThreadActive turns false or its thread is interrupted in onStop.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // quit ends the looper. interrupt makes the loop's sleep throw, and the catch re-sets the
        // interrupt flag so the while condition stops the loop.
        handlerThread.quit();
        handlerThread.interrupt();
        super.onStop();
    }

    // Polls until a connection is back, then uploads the bookmarks saved while offline
    private void whenNoInternetConnection() {
        // Checks every second. When the network check passes and no PDF is being read, the loop
        // clears its own flag, so it runs this body once and then exits.
        while (isCheckNetworkThreadActive && !Thread.currentThread().isInterrupted()) {
            if (AppUtils.isNetworkCheckPassed(getContext()) && !dergilikApplication.isReadingPdf()) {
                isCheckNetworkThreadActive = false;
                dergilikApplication.connectionControl = false;
                SystemClock.sleep(3000);
                // Each saved page becomes one upload entry. For example, magazine 12 with pages 3
                // and 8, plus magazine 20 with page 1, gives three PageBulkModel entries.
                ArrayList<OfflineBookmarks> offlineBookmarkedPages = new ArrayList<>(SharedPrefUtils.getInstance().getOfflineBookmarks());
                Bookmarks bookmarks = new Bookmarks();
                ArrayList<PageBulkModel> pages = new ArrayList<>();
                for (OfflineBookmarks ofln : offlineBookmarkedPages) {
                    for (Integer i : ofln.getBookmarkedPages()) {
                        PageBulkModel pageBulkModel = new PageBulkModel();
                        pageBulkModel.setMagazineID(ofln.getMagazineId());
                        pageBulkModel.setPage(i);
                        pages.add(pageBulkModel);
                    }
                }
                // Uploads only when there are pages and the user is logged in. Both callbacks are
                // empty, so the response and any failure are ignored.
                if (pages.size() > 0 && dergilikApplication.isUserLoggedIn()) {
                    bookmarks.setPages(pages);
                    NetworkLayer.getMagazineApi().pageAddBulk(bookmarks).enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                }
                dergilikApplication.setReadingPdf(false);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Re-sets the interrupt flag so the while condition sees it and ends the loop.
                Thread.currentThread().interrupt();
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the PDF only when the magazine's download record has a non-empty local URI. Otherwise
     * the tap does nothing.
     */
    public void showPdf(int magazineID, String magazineName) {
        DergilikLogger.logDebug(" OfflineMagazinesActivity - "+magazineName+" - dergisine tiklandi.");
        DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineID);
        if (downloadInfo != null) {
            if (downloadInfo.getLocalUri() != null && !downloadInfo.getLocalUri().equals("")) {
                DergilikLogger.logDebug(" OfflineMagazinesActivity - "+magazineName+" - dergisi aciliyor.");
                String localUri = downloadInfo.getLocalUri();
                PDFViewerActivity.showPdfDocument(Uri.parse(localUri), magazineName, magazineID,false, true,"OfflineMagazinesActivity",false, getContext(), null);
            }
        }
    }

    /**
     * pos must match the index in magazines, because the adapter is built from that list. The
     * entry is removed before the download is deleted, so a failed delete is logged while the
     * entry stays out of the list. When the last magazine goes, delete mode turns off and the icon
     * resets. The grid gets a new adapter either way.
     */
    public void deleteOfflinePdf(int pos, int magazineID) {
        magazines.remove(pos);
        try {
            DownloadCheckService.deleteDownload(magazineID + "", this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        if (magazines.size() == 0) {
            tvEmptyData.setVisibility(View.VISIBLE);
            deleteMode = false;
            ivToolbarDelete.setVisibility(View.GONE);
            ivToolbarDelete.setImageResource(deleteMode ? R.drawable.icon_ustbar_delete_orange : R.drawable.icon_ustbar_delete);
        } else {
            ivToolbarDelete. setVisibility(View.VISIBLE);
            tvEmptyData.setVisibility(View.GONE);
        }
        offlineAdapter = new OfflineDergilerimAdapter(this, magazines, SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() + "", deleteMode);
        gvDergiler.setAdapter(offlineAdapter);
    }

    /**
     * Does nothing when there are no magazines. Otherwise it flips delete mode, shows the orange
     * icon while delete mode is on, and rebuilds the adapter so the grid reflects the mode.
     */
    @OnClick(R.id.iv_delete_right)
    public void deleteMagazine() {
        if (magazines == null || magazines.size() == 0) {
            if (magazines == null) {
                Crashlytics.logException(new NullPointerException());
            }

        } else {
            deleteMode = !deleteMode;
            ivToolbarDelete.setImageResource(deleteMode ? R.drawable.icon_ustbar_delete_orange : R.drawable.icon_ustbar_delete);
            offlineAdapter = new OfflineDergilerimAdapter(this, magazines, getLoginNumber() + "", deleteMode);
            gvDergiler.setAdapter(offlineAdapter);

        }
    }


    /**
     * Returns the profile's login number, or an empty string when there is no profile or no login
     * number.
     */
    private String getLoginNumber() {
        String loginNumber = "";
        if (SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null) {
            loginNumber = SharedPrefUtils.getInstance().getUserProfile().getLoginNumber();
        } else if (SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null) {
            loginNumber = SharedPrefUtils.getInstance().getUserProfile().getLoginNumber();
        }
        return loginNumber;
    }
}
