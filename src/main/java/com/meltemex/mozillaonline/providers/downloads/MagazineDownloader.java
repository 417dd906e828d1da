/*
 * Starts downloading one magazine or newspaper issue after checking the connection and free
 * storage. start() runs the network check first. Ids that AppUtils.isLargeId accepts then go
 * straight to startDownload with no redirect URL. Other ids go through an RSA exchange: a fresh
 * public key is posted with the magazine id, and the reply supplies the redirect URL and, for
 * encrypted issues, a password that is decrypted into the application's key map before the
 * download begins. startDownload checks space, records an OfflineMagazine with the application,
 * hands the job to DownloadCheckService and fetches the thumbnail.
 */
package com.meltemex.mozillaonline.providers.downloads;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.EventTransporterObject;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.body.RsaRequestObject;
import com.meltemex.dergilik.models.body.RsaResponseObject;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.CryptoUtils;
import com.meltemex.dergilik.utils.ImageDownloadTask;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.StorageUtils;
import com.meltemex.dergilik.utils.CollectionUtils;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActionHandler;
import unnamed.DergilikLogger;

public class MagazineDownloader {
    private DergilikApplication application;
    private Context context;
    private int magazineId;
    private boolean encrypted;
    private String title;
    private int newspaperId;
    private long size;
    private String thumbnailUrl;
    private String term;
    private Runnable onFailureCallback;
    private EventTransporterObject transporterObject;

    /**
     * Leaves size and newspaperId at 0 and leaves onFailureCallback and transporterObject null, so
     * a failed service start here runs no callback.
     */
    public MagazineDownloader(Context context, DergilikApplication application, int magazineId, String title,
                              String thumbnailUrl, String term, boolean encrypted) {
        this.context = context;
        this.application = application;
        this.magazineId = magazineId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.term = term;
        this.encrypted = encrypted;
    }

    public MagazineDownloader(int magazineId, DergilikApplication application, Context context, int newspaperId,
                              String title, boolean encrypted, long size, String thumbnailUrl, String term, Runnable onFailureCallback) {
        this.magazineId = magazineId;
        this.application = application;
        this.context = context;
        this.newspaperId = newspaperId;
        this.title = title;
        this.encrypted = encrypted;
        this.size = size;
        this.thumbnailUrl = thumbnailUrl;
        this.term = term;
        this.onFailureCallback = onFailureCallback;
    }

    /**
     * Sets no failure callback and no transporterObject; newspaperId stays 0, so the large-id path
     * uses the bare magazine id as its path.
     */
    public MagazineDownloader(Magazine magazine, DergilikApplication application, Context context) {
        this.magazineId = magazine.getMagazineId();
        this.application = application;
        this.context = context;
        this.title = magazine.getTitle();
        this.encrypted = magazine.isEncrypted();
        this.size = magazine.getSize();
        this.thumbnailUrl = magazine.getThumbnailUrl();
        this.term = magazine.getTerm();
    }

    /**
     * This is the only constructor that builds a transporterObject, which startDownload passes to
     * DownloadCheckService on the redirect-URL path.
     */
    public MagazineDownloader(ResponseMagazineDetail magazine, DergilikApplication application, Context context, Runnable onFailureCallback) {
        this.magazineId = magazine.getMagazineId();
        this.application = application;
        this.context = context;
        this.title = magazine.getTitle();
        this.encrypted = magazine.isEncrypted();
        this.size = magazine.getSize();
        this.thumbnailUrl = magazine.getThumbnailUrl();
        this.term = magazine.getTerm();
        this.onFailureCallback = onFailureCallback;
        transporterObject = AppUtils.createMagazineEvent(magazine);
    }

    /**
     * The detail's own id becomes magazineId, and newspaperId is kept separately so startDownload
     * can nest the path. The issue date, formatted for the context, serves as the term, and the
     * issue is always treated as unencrypted.
     */
    public MagazineDownloader(NewspaperDetail newspaperDetail, DergilikApplication application, Context context) {
        this.magazineId = newspaperDetail.getId();
        this.newspaperId = newspaperDetail.getNewspaperId();
        this.application = application;
        this.context = context;
        this.title = newspaperDetail.getTitle();
        this.encrypted = false;
        this.size = newspaperDetail.getFileSize();
        this.thumbnailUrl = newspaperDetail.getThumbnail();
        this.term = AppUtils.formatDate(newspaperDetail.getIssue(), false, context);
    }

    /**
     * Returns whether the download may go ahead, and shows a modal for each refusal.
     */
    private boolean checkNetworkConditions() {
        String networkType = AppUtils.getNetworkType(context);
        Profile userProfile = SharedPrefUtils.getInstance().getUserProfile();

        // Mobile-data refusal returns false only when the profile disallows mobile data and the
        // connection is not Wi-Fi. UNKNOWN also covers a connected network that is neither Wi-Fi
        // nor mobile, so only a missing connection refuses there.
        if (networkType.equals("UNKNOWN")) {
            // The warning modal is shown before isNetworkCheckPassed is consulted, whatever that
            // check then returns.
            AppUtils.showModal(context,
                    context.getString(R.string.check_connection),
                    "",
                    R.drawable.icon_modal_warning);
            if (!AppUtils.isNetworkCheckPassed(context)) return false;
        } else if (!userProfile.getIsMobileEnabled() && !networkType.equals("WIFI")) {
            // A nonzero newspaperId selects the newspaper wording of the mobile-data warning.
            if (newspaperId != 0) {
                AppUtils.showModal(context,
                        context.getString(R.string.mobil_data_newspaper),
                        context.getString(R.string.warning_upper),
                        R.drawable.icon_modal_warning);
            } else {
                AppUtils.showModal(context,
                        context.getString(R.string.mobil_data),
                        context.getString(R.string.warning_upper),
                        R.drawable.icon_modal_warning);
            }
            return false;
        }
        return true;
    }

    private void startMagazineDownload() {
        DergilikLogger.logDebug("StartDownload - startMagazineDownload");

        try {
            // A new key pair is made on each call, and the same pair is passed on so the private
            // half can decrypt this request's reply.
            KeyPair keyPair = CryptoUtils.generateRsaKeyPair();
            byte[] pubBytes = keyPair.getPublic().getEncoded();
            // Spaces and newlines are stripped so the Base64 key reaches the request body as one
            // unbroken string.
            String publicKeyString = CryptoUtils.encodeBase64(pubBytes).replace(" ", "").replace("\n", "");

            RsaRequestObject body = new RsaRequestObject();
            body.setMagazineId(magazineId);
            body.setPubKey(publicKeyString);

            requestRedirectUrl(body, keyPair);
        } catch (NoSuchAlgorithmException e) {
            DergilikLogger.logError("StartDownload - startMagazineDownload", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void requestRedirectUrl(RsaRequestObject body, KeyPair keyPair) {
        Call<RsaResponseObject> call = ServiceFactory.getNewspaperService().getRedirectUrl(body);

        // enqueue runs the request asynchronously, so start() returns before any of the callbacks
        // below fire.
        call.enqueue(new Callback<RsaResponseObject>() {
            @Override
            public void onResponse(Call<RsaResponseObject> call, Response<RsaResponseObject> response) {
                // An HTTP error or a transport failure is logged and runs onFailureCallback.
                if (response.isSuccessful()) {
                    RsaResponseObject responseObject = response.body();
                    DergilikLogger.logDebug("StartDownload - getRedirectUrl successful");

                    // Only encrypted issues need the returned password, and decryptAndDownload
                    // starts the download only once the password is stored.
                    if (encrypted) {
                        decryptAndDownload(responseObject, keyPair);
                    } else {
                        startDownload(responseObject.getRedirectUrl());
                    }

                    // Server-supplied actions run after the download is started, even when
                    // decryption failed and no download began.
                    if (CollectionUtils.isNotEmpty(responseObject.getActions()))
                        triggerActions(responseObject.getActions());

                } else {
                    DergilikLogger.logError("StartDownload - getRedirectUrl failed = " + response.code());
                    if (onFailureCallback != null) onFailureCallback.run();
                }
            }

            @Override
            public void onFailure(Call<RsaResponseObject> call, Throwable t) {
                DergilikLogger.logError("StartDownload - onFailure ", t);
                if (onFailureCallback != null) onFailureCallback.run();
            }
        });
    }

    private void decryptAndDownload(RsaResponseObject responseObject, KeyPair keyPair) {
        PrivateKey privateKey = keyPair.getPrivate();

        try {
            // The password arrives Base64-encoded and RSA-encrypted with the public key sent
            // earlier, so it is decoded first and then decrypted with the matching private key.
            byte[] clearPass = CryptoUtils.rsaDecrypt(privateKey,
                    CryptoUtils.decodeBase64(responseObject.getEncryptedPass()));
            // new String without a charset decodes with the platform default charset.
            String clearPassStr = new String(clearPass);
            // The password is stored under the magazine id as a string, before startDownload runs,
            // so it is in the map by the time the download is queued.
            application.addItemToDecryptedKeyMap("" + magazineId, clearPassStr);

            DergilikLogger.logDebug("StartDownload - downloadEncryptedMagazine MagazineID:" + magazineId);
            startDownload(responseObject.getRedirectUrl());
        } catch (Exception e) {
            DergilikLogger.logError("StartDownload - getRedirectUrl success catch exception: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs each action in list order, building a separate handler bound to the context's activity
     * for each one.
     */
    private void triggerActions(List<String> actions) {
        for (String action : actions) {
            ActionHandler.ActionHandlerBuilder builder = new ActionHandler.ActionHandlerBuilder();

            builder.setActivity(AppUtils.getActivity(context));
            builder.setAction(action);
            builder.build().execute();
        }
    }

    /**
     * Queues the download; returns false when it could not be started.
     */
    public boolean startDownload(String redirectUrl) {
        //Check available memory
        long minFreeSpace = StorageUtils.getExternalAvailableBytes(context);

        // When external storage reports 0 bytes, internal usable space is used instead; otherwise
        // external space is read again. For example, external 0 and internal 2 GB gives a 2 GB
        // limit.
        minFreeSpace = minFreeSpace == 0 ? StorageUtils.getInternalUsableSpace(context) : StorageUtils.getExternalAvailableBytes(context);

        // The space check applies only when size is above -5. A 300 MB issue with 200 MB free
        // shows the memory dialog and returns false. A size of 0 is refused only when the free
        // space is 0 or less.
        if (size > -5 && size >= minFreeSpace) {
            DergilikLogger.logDebug("StartDownload - Cihaz hafizasi dolu ");
            AppUtils.showMemoryFullDialog(context);
            return false;
        } else {
            DergilikLogger.logDebug("StartDownload - Dergi indiriliyor ");
            OfflineMagazine temp = new OfflineMagazine(magazineId, title, thumbnailUrl, term);
            // The entry is added before either service start is attempted, so it is already in the
            // list when a start call below returns false.
            application.getDownloadMagazins().add(temp);
            if (AppUtils.isLargeId(magazineId)) {
                // The path is the magazine id alone unless a different positive newspaperId is
                // set. For example, newspaperId 12 and magazineId 345 give "12/345".
                String path = String.valueOf(magazineId);

                if (newspaperId > 0 && newspaperId != magazineId) {
                    path = newspaperId + "/" + magazineId;
                }

                // This path ignores redirectUrl, which start() passes as null for these ids.
                if (!DownloadCheckService.startMagazineDownload(context, "" + magazineId, "" + path, title, true, true, null, null)) {
                    if (onFailureCallback != null) onFailureCallback.run();
                    return false;
                }

                // The thumbnail is fetched only after the service accepts the job, and is keyed by
                // the magazine id.
                new ImageDownloadTask(context, thumbnailUrl, "" + magazineId).execute();

                return true;
            } else {

                // Here the redirect URL from the server reply drives the download, along with
                // transporterObject, which may be null.
                if (!DownloadCheckService.startDownload(context, "" + magazineId, title, true, redirectUrl, transporterObject)) {
                    if (onFailureCallback != null) onFailureCallback.run();
                    return false;
                }

                DergilikLogger.logDebug("StartDownload - Download Magazine Thumbnail Url : " + thumbnailUrl);

                new ImageDownloadTask(context, thumbnailUrl, "" + magazineId).execute();

                return true;
            }
        }
    }

    public void start() {
        // A refused network check stops here, and the modal has already been shown.
        if (!checkNetworkConditions()) return;

        if (AppUtils.isLargeId(magazineId))
            startDownload(null);
        else startMagazineDownload();
    }
}
