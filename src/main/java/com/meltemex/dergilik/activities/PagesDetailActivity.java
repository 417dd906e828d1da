/*
 * Shows a magazine's bookmarked pages in a grid, lets the user remove bookmarks, and opens a
 * page's PDF, downloading it first when needed. onCreate fetches the bookmarked page groups for
 * the magazine's group id and drops local files and download records that no longer match. It
 * keeps the groups in responseDetay, which the adapter, the delete toggle and bookmark removal all
 * share. Opening a page either starts the viewer at once or stores a download key and waits.
 * Download updates arrive through the main-thread Otto bus in getMessage, which opens the page or
 * closes the dialog and clears the key; the activity registers on the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.meltemex.dergilik.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.PageDetailAdapter;
import com.meltemex.dergilik.databinding.ActivitySayfalarimDetayBinding;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.OfflineBookmarks;
import com.meltemex.dergilik.models.Page;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponseSayfaDetay;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;
import com.meltemex.dergilik.otto.BusStation;
import com.squareup.otto.Subscribe;

public class PagesDetailActivity extends TTSBaseActivity {
    /**
     * Extra key under which newIntent stores the Magazine parcelable and onCreate reads it back.
     */
    private static final String MAGAZINE = "magazine";
    private ActivitySayfalarimDetayBinding binding;
    /**
     * True while the grid is in delete mode; onCreate sets it to false and only deleteMagazines
     * flips it.
     */
    private boolean selectedDeleteIcon;
    private PageDetailAdapter gridAdapter;
    /**
     * Bookmarked page groups from the server, null until the list request succeeds;
     * removeBookmarkRequest edits the page lists inside it in place.
     */
    private ArrayList<ResponseSayfaDetay> responseDetay;
    private Magazine magazine;
    /**
     * Holds the id of the page last tapped in showPdfDocument, not a magazine id; getMessage uses
     * it to check the pending download set and to open the viewer.
     */
    private int magazineId;
    /**
     * Download map key of the page waiting to open; non-null only between a download started in
     * showPdfDocument and the success or failure handled in getMessage.
     */
    private String key;
    /**
     * Whether the page was in the application's pending download set right after its download was
     * started.
     */
    private boolean pagePending;

    /**
     * The magazine travels as a parcelable extra, and onCreate dereferences it right away, so
     * callers must pass a non-null magazine.
     */
    public static void newIntent(Context prevContext, Magazine magazine) {
        Intent intent = new Intent(prevContext, PagesDetailActivity.class);
        intent.putExtra(MAGAZINE, magazine);
        prevContext.startActivity(intent);
    }

    /**
     * Drops the stored download record of a page whose PDF file is gone, so later lookups do not
     * treat the page as downloaded; nothing happens when the file exists or there is no record.
     */
    private void pageExistInStorageControl(ArrayList<Page> pageList, Page page,
                                           File pdfFile, DownloadInfo found, boolean delete) {
        if (!pdfFile.exists() && found != null) {
            try {
                DergilikLogger.logDebug(" PagesDetailActivity - sayfa silme basarili ");

                try {
                    // The record is removed by the page id as a string; a failure is reported to
                    // Crashlytics and does not stop the caller's loop over pages.
                    DownloadCheckService.deleteDownload(page.getId() + "", getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Removes a deleted page's number from the locally stored offline bookmarks of one magazine
     * and saves the whole list back.
     */
    private void removeBookmarksOnOfflinePage(int magazineId, int pageNumberOnDeletedPage) {
        List<OfflineBookmarks> offlineBookmarks = SharedPrefUtils.getInstance().getOfflineBookmarks();
        Iterator<OfflineBookmarks> listIter = offlineBookmarks.iterator();
        if (offlineBookmarks.size() > 0) {
            // Entries of other magazines are left untouched.
            while (listIter.hasNext()) {
                OfflineBookmarks next = listIter.next();
                if (next.getMagazineId() == magazineId) {
                    Iterator<Integer> iterator = next.getBookmarkedPages().iterator();
                    while (iterator.hasNext()) {
                        Integer pageNumber = iterator.next();
                        if (pageNumberOnDeletedPage == pageNumber) {
                            // Iterator.remove lets every copy of the same page number go in one
                            // pass without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
            }
        }
        // Written back even when nothing matched or the list was empty.
        SharedPrefUtils.getInstance().setOfflineBookmarks(offlineBookmarks);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_sayfalarim_detay;
    }

    @Override
    public boolean disableSetContentView() {
        return false;
    }

    @Override
    Context getContext() {
        return this;
    }

    /**
     * Toggles delete mode. The adapter gets the negated flag before the flag flips: from false the
     * icon turns orange, the adapter is built with true and the flag becomes true; the next click
     * reverses all three.
     */
    public void deleteMagazines() {
        DergilikLogger.logDebug(" PagesDetailActivity - silme butonu tiklandi");
        if (selectedDeleteIcon) {
            ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete);
        } else {
            ivToolbarDelete.setImageResource(R.drawable.icon_ustbar_delete_orange);
        }
        gridAdapter = new PageDetailAdapter(getContext(), responseDetay, !selectedDeleteIcon);
        binding.lvSayfalar.setAdapter(gridAdapter);
        selectedDeleteIcon = !selectedDeleteIcon;
    }

    /**
     * Called through the message bus on download updates. Acts only while a page is waiting to be
     * opened (key set in showPdfDocument): it opens the page once its download has succeeded, and
     * closes the dialog once the download has failed.
     */
    @Subscribe
    public void getMessage(String messageEvent) {
        //1 Message Event Gelir Bu MessageBus.register(this) de belirtilen sınıf için çalışır.
        HashMap<String, DownloadInfo> downloadInfoHashMap = DergilikApplication.getContext().getDownloadInfoHashMap();

        // With no page waiting, updates for other downloads are ignored.
        if (key != null) {
            // The lookup uses the same page id and login number expression that showPdfDocument
            // stored in key.
            DownloadInfo downloadMessage = downloadInfoHashMap.get(key);
            if (downloadMessage != null && downloadMessage.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                PDFViewerActivity.showPdfDocument(Uri.parse(downloadMessage.getLocalUri()), magazine.getName(), magazineId, true, false, "SayfalarımDetayActivity", true, getContext(), null);
                dismissDialog();
                // Cleared so that later status messages for the same download do not open the
                // viewer again.
                key = null;
            } else if (downloadMessage == null && pagePending
                    && !DergilikApplication.getContext().getDownloadPages().contains(magazineId + "")) {
                // A failed download is cancelled and dropped from the map within the same status
                // pass, so it shows here as a missing record whose page is no longer pending.
                dismissDialog();
                key = null;
            }
        }
    }

    /**
     * Shows the back icon, whose click only finishes this activity.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DergilikLogger.logDebug(" PagesDetailActivity - geri butonuna tiklandi");
                PagesDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySayfalarimDetayBinding.bind(findViewById(R.id.ccRootView));
        ivToolbarDelete.setVisibility(View.VISIBLE);
        ivToolbarHeader.setVisibility(View.VISIBLE);

        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addPageType("Detail");
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Sayfalarım", analyticsList);

        //2 Mesajı Almak istediğimiz class da register et
        BusStation.getMainThreadBus().register(this);
        // The magazine extra is required: getGroupId is called on it below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getParcelable(MAGAZINE) != null)
                magazine = extras.getParcelable(MAGAZINE);
        }


        DergilikLogger.logDebug(" PagesDetailActivity - Sayfalarim detay ekrani - sayfalarim detay ekrani acildi");

        leftMenu();

        // Each new screen starts outside delete mode.
        selectedDeleteIcon = false;

        // The progress dialog stays up until the bookmark list request answers either way.
        showDialog();
        ServiceFactory.getMagazineService().getAllBookmarkedPages(magazine.getGroupId())
                .enqueue(new Callback<ArrayList<ResponseSayfaDetay>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ResponseSayfaDetay>> call,
                                           Response<ArrayList<ResponseSayfaDetay>> response) {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            ArrayList<ResponseSayfaDetay> bookmarkedGroups = response.body();
                            // Before the list is shown, every page's download record is checked
                            // against its file.
                            for (ResponseSayfaDetay item : bookmarkedGroups) {
                                for (Page page : item.getPages()) {
                                    File pdfFile = AppUtils.getPdfFile(page.getId());
                                    // A zero-length PDF is deleted first, so the check below sees
                                    // it as missing; a page with a record and an empty file ends
                                    // up with both the file and the record removed.
                                    if (pdfFile.exists() && pdfFile.length() == 0) {
                                        pdfFile.delete();
                                    }
                                    DownloadInfo downloadInfo = null;
                                    downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(page.getId());
                                    pageExistInStorageControl((ArrayList<Page>) item.getPages(), page, pdfFile,
                                            downloadInfo, selectedDeleteIcon);
                                }
                            }
                            // Kept for the delete toggle and bookmark removal, which rebuild the
                            // adapter from it.
                            responseDetay = bookmarkedGroups;
                            // A fresh list always opens in normal mode, matching
                            // selectedDeleteIcon being false.
                            gridAdapter = new PageDetailAdapter(getContext(), bookmarkedGroups, false);
                            binding.lvSayfalar.setAdapter(gridAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ResponseSayfaDetay>> call, Throwable t) {
                        // On a network failure only the dialog is closed and no list is shown.
                        dismissDialog();
                    }
                });

        // The toolbar delete button toggles delete mode.
        binding.toolBar.ivDeleteRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                deleteMagazines();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops bus messages from reaching this activity once it is being destroyed.
        BusStation.getMainThreadBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 124, a granted first permission resumes the page download waiting for it
        // through DownloadCheckService.downloadPendingPage.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Permission granted, download pending page
                DownloadCheckService.downloadPendingPage(this);
            }
        }
    }

    /**
     * Asks the server to remove one page bookmark. The magazine id comes from the group at
     * itemClickPosition in responseDetay, not from the field of the same name, which holds a page
     * id.
     */
    public void removeBookmarkRequest(Page page, final int itemClickPosition) {
        showDialog();
        int magazineId = responseDetay.get(itemClickPosition).getMagazineId();
        final int pageNumber = page.getPageNumber();
        ServiceFactory.getMagazineService().getRemoveBookmark(magazineId, pageNumber)
                .enqueue(new Callback<GeneralServiceResponse>() {
                    @Override
                    public void onResponse(Call<GeneralServiceResponse> call,
                                           Response<GeneralServiceResponse> response) {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            // HTTP success alone is not enough: the body's success flag decides
                            // between removing locally and showing the server's message in a
                            // modal.
                            if (response.body().isSuccess()) {
                                DergilikLogger.logDebug(" PagesDetailActivity - bookmark kaldirildi. Kaldirilan bookmark -> magazineId" + page.getMagazineId() + " - pageId : " + pageNumber);
                                // The local PDF is named by page id, so it is deleted along with
                                // the bookmark.
                                File file = AppUtils.getPdfFile(page.getId());
                                String pagesMagazineId = String.valueOf(page.getId());
                                String pagesPageNumber = String.valueOf(page.getMagazineId());

                                if (file.exists()) {
                                    try {
                                        file.delete();
                                    } catch (Exception e) {
                                        Log.e("exception", e.toString());
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }

                                // Offline bookmarks and the in-memory group drop the page too,
                                // keeping the grid and stored state in line with the server.
                                removeBookmarksOnOfflinePage(magazineId, pageNumber);
                                responseDetay.get(itemClickPosition).getPages().remove(page);
                                // Rebuilt with delete mode on, so the grid stays in delete mode
                                // after a removal.
                                gridAdapter = new PageDetailAdapter(getContext(), responseDetay, true);
                                binding.lvSayfalar.setAdapter(gridAdapter);
                            } else {
                                DergilikLogger.logDebug(" PagesDetailActivity - bookmark kaldirilirken hata oluştu." + response.body().getMessage() + ". Basarisiz bookmark -> magazineId" + page.getMagazineId() + " - pageId : " + pageNumber);
                                AppUtils.showModal(getContext(), response.body().getMessage(), getString(R.string.warning_2), R.drawable.icon_modal_fail);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                        // A network failure only closes the dialog; the bookmark and local data
                        // are kept.
                        dismissDialog();
                    }
                });
    }

    /**
     * Opens a tapped page directly when its download record is successful and its file exists;
     * otherwise starts a download here and leaves opening it to getMessage.
     */
    public void showPdfDocument(Page page, int position) {
        // The page id is stored in magazineId; the file lookup, the viewer call and getMessage all
        // read it from there.
        this.magazineId = page.getId();
        DergilikLogger.logDebug(" PagesDetailActivity - sayfa gorseline tiklandi");

        DownloadInfo found = DergilikApplication.getContext().getDownloadInfoHashMap().get(page.getId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
        File pdfFile = AppUtils.getPdfFile(magazineId);
        // A successful record is not enough; the file must still be on disk.
        if (found != null && found.getStatus() == DownloadManager.STATUS_SUCCESSFUL && pdfFile.exists()) {
            DergilikLogger.logDebug(" PagesDetailActivity - sayfa aciliyor");
            PDFViewerActivity.showPdfDocument(Uri.parse(found.getLocalUri()), magazine.getName(), magazineId, true, false, "SayfalarımDetayActivity", true, getContext(), null);
        } else {
            DergilikLogger.logDebug(" PagesDetailActivity - sayfa indirildikten sonra acilacak");
            // Stored before the download starts so getMessage can match the updates for this page.
            key = page.getId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber();
            showDialog();
            DownloadCheckService.downloadPage(this, page.getId() + "", page.getId() + "");
            // Read after downloadPage so it shows whether the page entered the pending set;
            // getMessage treats a missing record as a failure only when this is true.
            pagePending = DergilikApplication.getContext().getDownloadPages().contains(page.getId() + "");
        }
    }
}
