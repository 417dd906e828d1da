/*
 * Shows the bookmarked pages of the magazine group passed in the launching Intent, and lets the
 * user remove bookmarks and open pages as PDFs. onCreate fetches the pages into responseDetay and
 * builds a list adapter on it. deleteMagazines and removeBookmarkRequest rebuild the adapter on
 * that same list, flipping or keeping delete mode. showPdfDocument opens a page that is already
 * downloaded; otherwise it queues a download and records key and pendingPage. getMessage finishes
 * that pending open, and it runs on every String posted to the main-thread bus and again from
 * onStart.
 */
package com.meltemex.dergilik.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import unnamed.ContentDownloadManager;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.SayfalarimDetayGridAdapter;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.Page;
import com.meltemex.dergilik.models.responses.ResponseRemovePage;
import com.meltemex.dergilik.models.responses.ResponseSayfaDetay;
import com.meltemex.dergilik.otto.BusStation;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.otto.BusStation;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.requests.DergilikRequest;

public class SayfalarimDetayActivity extends BaseActivity {
    DergilikApplication dergilikApplication = DergilikApplication.getContext();
    DergilikRequest dergilikApiRequest = NetworkLayer.getDergilikApi();

    Magazine magazine;
    @Bind(R.id.lv_sayfalar)
    ListView lvSayfalar;

    /**
     * True while the list is in delete mode. Only deleteMagazines flips it; removeBookmarkRequest
     * leaves it unchanged.
     */
    private boolean selectedDeleteIcon;
    SayfalarimDetayGridAdapter gridAdapter;
    /**
     * The same extra name is written by newIntent and read back in onCreate.
     */
    static final String MAGAZINE = "magazine";

    /**
     * Set by showPdfDocument so that getMessage can pass the same id to the viewer once a queued
     * download completes.
     */
    int magazineId;
    /**
     * Page id string, non-null only if the application's download list contains it right after the
     * download request. getMessage uses it to notice a download that left that list without a
     * successful entry.
     */
    String pendingPage;
    ContentDownloadManager mDownloadManager;

    /**
     * Download-map key of the page waiting to be opened. It is null when nothing is pending.
     */
    String key;
    /**
     * The server's list, shared by every adapter built here. removeBookmarkRequest edits it in
     * place, so each rebuilt adapter reflects removals.
     */
    ArrayList<ResponseSayfaDetay> responseDetay;

    @Override
    int getLayoutId() {
        return R.layout.activity_sayfalarim_detay;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivToolbarDelete.setVisibility(View.VISIBLE);
        ivToolbarHeader.setVisibility(View.VISIBLE);
        // Registers for bus messages from the start. onStart and showPdfDocument register again
        // inside guards.
        BusStation.getMainThreadBus().register(this);
        Bundle extra = getIntent().getExtras();
        if(extra!=null){
            // The magazine is read only when the extra is present. newIntent stores it under
            // MAGAZINE as a Serializable.
            if(extra.getSerializable(MAGAZINE)!=null)
            this.magazine = (Magazine) extra.getSerializable(MAGAZINE);
        }
        DergilikLogger.logDebug(" Sayfalarim detay ekrani - sayfalarim detay ekrani acildi");

        leftMenu();
        selectedDeleteIcon = false;
        // The progress dialog is dismissed in both the success and the failure callback.
        showDialog();
        dergilikApiRequest.getAllBookmarkedPages(magazine.getGroupId(),
                new Callback<ArrayList<ResponseSayfaDetay>>() {
                    @Override
                    public void success(ArrayList<ResponseSayfaDetay> responseSayfaDetay, Response response) {
                        dismissDialog();
                        // Kept so that later adapter rebuilds use the loaded pages rather than a
                        // fresh request.
                        responseDetay = responseSayfaDetay;
                        // false matches the initial value of selectedDeleteIcon, so the list
                        // starts outside delete mode.
                        gridAdapter = new SayfalarimDetayGridAdapter(getContext(), responseSayfaDetay, false);
                        lvSayfalar.setAdapter(gridAdapter);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissDialog();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        };
                        // The runnable passed here calls finish, so a failed load closes the
                        // screen instead of leaving an empty list.
                        Utils.warningDialog(getContext(), error.getMessage(), "HATA", R.drawable.icon_modal_fail, runnable);
                    }
                });
    }

    @OnClick(R.id.iv_delete_right)
    public void deleteMagazines() {
        DergilikLogger.logDebug(" Sayfalarim detay - silme butonu tiklandi");
        // The icon shows the state being entered. On the first tap the flag is false, so the
        // orange icon is set, the adapter gets true and the flag becomes true. A second tap
        // reverses all three.
        if (selectedDeleteIcon == true)
            ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete);
        else
            ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete_orange);

        gridAdapter = new SayfalarimDetayGridAdapter(getContext(), responseDetay, !selectedDeleteIcon);
        lvSayfalar.setAdapter(gridAdapter);
        // Flipped after the adapter is built, which is why the adapter receives the negated value.
        selectedDeleteIcon = !selectedDeleteIcon;
    }

    public void leftMenu() {

        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug(" Sayfalarim detay ekrani - geri butonuna tiklandi");
                finish();
            }
        });

    }

    /**
     * Starts the activity directly. The Magazine travels as a Serializable extra under MAGAZINE.
     */
    public static void newIntent(Context context, Magazine magazine) {
        Intent intent = new Intent(context, SayfalarimDetayActivity.class);
        intent.putExtra(MAGAZINE, magazine);
        context.startActivity(intent);
    }

    /**
     * position selects the entry in responseDetay. The request takes that entry's magazine id and
     * the page's number.
     */
    public void removeBookmarkRequest(final com.meltemex.dergilik.models.Page page, final int position) {
        showDialog();
        dergilikApiRequest.getRemoveBookmark(responseDetay.get(position).getMagazineId(),
                page.getPageNumber(),
                new Callback<ResponseRemovePage>() {
                    @Override
                    public void success(ResponseRemovePage response, Response httpResponse) {
                        dismissDialog();
                        DergilikLogger.logDebug(" Sayfalarim detay ekrani - bookmark kaldirildi. Kaldirilan bookmark -> magazineId"+page.getMagazineId()+" - pageId : "+page.getPageNumber());
                        if (response.isSuccess()) {
                            DergilikLogger.logDebug(" Sayfalarim detay ekrani - bookmark kaldirildi. Kaldirilan bookmark -> magazineId"+page.getMagazineId()+" - pageId : "+page.getPageNumber());

                            // Removes the page from the server list by indexOf, which matches
                            // using Page.equals.
                            responseDetay.get(position).getPages().remove(responseDetay.get(position).getPages().indexOf(page));
                            // Rebuilt with true so the list stays in delete mode after a removal.
                            gridAdapter = new SayfalarimDetayGridAdapter(getContext(), responseDetay, true);
                            lvSayfalar.setAdapter(gridAdapter);
                        } else {
                            DergilikLogger.logDebug(" Sayfalarim detay ekrani - bookmark kaldirilirken hata oluştu."+response.getMessage()+". Basarisiz bookmark -> magazineId" +
                                    ""+page.getMagazineId()+" - pageId : "+page.getPageNumber());

                            // An empty runnable keeps the screen open after the error dialog.
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {

                                }
                            };
                            Utils.warningDialog(getContext(), response.getMessage(), "HATA", R.drawable.icon_modal_fail, runnable);
                        }
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        dismissDialog();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {

                            }
                        };
                        Utils.warningDialog(getContext(), error.getMessage(), "HATA", R.drawable.icon_modal_fail, runnable);
                    }
                });
    }

    public void showPdfDocument(com.meltemex.dergilik.models.Page page, int id) {
        this.magazineId=id;
        DergilikLogger.logDebug(" Sayfalarim detay ekrani - sayfa gorseline tiklandi");
        HashMap<String, DownloadInfo> downlodInfoHashMap = dergilikApplication.getDownloadInfoHashMap();
        // Entries in the application's download map are keyed by page id combined with the user's
        // login number.
        String hashKey = page.getId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber();
        DownloadInfo downloadInfo = downlodInfoHashMap.get(hashKey);
        // Only an entry with STATUS_SUCCESSFUL is opened directly. Any other status, or no entry, starts a
        // download.
        if (downloadInfo != null && downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {

            DergilikLogger.logDebug(" Sayfalarim detay ekrani - sayfa aciliyor");
            String filePathFromId = downloadInfo.getLocalUri();
            PDFViewerActivity.showPdfDocument(Uri.parse(filePathFromId), magazine.getName(),magazineId, true, false, "SayfalarımDetayActivity", true, getContext(), null);

        } else {
            DergilikLogger.logDebug(" Sayfalarim detay ekrani - sayfa indirildikten sonra acilacak");
            // A non-null key marks a pending open that getMessage completes once the download map
            // shows STATUS_SUCCESSFUL.
            key=page.getId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber();
            showDialog();
            mDownloadManager = new ContentDownloadManager(this.getContentResolver(),this.getPackageName());
            DownloadCheckService.startDownloadService(this);
            // The guard makes a repeated registration harmless.
            try { BusStation.getMainThreadBus().register(this); } catch (IllegalArgumentException alreadyRegistered) { }
            // The page id as text serves as both arguments to downloadPage.
            String pageurl = page.getId()+"";
            DownloadCheckService.downloadPage(this ,pageurl, pageurl+"");
            // Read right after queuing. A null value means the page is not in the application's
            // download list.
            pendingPage = dergilikApplication.getDownloadPages().contains(pageurl) ? pageurl : null;

        }
    }
    @Subscribe
    public void  getMessage(String message){
        HashMap<String, DownloadInfo> downlodInfoHashMap = dergilikApplication.getDownloadInfoHashMap();
        // Nothing is pending when key is null, so the call does nothing.
        if(key!=null) {
            DownloadInfo downloadInfo = downlodInfoHashMap.get(key);
            // There are two exits. A successful entry opens the viewer. A missing entry for a page
            // that has since left the download list closes the dialog without opening anything. In
            // any other case key is kept for the next message.
            if (downloadInfo != null && downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                String filePathFromId = downloadInfo.getLocalUri();
                PDFViewerActivity.showPdfDocument(Uri.parse(filePathFromId), magazine.getName(),magazineId, true, false, "SayfalarımDetayActivity", true, getContext(), null);
                dismissDialog();
                // Cleared so that later bus messages cannot open the same page a second time.
                key = null;
            } else if (downloadInfo == null && pendingPage != null && !dergilikApplication.getDownloadPages().contains(pendingPage)) {
                // A failed download is cancelled and dropped within the same status pass.
                dismissDialog();
                key = null;
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the unregistration in onStop.
        try { BusStation.getMainThreadBus().register(this); } catch (IllegalArgumentException alreadyRegistered) { }
        // A download may have finished while the screen was stopped.
        getMessage(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Bus messages are not received while stopped. onStart re-registers and re-checks to catch
        // up.
        try { BusStation.getMainThreadBus().unregister(this); } catch (IllegalArgumentException notRegistered) { }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 124: if the first permission is granted, the pending page download is
            // resumed. On denial nothing happens.
            case 124: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    DownloadCheckService.downloadPendingPage(this);
                }
                // Returning here keeps other request codes from reaching any code after the
                // switch.
                return;
            }

        }
    }
}
