/*
 * Shows one magazine issue: it fetches the issue from the magazine service, fills the cover, size,
 * footer, article list, previous issues and similar magazines, and maps the issue's stored
 * download state onto the pause, progress, queue and read controls. onCreate resolves which issue
 * to show through getMagazine, from a deep link, a publisher's latest issue or the MAGAZINE extra.
 * onStart then registers on the main-thread bus and calls refresh, and every String posted on that
 * bus re-runs downloadUI. The downloadStatus field remembers the last state drawn, so repeated bus
 * messages do not repeat side effects such as retries. The refreshFlag field lets only one detail
 * request start until a successful response re-arms it. Favourite, auto-download, share and read
 * actions call the service or the download helpers and keep their results in isFavourited,
 * autoDownlaod, shareFlag and the application-wide download-clicked list.
 */
package com.meltemex.dergilik.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.skydoves.balloon.Balloon;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.MagazineCoverFlowAdapter;
import com.meltemex.dergilik.adapters.MagazineDetailArticlesAdapter;
import com.meltemex.dergilik.databinding.ActivityDergiDetayBinding;
import com.meltemex.dergilik.events.MagazineAutodownload;
import com.meltemex.dergilik.events.MagazineDetail;
import com.meltemex.dergilik.listeners.ArticleIdAccessibilityListener;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.listeners.RecyclerTouchHandler;
import com.meltemex.dergilik.models.ContactInfo;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.EventTransporterObject;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.Returns;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.body.RemoveFavorite;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.MagazineArticles;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.models.responses.ResponseSettings;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.ViewUtilsKt;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.DownloadQueueManager;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.ShareUtils;
import com.meltemex.dergilik.utils.SpaceItemDecoration;
import com.meltemex.mozillaonline.providers.downloads.MagazineDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.DergilikLogger;
import com.meltemex.dergilik.otto.BusStation;
import com.squareup.otto.Subscribe;

/**
 * Implements ArticleIdAccessibilityListener so the article adapter built in showMultipleArticle
 * can report a tapped article id back to onCheckArticleAccessibility.
 */
public class DergiDetayActivity extends TTSBaseActivity implements ArticleIdAccessibilityListener {

  /**
   * Intent extra keys read by initialize and openFromIntent; MAGAZINE carries the issue id as a
   * String, not an int.
   */
  static final String CATEGORY1 = "category1";
  static final String CATEGORY2 = "category2";
  static final String MAGAZINE = "magazine";
  static final String QUOTA = "quota";
  static final String ARTICLE_PAGE_NUMBER = "article_page_number";
  static final String PUBLİSHER = "publisher";
  /**
   * Used as a magazineId marker. When getMagazine or deepLinkIntent produce this value,
   * getMagazine asks the service for the publisher's latest issue instead of loading issue 100
   * directly.
   */
  static final int PUBLİSHER_ID = 100;
  /**
   * Static, so it holds the simple class name of whichever context last called a newIntent
   * overload that sets it. It is shared by all instances and read for the analytics source type
   * and by sendProductDetail.
   */
  private static String activityName = "";
  AnalyticsList analyticsList;
  int articlePageNumber;
  boolean isFavourited;
  ResponseMagazineDetail magazinDetail;
  int magazineId;
  int publisherId;
  Balloon tooltip;
  TextView tvMoreFavourite;
  TextView tvMoreFeedback;
  TextView tvMoreShare;
  View viewMoreFavourite;
  View viewMoreShare;
  /**
   * Private downloadStatus codes. They sit above the DownloadManager status constants (1, 2, 4, 8,
   * 16) and differ from 0 and -1, so every state downloadUI remembers has its own value.
   */
  private final int QUEUE = 17;
  private final int COMPLETED = 18;
  private final int FAILED = 19;
  private final int NULL_DOWNLOAD_INFO = 20;
  private final int PRICE_TEXT = 21;
  /**
   * Request code passed to the storage-permission check in getShareInfo.
   */
  private final int WRITE_EXTERNAL = 54;
  /**
   * Byte divisors used only for the size label built in refresh.
   */
  private final int BYTE_TO_MB = 1048576;
  private final int BYTE_TO_KB = 1024;
  /**
   * Page parsed from a deep link by deepLinkIntent. When it is non-zero, initialize opens an
   * already downloaded PDF straight at that page.
   */
  int pageNum = 0;
  /**
   * Gate for refresh: refresh clears it before sending a request. It is set back to true by
   * sendProductDetail, openFromIntent and the latest-issue callback in getMagazine.
   */
  boolean refreshFlag = true;
  private boolean autoDownlaod;
  private ActivityDergiDetayBinding binding;
  private String category1;
  private String category2;
  private String categoryName;
  /**
   * Passed to the PDF viewer. startDownload sets it to true; onStart, a successful refresh and the
   * pause button clear it.
   */
  private boolean isDownloadClick = false;
  /**
   * Lets sendProductDetail report a loaded issue once; each successful refresh sets it back to
   * true.
   */
  private boolean sendDetail = true;
  /**
   * downloadAgain only schedules a new download while this is true, and clears it when it does.
   * pauseDownload and a successful refresh set it back to true.
   */
  private boolean firstDownloadAgainRequest = true;
  /**
   * Last state drawn by downloadUI. Holds a DownloadManager status, one of the private codes
   * above, 0, or -1 after each refresh response so that the next downloadUI call redraws.
   */
  private int downloadStatus = -1;
  /**
   * Opening a PDF automatically from openPdfPage or downloadUI only happens while this is true. It
   * is false while a share is in progress and while the activity is paused.
   */
  private boolean shareFlag = true;
  private String magazineTitle;
  private String magazineTerm;

  /**
   * Runs on the caller's thread; onAutoDownloadToggled calls run() directly rather than posting
   * it. A successful response updates autoDownlaod and reloads settings so the server's list is
   * synced. An error response shows a modal. A network failure only dismisses the dialog.
   */
  private Runnable addAutoDownloadRunnable = new Runnable() {
    @Override
    public void run() {
      showDialog();
      ServiceFactory.getMagazineService().putAddAutodownloadMagazine(magazinDetail.getMagazineId()).enqueue(new retrofit2.Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          dismissDialog();

          if (response.isSuccessful()) {
            // The event is sent before autoDownlaod changes; sendMagazineAutoDownloadEvent reads
            // magazinDetail, not this flag.
            sendMagazineAutoDownloadEvent(true);
            addLogDetails("Otomatik indirme listesine eklendi");
            autoDownlaod = true;
            callSettingsAndUpdateObsalioForAutoDownloads();
          } else {
            addLogDetails("Otomatik indirme listesinden kaldırma isteği başarısız: code = " + response.code());
            AppUtils.showModal(getContext(), getString(R.string.unexpected_error_occured), "", R.drawable.icon_modal_fail);
          }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          dismissDialog();
        }
      });
    }
  };

  @Override
  public boolean disableSetContentView() {
    return false;
  }

  @Override
  Context getContext() {
    return this;
  }

  @Override
  int getLayoutId() {
    return R.layout.activity_dergi_detay;
  }

  /**
   * Shows the more-menu balloon under the toolbar icon. The favourite entry's content description
   * is set to the action a tap will perform, which is the opposite of isFavourited. Accessibility
   * focus is announced on the favourite entry when logged in, and on share otherwise, since
   * favItem hides the favourite entry for logged-out users.
   */
  private void showMoreMenu(View view) {
    tooltip.showAlignBottom(ivToolbarMore);
    if (DergilikApplication.getContext().isUserLoggedIn()) {
      if (isFavourited) {
        tvMoreFavourite.setContentDescription(getString(R.string.content_remove_favorite));
      } else {
        tvMoreFavourite.setContentDescription(getString(R.string.content_add_favorite));
      }
      ViewUtilsKt.postAnnouncement(tvMoreFavourite);
    } else {
      ViewUtilsKt.postAnnouncement(tvMoreShare);
    }
  }

  /**
   * Title and term come from the last successful refresh, so both are null if feedback is opened
   * before any load.
   */
  private void openFeedback(View view) {
    tooltip.dismiss();
    ContactInfo contactInfo = new ContactInfo();
    contactInfo.setPublishType(magazineTitle);
    contactInfo.setPublishTerm(magazineTerm);
    ContactUsActivity.Companion.start(getContext(), contactInfo);
  }

  /**
   * Completion callback handed to MagazineDownloader in startDownload. It hides pause and read at
   * once, then redraws through downloadUI 100 ms later on a Handler bound to the calling thread's
   * looper.
   */
  private void scheduleDownloadUi() {
    binding.ivPause.setVisibility(View.GONE);
    binding.tvRead.setVisibility(View.INVISIBLE);
    addLogDetails("Runnable'a dustu");
    new Handler().postDelayed(this::downloadUI, 100);
  }

  /**
   * Shows the progress dialog and sends the add request. On success the icon is chosen from the
   * value of isFavourited before it is flipped, so the icon and the flag change together.
   */
  private void addFavouritesRequest() {
    showDialog();
    ServiceFactory.getMagazineService().putFavourites(magazineId).enqueue(new retrofit2.Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
          addLogDetails("dergi favorilere eklendi");
          if (isFavourited) {
            tvMoreFavourite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_more_favourite, 0, 0, 0);
          } else {
            tvMoreFavourite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_more_favourite_active, 0, 0, 0);
          }
          isFavourited = !isFavourited;
          DergilikApplication.getContext().sendEvent("Functions", "Favorite", "Add", analyticsList);
        } else {
          addLogDetails("favorilere ekleme isteği başarısız döndü: code = " + response.code());
        }
        dismissDialog();
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        dismissDialog();
        addLogDetails("favorilere ekleme isteği başarısız fail döndü: ");
      }
    });
  }

  private void addLog(String message) {
    DergilikLogger.logDebug(message);
  }

  /**
   * Every detail log line carries the loaded issue's title, term and id, or a null marker before
   * the first successful refresh.
   */
  private void addLogDetails(String message) {
    String magazineLog = " DergiDetayActivity - " + message + " ";

    if (magazinDetail != null) {
      magazineLog += " title = " + magazinDetail.getTitle() + " / term = " + magazinDetail.getTerm() + " / id = " + magazinDetail.getMagazineId();
    } else {
      magazineLog += " magazine detail = null";
    }

    DergilikLogger.logDebug(magazineLog);
  }

  private void autoDownloadListener() {
    // Called after each successful refresh and replaces any earlier listener, so only one toggle
    // handler is attached.
    binding.switchAutoDownload.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoDownloadToggled(buttonView, isChecked));
  }

  /**
   * Paired with busUnRegister in onStart and onStop, so getMessage only receives bus messages
   * while the activity is started. Registration is skipped when the activity is finishing.
   * Exceptions from the bus are reported to Crashlytics instead of being thrown.
   */
  private void busRegister() {
    try {
      if (!DergiDetayActivity.this.isFinishing()) {
        BusStation.getMainThreadBus().register(this);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  private void busUnRegister() {
    try {
      BusStation.getMainThreadBus().unregister(this);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  /**
   * Settings are reloaded so ObsalioUserSync works from the server's auto-download list. Failure
   * is ignored.
   */
  private void callSettingsAndUpdateObsalioForAutoDownloads() {
    ServiceFactory.getMagazineService().getSettings().enqueue(new retrofit2.Callback<ResponseSettings>() {
      @Override
      public void onResponse(Call<ResponseSettings> call, Response<ResponseSettings> response) {
        if (response.isSuccessful()) {
          ResponseSettings settingsData = response.body();
          DergilikApplication.getContext().setResponseSettings(settingsData);
          // The sync runs only after the refreshed settings are stored, since it works from that
          // settings data.
          ObsalioUserSync.syncAutoDownloadMagazines();
        }
      }

      @Override
      public void onFailure(Call<ResponseSettings> call, Throwable t) {
        // ignore
      }
    });
  }

  /**
   * Mirror of addFavouritesRequest: sends the removal body for magazineId, then flips isFavourited
   * and the icon only on a successful response.
   */
  private void deleteFavouritesRequest() {
    RemoveFavorite removeFavouritebody = new RemoveFavorite();
    removeFavouritebody.setFavorites(magazineId);
    showDialog();

    ServiceFactory.getMagazineService().postDeleteFavourites(removeFavouritebody).enqueue(new retrofit2.Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
          addLogDetails("dergi favorilerden çıkarıldı");

          if (isFavourited) {
            tvMoreFavourite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_more_favourite, 0, 0, 0);
          } else {
            tvMoreFavourite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_more_favourite_active, 0, 0, 0);
          }
          isFavourited = !isFavourited;
          DergilikApplication.getContext().sendEvent("Functions", "Favorite", "Remove", analyticsList);
        } else {
          addLogDetails(" DergiDetayActivity - favorilerden kaldırma isteği başarısız döndü code = " + response.code());
        }

        dismissDialog();
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        dismissDialog();
        DergilikLogger.logDebug(" DergiDetayActivity - favorilerden kaldırma isteği fail döndü");
      }
    });
  }

  /**
   * Turns the stored download record for the loaded issue into one UI state. The checks run in
   * this order: not downloadable or logged out, then queued, then started-but-broken, then
   * complete, then the DownloadManager status switch, then no record. Most branches act only when
   * downloadStatus differs from the state they set, so a stream of bus messages does not call
   * downloadAgain or pauseDownload repeatedly.
   */
  private void downloadUI() {
    if (magazinDetail == null) {
      addLog("magazineDetail = null");
      return;
    }
    int magazineId = magazinDetail.getMagazineId();
    // A logged-out user, or an issue whose download is not available, only gets the price-text
    // state; nothing below runs.
    if (!magazinDetail.isDownloadAvailable() || !DergilikApplication.getContext().isUserLoggedIn()) {
      if (downloadStatus != PRICE_TEXT) {
        priceTextUi();
        addLog("priceTextUi");
        downloadStatus = PRICE_TEXT;
      }
      return;
    }
    DownloadInfo downDevelopmentInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineId);
    // Being in the queue manager overrides any stored DownloadInfo, so a queued issue shows the
    // queue badge even if an older record exists.
    if (DownloadQueueManager.getInstance().isQueued(String.valueOf(magazineId))) {
      if (downloadStatus != QUEUE) {
        queueUi();
        addLog("kuyrukta");
        downloadStatus = QUEUE;
      }
      return;
    }
    if (downDevelopmentInfo != null) {
      // Progress above zero with a negative total counts as a download that started and then
      // broke, and it triggers one retry per state change. For example, current 120000 and total
      // -1 lead to downloadAgain, and downloadStatus becomes FAILED.
      if (downDevelopmentInfo.getCurrentProgress() > 0 && downDevelopmentInfo.getTotalProgress() < 0) {
        if (downloadStatus != FAILED) {
          addLog("HATAAAA!! downloadAgain -> İndirme baslamis ama hata olusmus");
          addLog(downDevelopmentInfo.toString());
          downloadAgain();
          addLog(downDevelopmentInfo.toString());
          downloadStatus = FAILED;
        }
        return;
      } else if (downDevelopmentInfo.getCurrentProgress() == downDevelopmentInfo.getTotalProgress() && downDevelopmentInfo.getStatus() != DownloadManager.STATUS_PENDING && downDevelopmentInfo.getStatus() != DownloadManager.STATUS_RUNNING) {
        if (downloadStatus != COMPLETED) {
          addLog("indirmeler esit = " + downDevelopmentInfo.toString());
          addLog(downDevelopmentInfo.toString());
          downloadStatus = COMPLETED;

          // The record is treated as settled only when lastProgress also equals current. The read
          // button then appears after one second. If the user had pressed download, that marker is
          // removed and the PDF opens, but only while shareFlag allows it.
          if (downDevelopmentInfo.getLastProgress() == downDevelopmentInfo.getCurrentProgress()) {
            new Handler().postDelayed(this::downloadCompleteUi, 1000);
            if (DergilikApplication.getContext().getDownloadClickedMagazine().contains(magazineId)) {
              DergilikApplication.getContext().getDownloadClickedMagazine().remove(Integer.valueOf(magazineId));
              if (shareFlag) {
                openPdfPage(magazinDetail);
              }
            }

          } else {
            downloadPauseUi();
            // Both values are cast to float before dividing, so 2500000 of 10000000 gives 0.25
            // instead of integer division's 0.
            setProgressUi((float) downDevelopmentInfo.getCurrentProgress() / downDevelopmentInfo.getTotalProgress());
            // Setting STATUS_RUNNING instead of COMPLETED makes the next call re-check the completed branch.
            downloadStatus = DownloadManager.STATUS_RUNNING;
          }
        }
      } else {
        switch (downDevelopmentInfo.getStatus()) {
          // Status 0 is not a DownloadManager constant. Here it routes to pauseDownload, which
          // cancels the download and shows the download icon.
          case 0:
            if (downloadStatus != 0) {
              addLog(downDevelopmentInfo.toString());
              addLog("downloadIconUi -> indirme iptal edilmis -> status = 0");
              addLog("pause3");
              pauseDownload(magazinDetail);
              downloadStatus = 0;
              addLog(downDevelopmentInfo.toString());
            }
            break;
          // STATUS_PENDING and STATUS_RUNNING have no downloadStatus guard, so every call refreshes the progress bar.
          case DownloadManager.STATUS_PENDING:
            downloadStatus = DownloadManager.STATUS_RUNNING;
            downloadPauseUi();
            addLog("Total Progress = " + downDevelopmentInfo.getTotalProgress() + " Current Progress = " + downDevelopmentInfo.getCurrentProgress());
            setProgressUi((float) downDevelopmentInfo.getCurrentProgress() / downDevelopmentInfo.getTotalProgress());
            addLog("downloadPauseUi");
            addLog(downDevelopmentInfo.toString());
            break;
          case DownloadManager.STATUS_RUNNING:
            downloadStatus = DownloadManager.STATUS_RUNNING;
            downloadPauseUi();
            addLog("Total Progress = " + downDevelopmentInfo.getTotalProgress() + " Current Progress = " + downDevelopmentInfo.getCurrentProgress());
            setProgressUi((float) downDevelopmentInfo.getCurrentProgress() / downDevelopmentInfo.getTotalProgress());
            addLog("downloadPauseUi");
            addLog(downDevelopmentInfo.toString());
            break;
          case DownloadManager.STATUS_PAUSED:
            // A paused download is restarted through downloadAgain once per change into the paused
            // state.
            if (downloadStatus != DownloadManager.STATUS_PAUSED) {
              addLog(downDevelopmentInfo.toString());
              downloadAgain();
              addLog("DownloadPause - Tekrar İndirilecek");
              downloadStatus = DownloadManager.STATUS_PAUSED;
              addLog(downDevelopmentInfo.toString());
            }
            break;
          case DownloadManager.STATUS_SUCCESSFUL:
            if (downloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
              downloadStatus = DownloadManager.STATUS_SUCCESSFUL;
              addLog(downDevelopmentInfo.toString());
              addLog("Total Progress = " + downDevelopmentInfo.getTotalProgress() + " Current Progress = " + downDevelopmentInfo.getCurrentProgress());
              // STATUS_SUCCESSFUL alone is not enough. The totals must match, or the download is retried.
              if (downDevelopmentInfo.getTotalProgress() == downDevelopmentInfo.getCurrentProgress()) {
                if (downDevelopmentInfo.getLastProgress() == downDevelopmentInfo.getCurrentProgress()) {
                  downloadCompleteUi();
                } else {
                  downloadPauseUi();
                  setProgressUi((float) downDevelopmentInfo.getCurrentProgress() / downDevelopmentInfo.getTotalProgress());
                  downloadStatus = DownloadManager.STATUS_RUNNING;
                }
                addLog("downloadCompleteUi");

              } else {
                addLog("İNDİRME BAŞARILI GÖRÜNÜYOR AMA DEĞİL -> Total Progress = " + downDevelopmentInfo.getTotalProgress() + " Current Progress = " + downDevelopmentInfo.getCurrentProgress());
                downloadAgain();
              }
              addLog(downDevelopmentInfo.toString());
            }
            break;
          case DownloadManager.STATUS_FAILED:
            if (downloadStatus != DownloadManager.STATUS_FAILED) {
              addLog(downDevelopmentInfo.toString());
              addLog("downloadIconUi1");
              downloadAgain();
              downloadStatus = DownloadManager.STATUS_FAILED;
              addLog(downDevelopmentInfo.toString());
            }
            break;
        }
      }
    } else {
      // No record at all means the issue was never downloaded on this device, so the plain
      // download state is drawn once.
      if (downloadStatus != NULL_DOWNLOAD_INFO) {
        downloadIconUi();
        addLog("downloadIconUi3");
        downloadStatus = NULL_DOWNLOAD_INFO;
      }
    }
  }

  /**
   * Diagnostic only: for a user with a login number whose PDF file is missing, it logs the stored
   * download record and changes nothing.
   */
  private void fileExistsCheck(ResponseMagazineDetail magazineDetail) {
    if (SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null) {
      if (!AppUtils.getPdfFile(magazineDetail.getMagazineId()).exists()) {
        DownloadInfo downDevelopmentInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineDetail.getMagazineId());
        addLog("DOSYA YOKKKK = " + (downDevelopmentInfo == null ? "null" : downDevelopmentInfo.toString()));
      }
    }
  }

  /**
   * An active download with STATUS_RUNNING shows its progress at once. Any other state clears the
   * clicked marker so it does not open later on its own.
   */
  private void firstProgressUi() {
    DownloadInfo downDevelopmentInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineId);
    // With no stored record, the download state is drawn immediately instead of waiting for the
    // first downloadUI call.
    if (downDevelopmentInfo != null) {
      if (downDevelopmentInfo.getStatus() == DownloadManager.STATUS_RUNNING) {
        binding.progress.bindDownloadInfo(downDevelopmentInfo);
      } else {
        if (DergilikApplication.getContext().getDownloadClickedMagazine().contains(magazineId)) {
          DergilikApplication.getContext().getDownloadClickedMagazine().remove(Integer.valueOf(magazineId));
        }
      }
    } else {
      downloadIconUi();
    }
  }

  /**
   * Resolves the issue id. A deep link is parsed first, and a non-zero PUBLİSHER extra then
   * overrides it with the marker id. For the marker, the latest issue is fetched and initialize
   * and refresh run in the callback. Otherwise openFromIntent runs 300 ms later. Either way, the
   * magazineId set here synchronously is what onStart's refresh sees first.
   */
  private void getMagazine(Intent i) {
    magazineId = deepLinkIntent(i);
    Bundle extras = i.getExtras();
    if (extras != null) {
      if (extras.getInt(PUBLİSHER) != 0) {
        magazineId = PUBLİSHER_ID;
        publisherId = extras.getInt(PUBLİSHER);
      }
    }
    if (magazineId == PUBLİSHER_ID) {
      Call<Returns> lastMagazineCall = ServiceFactory.getMagazineService().getLastMagazine(publisherId);
      lastMagazineCall.enqueue(new retrofit2.Callback<Returns>() {
        @Override
        public void onResponse(@NonNull Call<Returns> call, @NonNull Response<Returns> response) {
          if (response.isSuccessful()) {
            DergilikLogger.logDebug(" DergiDetayActiviy - Link veya bildirimden acma basarili (getLastMagazine-success)");
            // A successful response without an id closes the screen. A non-successful response
            // only logs, and the screen stays unfilled.
            if (response.body().getId() != null) {
              magazineId = Integer.valueOf(response.body().getId());
              initialize(i);
              if (magazineId != 0) {
                // refreshFlag is forced back to true because the refresh from onStart may have run
                // earlier with the marker id and left it in another state.
                refreshFlag = true;
                refresh(magazineId);
              }
            } else {
              finish();
            }
          } else {
            DergilikLogger.logDebug(" DergiDetayActiviy - Link veya bildirimden acma basarisiz (getLastMagazine-failure)");
          }
        }

        @Override
        public void onFailure(@NonNull Call<Returns> call, @NonNull Throwable t) {
          // ignore
        }
      });
    } else {
      Handler handler = new Handler();
      // The 300 ms delay runs openFromIntent after onStart. For a plain MAGAZINE extra,
      // deepLinkIntent returned -1, so onStart's refresh stopped at the id check, and this call
      // does the real load.
      handler.postDelayed(() -> openFromIntent(i), 300);
    }
  }

  /**
   * Needs the storage permission, requested with code WRITE_EXTERNAL. shareFlag is cleared first
   * so that no PDF opens automatically while sharing. An error response, a network failure or an
   * image failure sets it back to true; after a successful share it stays false until onResume.
   */
  private void getShareInfo() {
    if (isReadExternalStoragePermissionGranted(WRITE_EXTERNAL)) {
      shareFlag = false;
      showDialog();
      ServiceFactory.getMagazineService().getShareInfo("magazine", magazineId).enqueue(new retrofit2.Callback<GeneralServiceResponse>() {
        @Override
        public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
          dismissDialog();
          if (response.isSuccessful() && response.body().isSuccess()) {
            String shareBody = getString(R.string.dergi_share_text, magazinDetail.getTitle()) + "\n\n" + response.body().getMessage();
            // Glide's submit().get() blocks until the bitmap is ready, so the load runs on a new
            // thread instead of the main thread that Retrofit callbacks use.
            new Thread(() -> shareWithBitmap(shareBody)).start();
          } else {
            shareFlag = true;
          }
        }

        @Override
        public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
          dismissDialog();
          shareFlag = true;
        }

        private void shareWithBitmap(String shareBody) {
          try {
            Bitmap bitmap = Glide.with(getContext())
                    .asBitmap().load(magazinDetail.getThumbnailUrl())
                    .apply(new RequestOptions().override(1000, 1000)).submit().get();
            ShareUtils.shareImage(DergiDetayActivity.this, bitmap, shareBody, analyticsList, magazinDetail.getTitle());
          } catch (InterruptedException e) {
            e.printStackTrace();
            onShareImageFailed();
          } catch (ExecutionException e) {
            e.printStackTrace();
            onShareImageFailed();
          }
        }

        private void onShareImageFailed() {
          // The failure path runs on a background thread, so the flag reset and the toast are
          // posted back to the UI thread.
          runOnUiThread(() -> {
            shareFlag = true;
            Toast.makeText(getContext(), getString(R.string.unexpected_error_occured), Toast.LENGTH_SHORT).show();
          });
        }
      });
    } else {
      Toast.makeText(getContext(), getResources().getString(R.string.set_permission), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Called on each successful refresh, so the share entry becomes visible and gets a fresh
   * debounced listener for the current magazineId.
   */
  private void handleShareComponent() {
    tvMoreShare.setVisibility(View.VISIBLE);
    viewMoreShare.setVisibility(View.VISIBLE);
    tvMoreShare.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        tooltip.dismiss();
        getShareInfo();
      }
    });
  }

  /**
   * Builds the more-menu balloon and looks up its entries once, in onCreate, before any service
   * callback can call favItem or handleShareComponent. The more icon stays hidden until refresh
   * receives a non-null body.
   */
  private void initMoreView() {
    tooltip = getTooltipLayout(this, R.layout.toolbar_magazine_more_menu);
    ivToolbarShare.setVisibility(View.GONE);
    ivToolbarRight.setVisibility(View.GONE);
    ivToolbarMore.setVisibility(View.GONE);
    tvMoreFavourite = tooltip.getContentView().findViewById(R.id.tv_more_favourite);
    tvMoreShare = tooltip.getContentView().findViewById(R.id.tv_more_share);
    tvMoreFeedback = tooltip.getContentView().findViewById(R.id.tv_more_feedback);
    viewMoreFavourite = tooltip.getContentView().findViewById(R.id.view_more_favourite);
    viewMoreShare = tooltip.getContentView().findViewById(R.id.view_more_share);

    ivToolbarMore.setOnClickListener(this::showMoreMenu);


    tvMoreFeedback.setOnClickListener(this::openFeedback);
  }

  /**
   * Logged-out users are sent to sign-in with this class name and the issue id, and the caller
   * must stop: openPdfPage returns on false.
   */
  private boolean loginControlForDownlaodOrPreview() {
    addLogDetails("login kontrolu yapiliyor.");

    if (!DergilikApplication.getContext().isUserLoggedIn()) {
      addLogDetails("Kullanici giris yapmamis.");
      SignInActivity.newIntent(getContext(), getContext().getClass().getSimpleName(), "" + magazineId);
      return false;
    }
    return true;
  }

  /**
   * Records the caller's class name for analytics. FLAG_ACTIVITY_NEW_TASK lets contexts that are
   * not activities start the screen. A call with only a context and an id resolves to this
   * overload rather than the varargs one.
   */
  public static void newIntent(Context context, int magazineId) {
    Intent intent = new Intent(context, DergiDetayActivity.class);
    intent.putExtra(MAGAZINE, "" + magazineId);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activityName = context.getClass().getSimpleName();
    context.startActivity(intent);
  }

  /**
   * Counterpart of addAutoDownloadRunnable: autoDownlaod turns false only after the server
   * confirms, and settings are reloaded so the sync sees the shorter list.
   */
  private void removeAutoDownload() {
    addLogDetails("Otomatik indirme listesinden kaldırılıyor");
    showDialog();
    ServiceFactory.getMagazineService().deleteAutodownloadMagazine(magazinDetail.getMagazineId()).enqueue(new retrofit2.Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dismissDialog();
        if (response.isSuccessful()) {
          addLogDetails("Otomatik indirme listesinden kaldırıldı");
          autoDownlaod = false;
          sendMagazineAutoDownloadEvent(false);
          callSettingsAndUpdateObsalioForAutoDownloads();
        } else {
          DergilikLogger.logDebug(" DergiDetayActivity - Otomatik indirme listesinden kaldırma isteği başarısız: code = " + response.code());
          AppUtils.showModal(getContext(), getString(R.string.unexpected_error_occured), "", R.drawable.icon_modal_fail);
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        dismissDialog();
      }
    });
  }

  /**
   * Builds the auto-download event from the shared magazine event fields plus the enabled flag.
   * Any exception, for example with magazinDetail still null, is logged and not thrown.
   */
  private void sendMagazineAutoDownloadEvent(boolean autoDownload) {
    try {
      EventTransporterObject eventTransporterObject = AppUtils.createMagazineEvent(magazinDetail);
      MagazineAutodownload magazineAutodownload = new MagazineAutodownload();
      magazineAutodownload.setEnabled(autoDownload);
      magazineAutodownload.setMagazineId(eventTransporterObject.getMagazineId());
      magazineAutodownload.setMagazineName(eventTransporterObject.getMagazineName());
      magazineAutodownload.setCategoryIdList(eventTransporterObject.getCategoryIdList());
      magazineAutodownload.setCategoryNameListEN(eventTransporterObject.getCategoryNameListEN());
      magazineAutodownload.setCategoryNameListTR(eventTransporterObject.getCategoryNameListTR());
      magazineAutodownload.setTagNameList(eventTransporterObject.getTagDetailList());

      ObsalioUserSync.sendObsalioEvent(magazineAutodownload);
    } catch (Exception e) {
      DergilikLogger.logError(this.getClass(), "Obsalio magazine auto download event", e);
    }

  }

  /**
   * Converts the issue's category list into id, Turkish-name and English-name lists for the detail
   * event. Failures are logged only.
   */
  private void sendMagazineDetailEvent(ResponseMagazineDetail magazineDetail) {
    try {
      List<String> articleCategoryEnNames = AppUtils.getTagEnNames(magazineDetail.getCategoryList());
      List<String> articleCategoryTrNames = AppUtils.getTagTrNames(magazineDetail.getCategoryList());
      List<Integer> articleCategoryIds = AppUtils.getTagIds(magazineDetail.getCategoryList());
      List<String> tags = magazineDetail.getTagDetailList();

      MagazineDetail magazineDetailEvent = new MagazineDetail();
      magazineDetailEvent.setMagazineId(magazineDetail.getMagazineId());
      magazineDetailEvent.setMagazineName(magazineDetail.getTitle());
      magazineDetailEvent.setTagNameList(tags);
      magazineDetailEvent.setCategoryIdList(articleCategoryIds);
      magazineDetailEvent.setCategoryNameListTR(articleCategoryTrNames);
      magazineDetailEvent.setCategoryNameListEN(articleCategoryEnNames);

      ObsalioUserSync.sendObsalioEvent(magazineDetailEvent);
    } catch (Exception e) {
      DergilikLogger.logError(this.getClass(), "Obsalio magazine detail event", e);
    }

  }

  /**
   * Product detail is reported only for issues opened from this activity or MainActivity, and only
   * once per successful refresh. The final line is what re-arms refresh after a successful
   * response: without it, later refresh calls, including the one in onStart, would return early.
   */
  private void sendProductDetail() {
    if (sendDetail && magazinDetail != null && activityName != null) {
      if (activityName.equals(DergiDetayActivity.class.getSimpleName()) || activityName.equals(MainActivity.class.getSimpleName())) {
        DergilikApplication.getContext().sendProductDetail(magazinDetail, categoryName);
        sendDetail = false;
      }
    }
    refreshFlag = true;
  }

  /**
   * Visibility is set only when it differs, so repeated downloadUI passes do not request layout
   * for no change.
   */
  private void setViewVisibilityGone(View... views) {
    for (View view : views) {
      if (view.getVisibility() != View.GONE) {
        view.setVisibility(View.GONE);
      }
    }
  }

  private void setViewVisibilityVisible(View... views) {
    for (View view : views) {
      if (view.getVisibility() != View.VISIBLE) {
        view.setVisibility(View.VISIBLE);
      }
    }
  }

  private void showMagazineArticles(List<MagazineArticles> articles, String magazineTerm) {
    // A null or empty article list hides the whole article block. Exactly one article uses the
    // singular header string, and the term is upper-cased into either header.
    if (articles == null || articles.size() == 0) {
      binding.magazineArticles.llMagazineArticles.setVisibility(View.GONE);
    } else {
      binding.magazineArticles.llMagazineArticles.setVisibility(View.VISIBLE);
      String articleHeader = articles.size() == 1 ? getResources().getString(R.string.magazine_detail_single_article_header, magazineTerm.toUpperCase())
              : getResources().getString(R.string.magazine_detail_articles_header, magazineTerm.toUpperCase());
      binding.magazineArticles.tvArticlesHeader.setText(articleHeader);

      showMultipleArticle(articles);
    }
  }

  /**
   * A new adapter is built on every call, so loading another issue replaces the previous article
   * list. The spacing decoration is added once in onCreate, not here.
   */
  private void showMultipleArticle(List<MagazineArticles> articles) {
    LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    binding.magazineArticles.rvMagazineArticles.setLayoutManager(manager);
    RecyclerTouchHandler touchHandler = new RecyclerTouchHandler(binding.magazineArticles.rvMagazineArticles);
    touchHandler.attachListeners();
    MagazineDetailArticlesAdapter adapter = new MagazineDetailArticlesAdapter(this, articles, this);
    binding.magazineArticles.rvMagazineArticles.setAdapter(adapter);
    binding.magazineArticles.rvMagazineArticles.setVisibility(View.VISIBLE);
  }

  /**
   * The layout manager, decoration and adapter are created only while the cover flow has no
   * adapter. Later refreshes keep the first list and only move the selected id and the scroll
   * position. With the current issue at index 3, the loop scrolls to position 3, offset by the
   * spacing dimension in pixels.
   */
  private void showPreviousIssues(ResponseMagazineDetail magazineDetail) {
    ArrayList<Magazine> previousIssues = magazineDetail.getPreviousPublishes();
    if (previousIssues != null && previousIssues.size() > 0) {

      if (binding.coverflow.getAdapter() == null) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        SpaceItemDecoration itemDecorationStartFromParent = new SpaceItemDecoration(getContext(), R.dimen.newspaper_cowerflow_margin, R.dimen.newspaper_cowerflow_recycler_spacing);

        binding.coverflow.addItemDecoration(itemDecorationStartFromParent);
        binding.coverflow.setLayoutManager(manager);

        RecyclerTouchHandler touchHandler = new RecyclerTouchHandler(binding.coverflow);
        touchHandler.attachListeners();

        MagazineCoverFlowAdapter adapter = new MagazineCoverFlowAdapter(getContext(), false);
        adapter.setData(previousIssues);
        binding.coverflow.setAdapter(adapter);
        binding.coverflow.setHasFixedSize(true);
      }


      ((MagazineCoverFlowAdapter) binding.coverflow.getAdapter()).setSelectedMagazineId(magazineDetail.getMagazineId());

      binding.tvPrevious.setVisibility(View.VISIBLE);
      binding.coverflow.setVisibility(View.VISIBLE);


      sendImpression(previousIssues, "Dergi Detay");

      LinearLayoutManager layoutManager = (LinearLayoutManager) binding.coverflow.getLayoutManager();

      if (layoutManager == null)
        return;


      for (int i = 0; i < previousIssues.size(); i++) {
        Magazine magazineRecord = previousIssues.get(i);
        if (magazineRecord.getMagazineId() == magazineDetail.getMagazineId()) {
          layoutManager.scrollToPositionWithOffset(i, ((int) getResources().getDimension(R.dimen.newspaper_cowerflow_recycler_spacing)));
          return;
        }
      }
    } else {
      binding.tvPrevious.setVisibility(View.GONE);
      binding.coverflow.setVisibility(View.GONE);
    }
  }

  /**
   * Null entries are removed from the passed list in place before use. Visibility follows the
   * cleaned size. A null list changes nothing once an adapter exists. The adapter and its
   * impression report are created only on the first non-empty call.
   */
  private void showSimilarMagazines(ArrayList<Magazine> magazines) {
    if (magazines != null) {
      Iterator<Magazine> it = magazines.iterator();

      while (it.hasNext()) {
        Magazine t = it.next();
        if (t == null) {
          it.remove();
        }
      }
    }

    if (magazines != null) {
      if (magazines.size() == 0) {
        binding.rvSimilar.setVisibility(View.GONE);
        binding.tvSimilarMagazine.setVisibility(View.GONE);
      } else {
        binding.rvSimilar.setVisibility(View.VISIBLE);
        binding.tvSimilarMagazine.setVisibility(View.VISIBLE);
      }
    }

    if (binding.rvSimilar.getAdapter() == null) {
      if (magazines != null && magazines.size() > 0) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvSimilar.setLayoutManager(manager);

        RecyclerTouchHandler touchHandler = new RecyclerTouchHandler(binding.rvSimilar);
        touchHandler.attachListeners();

        MagazineCoverFlowAdapter adapter = new MagazineCoverFlowAdapter(getContext(), true);
        adapter.setData(magazines);
        binding.rvSimilar.setAdapter(adapter);
        binding.rvSimilar.setVisibility(View.VISIBLE);
        binding.tvSimilarMagazine.setVisibility(View.VISIBLE);

        sendImpression(magazines, "Dergi Detay");

      } else {
        binding.rvSimilar.setVisibility(View.GONE);
        binding.tvSimilarMagazine.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Starts a download for the given issue. It records the issue as offline content, cancels a
   * non-running record whose total is negative, stores analytics for users who had not downloaded
   * it before, and marks the id as clicked so that downloadUI opens the PDF when the download
   * completes. It also dismisses the dialog that downloadAgain showed.
   */
  private void startDownload(ResponseMagazineDetail magazineDetail) {
    isDownloadClick = true;
    addLogDetails("Dergi indiriliyor ");

    OfflineMagazine offlineMagazine = new OfflineMagazine(magazineDetail.getMagazineId(), magazineDetail.getTitle(), magazineDetail.getThumbnailUrl(), magazineDetail.getTerm());
    DergilikApplication.getContext().getDownloadMagazins().add(offlineMagazine);

    // MagazineDownloader receives this callback and calls it to redraw the screen through
    // scheduleDownloadUi.
    Runnable messageToActivity = () -> scheduleDownloadUi();

    DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineDetail.getMagazineId());
    if (downloadInfo != null) {
      if (downloadInfo.getStatus() != DownloadManager.STATUS_RUNNING && downloadInfo.getTotalProgress() < 0) {
        pauseDownload(magazineDetail);
      }
    }

    if (!magazineDetail.isDownloadedExistingUser()) {
      DergilikApplication.getContext().getDownloadEventHashMap().put(magazineDetail.getMagazineId(), analyticsList);
    }

    if (!DergilikApplication.getContext().getDownloadClickedMagazine().contains(magazineDetail.getMagazineId())) {
      DergilikApplication.getContext().getDownloadClickedMagazine().add(magazineDetail.getMagazineId());
    }
    MagazineDownloader magazineDownloader = new MagazineDownloader(magazineDetail, DergilikApplication.getContext(), getContext(), messageToActivity);
    magazineDownloader.start();
    dismissDialog();
  }

  /**
   * A request is sent only when the new switch state differs from autoDownlaod. This lets refresh
   * call setChecked(true) for an issue already on the server's list without sending a request.
   */
  private void onAutoDownloadToggled(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      addLogDetails("Otomatik indirme butonuna tiklandi");
      if (!autoDownlaod) {
        addLogDetails("Otomatik indirme listesine ekleniyor");
        addAutoDownloadRunnable.run();
      }
    } else {
      if (autoDownlaod) {
        removeAutoDownload();
      }
    }
  }

  private void retryDownload(ResponseMagazineDetail response) {
    startDownload(response);
  }

  private void showReadButton() {
    binding.tvRead.setVisibility(View.VISIBLE);
  }

  /**
   * initialize reads categories and may open the PDF before the id is parsed. Null extras or a
   * non-numeric MAGAZINE value throw inside the try and are ignored, leaving magazineId as
   * deepLinkIntent set it.
   */
  private void openFromIntent(Intent i) {
    initialize(i);
    try {
      magazineId = Integer.parseInt(i.getExtras().getString(MAGAZINE));
      refreshFlag = true;
      refresh(magazineId);
    } catch (Exception e) {
      // ignored
    }
  }

  /**
   * The cover only opens the reader while the read button is visible, which matches the button's
   * own availability.
   */
  public void clickIvImage() {
    if (binding.tvRead.getVisibility() == View.VISIBLE) {
      openPdfPage(magazinDetail);
    }
  }

  /**
   * Returns the issue id from an ACTION_VIEW intent's data split on slashes, or -1. With five
   * parts, part 3 equal to magazineDetail gives part 4 as the id; lastmagazine gives the publisher
   * marker; any other value gives part 3 as the id and part 4 as pageNum. Six parts give id part 4
   * and page part 5. Shorter data with too few parts throws and is caught, giving -1.
   */
  public int deepLinkIntent(Intent i) {
    String action = i.getAction();
    String data;
    data = i.getDataString();
    if (Intent.ACTION_VIEW.equals(action) && data != null) {
      // A scheme and host form the first three parts, for example the parts scheme, empty, host,
      // 42, 15 give id 42 and pageNum 15.
      String[] array = data.split("/");
      try {
        if (array.length == 5) {
          if (array[3].equals("magazineDetail")) {
            return Integer.parseInt(array[4]);
          } else if (array[3].toLowerCase().equals("lastmagazine")) {
            publisherId = Integer.parseInt(array[4]);
            return PUBLİSHER_ID;
          } else {
            pageNum = Integer.parseInt(array[4]);
            return Integer.parseInt(array[3]);
          }
        } else if (array.length == 6) {
          pageNum = Integer.parseInt(array[5]);
          return Integer.parseInt(array[4]);
        } else if (array[2].toLowerCase().equals("lastmagazine")) {
          publisherId = Integer.parseInt(array[3]);
          return PUBLİSHER_ID;
        } else {
          return Integer.parseInt(array[3]);
        }
      } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
        return -1;
      }
    } else {
      return -1;
    }
  }

  /**
   * Resets progress and cancels any current download through pauseDownload, then removes the id
   * from the queue manager's lists if it is active there. The retry keeps a reference to the
   * current magazinDetail, so a refresh during the one-second delay does not change which issue is
   * downloaded.
   */
  public void downloadAgain() {
    setProgressUi(0);
    addLog("pause4");
    pauseDownload(magazinDetail);
    addLog("tekrar indirilecek");
    if (DownloadQueueManager.getInstance().isDownloading(String.valueOf(magazineId))) {
      addLog("Listede var silinip tekrar indirilecek");
      DownloadQueueManager.getInstance().removeFromAllLists(String.valueOf(magazineId));
    }
    if (firstDownloadAgainRequest) {
      showDialog();
      downloadResumeUi();
      ResponseMagazineDetail downloadRequest = magazinDetail;
      firstDownloadAgainRequest = false;
      new Handler().postDelayed(() -> retryDownload(downloadRequest), 1000);
    } else {
      downloadIconUi();
    }

  }

  /**
   * Hides the download controls at once and shows the read button a second later, through a
   * Handler on the calling thread.
   */
  public void downloadCompleteUi() {
    setViewVisibilityGone(binding.ivPause, binding.progress, binding.flMagazineQueue);
    new Handler().postDelayed(this::showReadButton, 1000);
  }

  /**
   * The auto-download row only appears for issues whose download is available. On tablets its
   * width is set from a dimension before it is shown.
   */
  public void downloadIconUi() {
    setViewVisibilityGone(binding.progress, binding.ivPause, binding.flMagazineQueue);
    setProgressUi(0);
    setViewVisibilityVisible(binding.tvRead);

    if (magazinDetail != null) {
      if (magazinDetail.isDownloadAvailable()) {
        if (AppUtils.isTablet(getContext())) {
          binding.rlAutoDownload.getLayoutParams().width = (int) getResources().getDimension(R.dimen.magazine_auto_download_width);
        }

        binding.rlAutoDownload.setVisibility(View.VISIBLE);
      } else {
        binding.rlAutoDownload.setVisibility(View.GONE);
      }
    }
  }

  /**
   * tvRead is made INVISIBLE rather than GONE, so it keeps its space while the progress shows.
   */
  public void downloadPauseUi() {
    setViewVisibilityVisible(binding.ivPause, binding.progress);
    setViewVisibilityGone(binding.flMagazineQueue);
    binding.tvRead.setVisibility(View.INVISIBLE);
  }

  public void downloadResumeUi() {
    setViewVisibilityVisible(binding.progress);
    setViewVisibilityGone(binding.ivPause, binding.flMagazineQueue);
  }

  /**
   * Shows the favourite entry only to logged-in users, sets the icon from the server's flag, and
   * attaches a click handler that decides on isFavourited at click time. tvMoreFavourite is null
   * only when this runs before initMoreView; that case is reported to Crashlytics.
   */
  public void favItem(boolean favorite) {
    if (tvMoreFavourite != null) {
      if (!DergilikApplication.getContext().isUserLoggedIn()) {
        tvMoreFavourite.setVisibility(View.GONE);
        viewMoreFavourite.setVisibility(View.GONE);
        return;
      }
      tvMoreFavourite.setVisibility(View.VISIBLE);
      viewMoreFavourite.setVisibility(View.VISIBLE);
      isFavourited = favorite;
      if (favorite) {
        tvMoreFavourite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ustbar_fav_orange, 0, 0, 0);
      } else {
        tvMoreFavourite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_more_favourite, 0, 0, 0);
      }

      tvMoreFavourite.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          addLogDetails("favori butonuna tıklandı");
          tooltip.dismiss();
          if (isFavourited) {
            ViewUtilsKt.announceText(ivToolbarMore, getString(R.string.content_favorite_removed));
            deleteFavouritesRequest();
          } else {
            ViewUtilsKt.announceText(ivToolbarMore, getString(R.string.content_favorite_added));
            addFavouritesRequest();
          }
        }
      });
    } else {
      FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
    }
  }

  @Subscribe
  public void getMessage(String message) {
    downloadUI();
  }

  /**
   * Reads the category extras and may open an already downloaded PDF right away. This happens
   * either at the deep-link pageNum, or at ARTICLE_PAGE_NUMBER when the stored status is
   * SUCCESSFUL. An empty stored file path returns before leftMenu runs. magazinDetail is null on a
   * first open, so the encrypted argument is false then.
   */
  public void initialize(Intent intent) {
    Bundle bundle = intent.getExtras();
    if (pageNum != 0 && SharedPrefUtils.getInstance().getUserProfile() != null) {
      if (DownloadInfoHelper.getInstance().getDownloadInfo(magazineId) != null) {
        String magazineFilePath = DownloadInfoHelper.getInstance().getLocalUri(magazineId);
        if (DownloadInfoHelper.getInstance().isNotEmpty(magazineFilePath)) {
          addLogDetails("Dergi indirilmis. Dergi aciliyor.");
          articlePageNumber = pageNum;
          if (articlePageNumber != 0) {
            PDFViewerActivity.showPdfDocument(Uri.parse(magazineFilePath), "", magazineId, false, false, "DergiDetayActivity", true, pageNum, getContext(), null, category1, isDownloadClick, (magazinDetail != null && magazinDetail.isEncrypted()), null);
          }
        } else {
          if (magazineFilePath == null) {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
          }
          addLogDetails("Dergi indirilmis. Acilamiyor.");
          return;
        }
      }
    }
    if (bundle != null) {
      if (bundle.getString(CATEGORY1) != null) {
        category1 = bundle.getString(CATEGORY1);
      }
      if (bundle.getString(CATEGORY2) != null) {
        category2 = bundle.getString(CATEGORY2);
      }

      // category2 takes priority over category1 as the analytics category name, and an empty
      // string is used when neither is given.
      if (category2 != null) {
        categoryName = category2;
      } else if (category1 != null) {
        categoryName = category1;
      } else {
        categoryName = "";
      }

      if (bundle.getString(MAGAZINE) != null) {
        try {
          magazineId = Integer.parseInt(bundle.getString(MAGAZINE));
          articlePageNumber = bundle.getInt(ARTICLE_PAGE_NUMBER);

          if (SharedPrefUtils.getInstance().getUserProfile() != null) {
            DownloadInfo downDevelopmentInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineId);
            if (downDevelopmentInfo != null) {
              String magazineFilePath = DownloadInfoHelper.getInstance().getLocalUri(magazineId);
              if (DownloadInfoHelper.getInstance().isNotEmpty(magazineFilePath)) {
                addLogDetails("DergiDetayActivity sayfasi acildi. Pdf sayfasi aciliyor");


                // An article page opens directly only when the stored status is STATUS_SUCCESSFUL and a page was
                // passed.
                if (downDevelopmentInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL && articlePageNumber != 0) {
                  PDFViewerActivity.showPdfDocument(Uri.parse(magazineFilePath), "", magazineId, false, false, "DergiDetayActivity", true, articlePageNumber, getContext(), null, category1, isDownloadClick, (magazinDetail != null && magazinDetail.isEncrypted()), null);
                }
              } else {
                if (magazineFilePath == null) {
                  FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
                addLogDetails("DergiDetayActivity sayfasi acildi. Pdf Okuma acilamadi");
                return;
              }
            }
          }
        } catch (NumberFormatException e) {
          // A MAGAZINE value that is not a number sends the user to MainActivity and reports the
          // error.
          MainActivity.start(this, 0);
          FirebaseCrashlytics.getInstance().recordException(e);
        }
      }
    }
    leftMenu();
    binding.ivPause.setAlpha(1.0f);
  }

  public void leftMenu() {
    ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
    ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        addLogDetails("geri butonu tiklandi");
        onBackPressed();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code used for the sign-in result. Returning from sign-in reloads the issue so that
    // login-dependent states are redrawn.
    int REQUEST_LOGIN = 5643;
    if (requestCode == REQUEST_LOGIN) {
      refresh(magazineId);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * The user pressed the hardware Back button. If {@link #consumeBackPress()}
   * returns true, skip action, else execute action.
   */
  @Override
  public void onBackPressed() {
    if (consumeBackPress()) {
      return;
    }
    super.onBackPressed();

    // When this screen was the only one in its task, for example after a deep link, Back opens
    // MainActivity instead of leaving the app.
    if (isTaskRoot()) {
      MainActivity.start(this, 0);
    }
  }

  @Override
  public void onCheckArticleAccessibility(int articleId) {
    // Article taps from the article adapter are passed on to the article check manager with the
    // article id.
    articleCheckManager.openArticleById(articleId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding needs the content view already set by super.onCreate, because it looks up
    // ccRootView.
    binding = ActivityDergiDetayBinding.bind(findViewById(R.id.ccRootView));

    DownloadCheckService.startDownloadService(getContext());

    binding.toolBar.ivHeader.setVisibility(View.VISIBLE);


    // getMagazine runs before initMoreView, but its service callbacks arrive on the main thread
    // only after onCreate returns. By then the more-menu views exist for favItem and
    // handleShareComponent.
    getMagazine(getIntent());

    initMoreView();

    binding.ivPause.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        addLog("pause1");
        // A manual pause clears isDownloadClick before cancelling.
        isDownloadClick = false;
        pauseDownload(magazinDetail);
      }
    });


    // Spacing decorations are added once here. Adding them on each refresh would stack the
    // spacing; the cover flow adds its own only when its adapter is first created.
    binding.rvSimilar.addItemDecoration(new SpaceItemDecoration(getContext(), R.dimen.newspaper_cowerflow_margin, R.dimen.newspaper_cowerflow_recycler_spacing));

    binding.magazineArticles.rvMagazineArticles.addItemDecoration(new SpaceItemDecoration(getContext(), R.dimen.newspaper_cowerflow_margin, R.dimen.newspaper_cowerflow_recycler_spacing));

    binding.tvRead.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        if (magazinDetail != null) {
          openPdfPage(magazinDetail);
        }
      }
    });

    binding.ivImage.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        clickIvImage();
      }
    });
  }

  @Override
  protected void onDestroy() {
    DergilikLogger.logDebug(" DergiDetayActivity - Activity kapatıldı");
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The new intent is passed on explicitly; getIntent() still returns the original one.
    getMagazine(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Clearing shareFlag here stops the decrypt-wait loop in openPdfPage and downloadUI from
    // opening the reader while the screen is in the background.
    shareFlag = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // A granted result for request code 124 starts any pending magazine download.
    if (requestCode == 124) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        DownloadCheckService.downloadPendingMagazine(this);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // shareFlag is restored on each resume. A download-clicked marker is dropped unless the
    // download is still running, so a finished or failed download does not open the reader later
    // by itself.
    shareFlag = true;

    DownloadInfo downDevelopmentInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineId);
    if (downDevelopmentInfo != null) {
      if (downDevelopmentInfo.getStatus() != DownloadManager.STATUS_RUNNING) {
        if (DergilikApplication.getContext().getDownloadClickedMagazine().contains(magazineId)) {
          DergilikApplication.getContext().getDownloadClickedMagazine().remove(Integer.valueOf(magazineId));
        }
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    busRegister();
    binding.tvRead.setClickable(true);
    // analyticsList is rebuilt on each start, and the content fields that refresh adds go onto
    // this new list.
    analyticsList = new AnalyticsList();
    analyticsList.addSourceType(activityName);
    analyticsList.addContentType("Dergi");
    analyticsList.addPageType("Detail");
    analyticsList.addCategory1(category1);
    analyticsList.addCategory2(category2);
    isDownloadClick = false;
    // On a first open with only a MAGAZINE extra, magazineId is still -1 here, so this call only
    // shows the ad; the delayed openFromIntent does the load.
    refresh(magazineId);
  }

  @Override
  protected void onStop() {
    super.onStop();
    busUnRegister();
  }

  /**
   * Opens the reader for a downloaded issue, or redirects. Quota-limited issues and issues with
   * offered packages or a price bar with a store id go to the packages screen instead. A complete
   * record opens the PDF, after waiting if needed. Any other record, or no record, leads to
   * downloadAgain.
   */
  public void openPdfPage(ResponseMagazineDetail magazineDetail) {
    if (!loginControlForDownlaodOrPreview()) {
      addLog("loginControlForDownlaodOrPreview = false");
      return;
    }
    if (!magazineDetail.isDownloadAvailable() && magazineDetail.getReason() != null && magazineDetail.getReason().equals(QUOTA)) {
      OfferedPackagesActivity.start(this, magazineDetail.getMagazineId(), true);
      return;
    }
    if ((magazineDetail.getOfferingPackages() != null && magazineDetail.getOfferingPackages().getPackets() != null && magazineDetail.getOfferingPackages().getPackets().size() > 0)
            || (magazineDetail.getPrices() != null && !magazineDetail.getPrices().isEmpty() && magazineDetail.getPrices().get(0).isMagazineShowPriceBar() && magazineDetail.getPrices().get(0).getGoogleId() != null && !magazineDetail.getPrices().get(0).getGoogleId().equals(""))) {
      OfferedPackagesActivity.start(this, magazineDetail.getMagazineId());
      return;
    }
    String localUri;
    // Falls back to the app's own PDF path when the download record has no local URI.
    if (DownloadInfoHelper.getInstance().getLocalUri(magazineDetail.getMagazineId()) == null) {
      localUri = AppUtils.getPdfPath(magazineDetail.getMagazineId());
    } else {
      localUri = DownloadInfoHelper.getInstance().getLocalUri(magazineDetail.getMagazineId());
    }

    if (DownloadInfoHelper.getInstance().getLocalUri(magazineDetail.getMagazineId()) == null) {
      addLog("localUri = null hata var gibi locale bakılacak");
    }

    DownloadInfo downDevelopmentInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazineDetail.getMagazineId());

    if (downDevelopmentInfo != null) {
      addLogDetails("Acilacak olan PDF downloadInfo = " + downDevelopmentInfo.toString());

      if (downDevelopmentInfo.getCurrentProgress() == downDevelopmentInfo.getTotalProgress()) {

        File file = new File(localUri);
        // With no stored URI, the fallback file must exist; otherwise the issue is downloaded
        // again instead of opened.
        if (DownloadInfoHelper.getInstance().getLocalUri(magazineDetail.getMagazineId()) == null && !file.exists()) {
          addLogDetails("PDF Acilmadi. Tekrar indirme denenecek");
          addLog("DOSYA YOKK = " + downDevelopmentInfo.toString());
          downloadAgain();
          return;
        }
        addLogDetails("hemen oku butonu tıklandı. Dergi açılıyor");
        showDialog();

        final Handler handler = new Handler();
        handler.post(new Runnable() {
          private void dismissProgress() {
            dismissDialog();
          }

          @Override
          public void run() {
            // Wait while the magazine file is still being processed, retrying every second
            if (DergilikApplication.getContext().getDecryptArray().contains(String.valueOf(magazineDetail.getMagazineId()))) {
              handler.postDelayed(this, 1000);
              addLogDetails("dergi sifreleniyor. 1 saniye sonra tekrar denenecek.");

            } else {
              addLogDetails("dergi aciliyor.");
              runOnUiThread(this::dismissProgress);

              handler.removeCallbacks(this);
              if (shareFlag) {
                // The reader opens only if the screen still shows the same issue and shareFlag is
                // still set when the file becomes ready; the user may have moved to another issue
                // during the wait.
                if (magazineDetail.getMagazineId() == magazineId) {
                  EventTransporterObject eventTransporterObject = AppUtils.createMagazineEvent(magazineDetail);
                  PDFViewerActivity.showPdfDocument(Uri.parse(localUri), magazineDetail.getTitle(), magazineDetail.getMagazineId(), false, false, "DergiDetayActivity", true, articlePageNumber, getContext(), null, category1, isDownloadClick, magazineDetail.isEncrypted(), eventTransporterObject);
                }
              }
            }
          }
        });

        return;
      }
    }

    addLogDetails("PDF Acilmadi. Tekrar indirme denenecek");
    addLogDetails((downDevelopmentInfo == null) ? "downloadInfo = null" : downDevelopmentInfo.toString());

    downloadAgain();
  }

  /**
   * Cancels by id through DownloadCheckService and draws the download state. It also sets
   * firstDownloadAgainRequest back to true, so a later downloadAgain schedules a retry again.
   */
  public void pauseDownload(ResponseMagazineDetail magazineDetail) {
    addLogDetails("download paused.");
    firstDownloadAgainRequest = true;
    DownloadCheckService.cancelDownload("" + magazineDetail.getMagazineId());
    DergilikLogger.logDebug("pause download = " + magazineDetail.toString());
    downloadIconUi();
  }

  /**
   * Only hides pause, progress and queue; tvRead keeps its current visibility.
   */
  public void priceTextUi() {
    setViewVisibilityGone(binding.ivPause, binding.progress, binding.flMagazineQueue);
  }

  public void queueUi() {
    setViewVisibilityVisible(binding.flMagazineQueue);
    setViewVisibilityGone(binding.ivPause, binding.progress);
  }

  public void refresh(int magazineId) {
    // The ad call comes before both guards, so it runs even for ids 0 or -1 and for calls that are
    // dropped.
    AdManager.getInstance().showMagazineDetailAd(DergiDetayActivity.this);
    if (magazineId <= 0) {
      return;
    }
    // The dialog is shown after the refreshFlag check, so a dropped call leaves it as it is.
    if (!refreshFlag) {
      return;
    }
    refreshFlag = false;
    showDialog();
    ServiceFactory.getMagazineService().getMagazine(magazineId).enqueue(new retrofit2.Callback<ResponseMagazineDetail>() {
      @Override
      public void onResponse(@NonNull Call<ResponseMagazineDetail> call, @NonNull Response<ResponseMagazineDetail> response) {
        // downloadStatus is reset on every outcome, so the next downloadUI redraws from scratch
        // instead of keeping an earlier issue's state.
        downloadStatus = -1;
        if (response.isSuccessful()) {
          // The field is set from the requested id before firstProgressUi, which reads the field.
          DergiDetayActivity.this.magazineId = magazineId;
          firstProgressUi();
          firstDownloadAgainRequest = true;
          isDownloadClick = false;
          binding.tvRead.setVisibility(View.VISIBLE);
          ResponseMagazineDetail body = response.body();
          if (body != null) {
            magazineTitle = body.getTitle();
            magazineTerm = body.getTerm();
            ivToolbarMore.setVisibility(View.VISIBLE);
            sendMagazineDetailEvent(body);

            showMagazineArticles(body.getArticles(), body.getTerm());

            sendDetail = true;
            analyticsList.addContentName(body.getTitle());
            analyticsList.addLanguage(body.getLanguage());
            analyticsList.addDownloadMb(body.getSize());
            DergilikLogger.logDebug("======================================================");
            DergilikLogger.logDebug(" DergiDetayActivity - " + body.getTitle() + " - " + body.getTerm() + " - " + body.getMagazineId() + " dergisi acildi.");
            DergilikLogger.logDebug("======================================================");
            fileExistsCheck(body);
            // magazinDetail is replaced only after the event, the article list and the file check
            // have used the body, and before the UI steps that read the field.
            magazinDetail = body;
            if (magazinDetail.getSubscriptionDetails() != null && magazinDetail.getSubscriptionDetails().getPopUpDefinition() != null && !magazinDetail.getSubscriptionDetails().getPopUpDefinition().equals("")) {
              AppUtils.showModal(getContext(), magazinDetail.getSubscriptionDetails().getPopUpDefinition(), "", R.drawable.icon_modal_warning);
            }
            ImageLoaderUtilsKt.loadPurpleImage(binding.ivImage, body.getThumbnailUrl());


            binding.ivImage.setContentDescription(magazinDetail.getTitle());

            // autoDownlaod is set before the listener is attached and before setChecked(true), so
            // the toggle callback sees the switch already matching and sends no add request.
            autoDownlaod = body.isAutodownloadEnabled();
            if (body.getFooterType() != null) {
              if (body.getFooterType().equals("free")) {
                binding.tvMonth.setText(getResources().getString(R.string.free_footer));
                binding.tvMonth.setVisibility(View.VISIBLE);

              } else if (body.getFooterType().equals("inPackage")) {
                binding.tvMonth.setText(getResources().getString(R.string.in_package_footer));
                binding.tvMonth.setVisibility(View.VISIBLE);
              } else {
                binding.tvMonth.setVisibility(View.GONE);
              }
            } else {
              binding.tvMonth.setVisibility(View.GONE);
              FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
              addLogDetails("footer is null");
            }
            // Sizes under one megabyte are shown in KB: 524288 bytes divided by 1048576 is below
            // 1, so the KB branch divides by 1024, giving 512.
            binding.tvSize.setText(String.format("%s - %s", body.getTerm(), (body.getSize() / BYTE_TO_MB < 1 ? body.getSize() / BYTE_TO_KB + " KB" : body.getSize() / BYTE_TO_MB + " MB")));

            handleShareComponent();
            favItem(body.isFavorite());
            autoDownloadListener();

            if (body.isAutodownloadEnabled()) {
              binding.switchAutoDownload.setChecked(true);
            }

            showPreviousIssues(body);

            showSimilarMagazines(body.getSimilarMagazines());

            // A non-empty price list draws the download state now; a null list is only reported.
            if (body.getPrices() != null && !body.getPrices().isEmpty()) {
              downloadIconUi();
            } else if (body.getPrices() == null) {
              FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            }
          } else {
            DergilikLogger.logDebug(" DergiDetayActivity - magazine detail is null");
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            analyticsList.addErrorType("magazine detail null");
          }
          DergilikApplication.getContext().sendCustomDimensionAndMetric("Dergi Detay", analyticsList);

          // Only a successful response reaches this call, which re-arms refreshFlag. After an
          // error response or a network failure, later refresh calls return early until
          // refreshFlag is set again elsewhere.
          sendProductDetail();
        } else {
          if (response.message() != null) {
            analyticsList.addErrorType(response.message());
            DergilikApplication.getContext().sendCustomDimensionAndMetric("Dergi Detay", analyticsList);
          }
        }
        dismissDialog();
      }

      @Override
      public void onFailure(@NonNull Call<ResponseMagazineDetail> call, @NonNull Throwable t) {
        downloadStatus = -1;
        dismissDialog();
      }
    });
  }

  public void setProgressUi(float progress) {
    // Callers pass a fraction from 0 to 1, computed as current over total progress.
    binding.progress.setProgress(progress);
  }

  /**
   * Starts the screen for a publisher's latest issue through the PUBLİSHER extra. It does not set
   * FLAG_ACTIVITY_NEW_TASK and does not update activityName, so the source name from an earlier
   * call stays.
   */
  public static void newIntent(Context context, int publisherId, boolean control) {
    Intent intent = new Intent(context, DergiDetayActivity.class);
    intent.putExtra(PUBLİSHER, publisherId);
    context.startActivity(intent);
  }

  /**
   * The first category goes to CATEGORY1 and the second to CATEGORY2; any further ones are
   * ignored. An empty varargs array adds no category. Only an explicit null array is reported.
   */
  public static void newIntent(Context context, int magazineId, String... category) {
    Intent intent = new Intent(context, DergiDetayActivity.class);
    intent.putExtra(MAGAZINE, "" + magazineId);
    if (category != null && category.length > 0) {
      intent.putExtra(CATEGORY1, category[0]);
      if (category.length > 1) {
        intent.putExtra(CATEGORY2, category[1]);
      }
    } else if (category == null) {
      FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activityName = context.getClass().getSimpleName();
    context.startActivity(intent);
  }

  /**
   * Opens the screen at an article page. initialize opens the PDF at ARTICLE_PAGE_NUMBER only when
   * the stored download status is SUCCESSFUL.
   */
  public static void newIntent(Context context, int magazineId, boolean control, int pageNum) {
    Intent intent = new Intent(context, DergiDetayActivity.class);
    intent.putExtra(MAGAZINE, "" + magazineId);
    intent.putExtra(ARTICLE_PAGE_NUMBER, pageNum);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activityName = context.getClass().getSimpleName();
    context.startActivity(intent);
  }
}
