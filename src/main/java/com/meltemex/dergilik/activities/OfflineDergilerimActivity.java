/*
 * Shows magazines already downloaded while the device is offline, and returns to the main screen
 * once the connection is back. onCreate starts a background thread that polls the network every
 * second. onStart reads the saved offline list from shared preferences, keeps entries whose file
 * exists for the logged-in user and fills the grid, and showPdf opens a downloaded file by
 * magazine id. The poller and onDestroy share isCheckNetworkThreadActive, and the application's
 * reading-PDF flag holds the poller back while a document is open.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import unnamed.ContentDownloadManager;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.OfflineDergilerimAdapter;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.DergilikApplication;
import com.google.gson.Gson;

public class OfflineDergilerimActivity extends BaseActivity {
    DergilikApplication dergilikApplication = DergilikApplication.getContext();

    OfflineDergilerimAdapter offlineAdapter;

    String id;

    /**
     * Download records keyed by a string built from magazine id and login number; fetched from the
     * application in onCreate and again on each showPdf call.
     */
    HashMap<String, DownloadInfo> downlodInfoHashMap;

    ArrayList<OfflineMagazine> magazines;

    ArrayList<OfflineMagazine> offlineMagazines;

    @Bind(R.id.tv_empty_data)
    TextView tvEmptyData;

    @Bind(R.id.gv_dergiler)
    GridView gvDergiler;

    ContentDownloadManager mDownloadManager;

    /**
     * Written on the main thread by onDestroy and read by the polling thread, hence volatile;
     * clearing it ends the loop after the current one-second sleep.
     */
    private volatile boolean isCheckNetworkThreadActive = false;
    private boolean isNetworkAvaiableUIActive = false;

    private static final int NETWORK_CHECK_INTERVAL = 5000;

    @Override
    int getLayoutId() {
        return R.layout.activity_offline_dergilerim;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvToolbarHeader.setText("Şu an Çevrim Dışısınız");
        ivToolbarHeader.setVisibility(View.GONE);
        ivToolbarRight.setVisibility(View.GONE);
        downlodInfoHashMap = dergilikApplication.getDownloadInfoHashMap();

        isCheckNetworkThreadActive = true;
        ivToolbarLeft.setVisibility(View.GONE);
        // Starts with the reading-PDF flag cleared so the poller may leave as soon as the network
        // returns.
        dergilikApplication.setReadingPdf(false);
        DergilikLogger.logDebug(" Offline Dergilerim - offline dergiler acildi");

        // Polls the connection; once online (and no PDF is open) returns to the main screen
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isCheckNetworkThreadActive) {
                    // Both conditions must hold, a passing network check and no PDF open; while a
                    // document is being read the screen stays even when online.
                    if (AppUtils.isNetworkCheckPassed(getContext()) && !dergilikApplication.isReadingPdf()) {
                        // Cleared first so the loop does not run again after this screen hands
                        // over to MainActivity.
                        isCheckNetworkThreadActive = false;
                        dergilikApplication.connectionControl = false;
                        // Waits three seconds before starting MainActivity, and the reading flag
                        // is cleared again after the wait.
                        SystemClock.sleep(3000);

                        dergilikApplication.setReadingPdf(false);
                        MainActivity.start(getContext(), 0);
                        finish();
                    }
                    try {
                        // One-second pause between checks; an interrupt only prints its stack
                        // trace and the loop goes on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        t.start();

    }


    /**
     * Left empty so the back key does nothing; the screen closes only through the polling thread.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        isCheckNetworkThreadActive = false;
        super.onDestroy();
    }

    public void showPdf(int magazineId, String title) {
        DergilikLogger.logDebug(" Offline Dergilerim - " + title + " - dergisine tiklandi.");
        downlodInfoHashMap = dergilikApplication.getDownloadInfoHashMap();
        // Gives null, and nothing opens, when no download record exists under the magazine id
        // combined with the user's login number.
        DownloadInfo downlodInfo=downlodInfoHashMap.get(magazineId+SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
        if(downlodInfo!=null) {
            // A record whose local URI is null or empty also opens nothing.
            if (downlodInfo.getLocalUri() != null && !downlodInfo.getLocalUri().equals("")) {
                DergilikLogger.logDebug(" Offline Dergilerim - " + title + " - dergisi aciliyor.");

                String filePathFromId = downlodInfo.getLocalUri();
                // The stored local URI string is parsed into a Uri and passed with the title, id
                // and this screen's name to the PDF viewer.
                PDFViewerActivity.showPdfDocument(Uri.parse(filePathFromId), title, magazineId, false,true,"OfflineDergilerimActivity",true,getContext(),null);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a stored user profile nothing is loaded and the grid stays as it was.
        if (SharedPrefUtils.getInstance().getUserProfile() != null) {
            HashMap<String, DownloadInfo> downlodInfoHashMap = dergilikApplication.getDownloadInfoHashMap();
            for (Map.Entry<String, DownloadInfo> entry : downlodInfoHashMap.entrySet()) {
                String magazineId = entry.getKey();
                DownloadInfo magazine = entry.getValue();
                if (magazine.getLocalUri() != null) {
                }
            }

            // The offline list is kept as JSON under the key offline in the myprefs preferences;
            // an empty string, the default when the key is absent, leaves the screen unchanged.
            String json = dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("offline", "");
            if (!json.equals("")) {
                Type type = new TypeToken<ArrayList<OfflineMagazine>>() {
                }.getType();

                offlineMagazines = new Gson().fromJson(json, type);
                if (offlineMagazines != null && offlineMagazines.size() > 0) {
                    tvEmptyData.setVisibility(View.GONE);

                    magazines = new ArrayList<>();
                    for (OfflineMagazine offlineMagazine : offlineMagazines) {
                        // Keeps entries that are non-null and whose file exists for the current
                        // login number.
                        if (offlineMagazine != null && Utils.magazineFileExist(offlineMagazine.getMagazineId() + "", SharedPrefUtils.getInstance().getUserProfile().getLoginNumber())) {
                            // Drops repeated magazine ids and keeps the first: ids 5, 7, 5 give 5
                            // and 7. The inner scan makes this quadratic in the list size.
                            boolean exist = false;
                            for (OfflineMagazine magazine : magazines) {
                                if (offlineMagazine.getMagazineId() == magazine.getMagazineId()) {
                                    exist = true;
                                }
                            }
                            if (!exist)
                                magazines.add(offlineMagazine);
                        }
                    }
                    offlineAdapter = new OfflineDergilerimAdapter(OfflineDergilerimActivity.this, magazines, SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() + "", false);
                    gvDergiler.setAdapter(offlineAdapter);
                } else {
                    // Reached when the JSON parses to null or to an empty list.
                    tvEmptyData.setVisibility(View.VISIBLE);
                    tvEmptyData.setText(getString(R.string.dergiler_bos));
                    gvDergiler.setVisibility(View.GONE);
                }
            }
        }
    }

}
