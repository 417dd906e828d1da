/*
 * Starts the download of one magazine or newspaper issue and reports failures through an optional
 * Runnable. Each constructor copies issue data from a different source into the fields, and
 * startDownload then picks a path from isEncrypted. On the encrypted path an RSA key pair is made
 * and its public key is sent with the issue id. The response's hex password is decrypted with the
 * private key, stored in the application's decrypted-key map, and passed with the redirect URL to
 * openJustDownloadedPdf. That method checks free space, records an OfflineMagazine, asks
 * DownloadCheckService to start and fetches the thumbnail.
 */
package com.meltemex.mozillaonline.providers.downloads;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.DergilikApplication;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Items;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.body.RsaRequestObject;
import com.meltemex.dergilik.models.body.RsaResponseObject;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.CryptoUtils;
import com.meltemex.dergilik.utils.GetImages;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.StorageUtils;
import com.meltemex.dergilik.utils.Utils;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support class to start download for various usage.
 */

public class StartDownload {
    /**
     * Kept as a field because the asynchronous response callback reads the private key after
     * startEncryptedPdfDownload has returned; each encrypted start replaces it.
     */
    private KeyPair keyPair;
    /**
     * Holds the decrypted password once a response has been handled; the same value goes into the
     * application's key map.
     */
    private String decryptionKey;

    private Context context;
    private DergilikApplication dergilikApplication;
    /**
     * Stays 0 unless set by the full constructor or the Items constructor; a value of 0 makes the
     * newspaper id path just the magazine id.
     */
    private int newspaperId;
    private int magazineId;
    private String title;
    private boolean isEncrypted;
    /**
     * Stays 0 in the last constructor, so there the space check fails only when no space is
     * reported at all.
     */
    private long magazineSize;
    private String thumbnailUrl;
    private String term;
    /**
     * Null when built by the Magazine, Items or last constructor, which is why every use is
     * guarded by a null check.
     */
    private Runnable runnable;//for custom actions on download problems

    public StartDownload(int magazineId, DergilikApplication dergilikApplication, Context context, int newspaperId, String title, boolean isEncrypted, long magazineSize, String thumbnailUrl, String term, Runnable runnable) {
        this.magazineId = magazineId;
        this.dergilikApplication = dergilikApplication;
        this.context = context;
        this.newspaperId = newspaperId;
        this.title = title;
        this.isEncrypted = isEncrypted;
        this.magazineSize = magazineSize;
        this.thumbnailUrl = thumbnailUrl;
        this.term = term;
        this.runnable = runnable;
    }

    public StartDownload(Magazine mag, DergilikApplication dergilikApplication, Context context) {
        this.magazineId = mag.getMagazineId();
        this.dergilikApplication = dergilikApplication;
        this.context = context;
        this.title = mag.getTitle();
        this.isEncrypted = mag.isEncrypted();
        this.magazineSize = mag.getSize();
        this.thumbnailUrl = mag.getThumbnailUrl();
        this.term = mag.getTerm();
    }

    public StartDownload(ResponseMagazineDetail mag, DergilikApplication dergilikApplication, Context context, Runnable runnable) {
        this.magazineId = mag.getMagazineId();
        this.dergilikApplication = dergilikApplication;
        this.context = context;
        this.title = mag.getTitle();
        this.isEncrypted = mag.isEncrypted();
        this.magazineSize = mag.getSize();
        this.thumbnailUrl = mag.getThumbnailUrl();
        this.term = mag.getTerm();
        this.runnable = runnable;
    }

    public StartDownload(Items mag, DergilikApplication dergilikApplication, Context context) {
        this.magazineId = mag.getId();
        this.newspaperId = mag.getNewspaperId();
        this.dergilikApplication = dergilikApplication;
        this.context = context;
        this.title = mag.getTitle();
        // Items are always treated as unencrypted, so startDownload goes straight to
        // openJustDownloadedPdf with no redirect link.
        this.isEncrypted = false;
        this.magazineSize = mag.getFileSize();
        // Major items get a thumbnail path from the item id alone; others add the newspaper id
        // before the item id.
        this.thumbnailUrl = mag.isMajor() ? "http://media.example/api/newspaperImage/" + mag.getId() : "http://media.example/api/newspaperImage/" + mag.getNewspaperId() + "/" + mag.getId();
        // The term shown for newspapers is the issue date turned into a name by Utils.
        this.term = Utils.convertDateToDateName(mag.getIssue(), false, context);
    }

    public StartDownload(Context context, DergilikApplication dergilikApplication, int magazineId, String title, String thumbnailUrl, String term, boolean isEncrypted) {
        this.context = context;
        this.dergilikApplication = dergilikApplication;
        this.magazineId = magazineId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.term = term;
        this.isEncrypted = isEncrypted;
    }

    /**
     * Entry point for callers; the boolean result of openJustDownloadedPdf is dropped here, so
     * failures reach callers only through the runnable.
     */
    public void startDownload() {
        if (isEncrypted) {
            startEncryptedPdfDownload();
        } else {
            openJustDownloadedPdf(null);
        }
    }

    private void startEncryptedPdfDownload() {
        DergilikLogger.logDebug(" StartDownload - startEncryptedPdfDownload");
        // If key generation throws NoSuchAlgorithmException, the error is logged and reported and
        // no request is sent; the runnable is not run in that case.
        try {
            keyPair = CryptoUtils.generateRsaKeyPair();

            //public icin
            PublicKey pubKey = keyPair.getPublic();
            // Base64 output can contain line breaks; spaces and newlines are stripped so the key
            // travels as one unbroken string.
            String haxPublicKey = CryptoUtils.encodeBase64(pubKey.getEncoded()).replace(" ", "").replace("\n", "");
            Log.d("logRsa", "haxPublicKey: " + haxPublicKey);

            // The request is queued and this method returns at once; the rest happens in the
            // callback.
            getRedirectUrl(magazineId, haxPublicKey);
        } catch (NoSuchAlgorithmException e) {
            DergilikLogger.logDebug(" StartDownload - startEncryptedPdfDownload error = " + e.getMessage());
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void getRedirectUrl(int magazineId, String pubKey) {
        RsaRequestObject rsaRequestObject = new RsaRequestObject();
        rsaRequestObject.setMagazineId(magazineId);
        rsaRequestObject.setPubKey(pubKey);
        NetworkLayer.getNewspaperApi().getRedirectUrl(rsaRequestObject).enqueue(new Callback<RsaResponseObject>() {
            @Override
            public void onResponse(Call<RsaResponseObject> call, Response<RsaResponseObject> response) {
                // Non-2xx responses fall to the else branch below.
                if (response.isSuccessful()) {
                    RsaResponseObject rsaResponseObject = response.body();
                    DergilikLogger.logDebug(" StartDownload - getRedirectUrl success");
                    PrivateKey priv = keyPair.getPrivate();

                    // Records whether decryption and storage finished, so the catch block can tell
                    // an early failure from one thrown during the download start.
                    boolean keyStored = false;
                    try {
                        // The server sends the encrypted password as hex text; it is turned into
                        // bytes and decrypted with the private key of the pair made for this
                        // request. new String(byte[]) uses the platform default charset.
                        byte[] d = CryptoUtils.rsaDecrypt(priv, CryptoUtils.hexToBytes(rsaResponseObject.getEncryptedPass()));
                        String decrypted = new String(d);
                        Log.d("logRsa", "Decrypted");
                        decryptionKey = decrypted;
                        // Stored under the magazine id as a string before the download starts, so
                        // the key is already in the map when the download begins.
                        dergilikApplication.addItemToDecryptedKeyMap(magazineId + "", decryptionKey);
                        keyStored = true;
                        openJustDownloadedPdf(rsaResponseObject.getRedirectUrl());
                    } catch (Exception e) {
                        DergilikLogger.logDebug(" StartDownload - getRedirectUrl success catch exception: " + e.getMessage());
                        e.printStackTrace();
                        Log.d("logRsa", "Decryption Error: " + e.getMessage());
                        Crashlytics.logException(e);
                        // Once the key is stored, openJustDownloadedPdf reports a refused start itself.
                        if (!keyStored && runnable != null) {
                            runnable.run();
                        }
                    }
                } else {
                    // Failures here and in onFailure are logged and the runnable is run.
                    DergilikLogger.logDebug(" StartDownload - getRedirectUrl failure = " + response.code());
                    if (runnable != null) {
                        runnable.run();
                    }
                }

            }

            @Override
            public void onFailure(Call<RsaResponseObject> call, Throwable t) {
                DergilikLogger.logDebug(" StartDownload - Fail " + t.toString());
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Returns true only when the download service accepted the start. redirectedLink is null for
     * unencrypted issues.
     */
    public boolean openJustDownloadedPdf(String redirectedLink) {
        //CHECK AVAILABLE SPACE FOR EXTERNAL
        long availableSpace;
        // A reported external free space of 0 switches the check to internal usable space.
        if (StorageUtils.getExternalAvailableBytes(context) == 0) {
            availableSpace = StorageUtils.getInternalUsableSpace(context);
        } else {
            availableSpace = StorageUtils.getExternalAvailableBytes(context);
        }

        // Example: size 50 MB with 40 MB free shows the memory dialog and returns false without
        // running the runnable. Sizes of -5 or less skip the check.
        if (magazineSize > -5 && magazineSize >= availableSpace) {
            DergilikLogger.logDebug(" StartDownload - Cihaz hafizasi dolu ");
            Utils.memoryProblemDialog(context, new Runnable() {
                @Override
                public void run() {
                }
            });
            return false;
        }

        DergilikLogger.logDebug(" logRsa - Dergi indiriliyor ");
        OfflineMagazine offlineMagazine = new OfflineMagazine(magazineId, title, thumbnailUrl, term);
        // Added before the service is asked, so the entry stays in the list even when the start is
        // refused below.
        dergilikApplication.getDownloadMagazins().add(offlineMagazine);
        // Ids above 10000000 go to startMagazineDownload with a path id. Example: id 10000123 with
        // newspaperId 55 gives "55/10000123"; newspaperId 0 or equal to the id gives "10000123".
        // The redirect link is not passed on this path.
        if (magazineId > 10000000) {
            String id;
            if (newspaperId > 0 && newspaperId != magazineId) {
                id = newspaperId + "/" + magazineId;
            } else {
                id = String.valueOf(magazineId);
            }
            if (DownloadCheckService.startMagazineDownload(context, magazineId + "", id + "", title, true, true, null, null)) {
                // The thumbnail is fetched only after the service accepts, under the logged-in
                // user's login number and the magazine id.
                new GetImages(context, thumbnailUrl, "" + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), magazineId + "").execute();
                Log.d("logRsa", "gazete indirme ba\u015flad\u0131");
                return true;
            } else {
                if (runnable != null) {
                    runnable.run();
                }
                Log.d("logRsa", "gazete indirme ba\u015flamad\u0131");
                return false;
            }
        } else if (DownloadCheckService.startDownload(context, magazineId + "", title, true, redirectedLink, null)) {
            DergilikLogger.logDebug(" StartDownload - Download Magazine Thumbnail Url : " + thumbnailUrl);
            new GetImages(context, thumbnailUrl, "" + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), magazineId + "").execute();
            Log.d("logRsa", "dergi indirme ba\u015flad\u0131");
            return true;
        } else {
            if (runnable != null) {
                runnable.run();
            }
            Log.d("logRsa", "dergi indirme ba\u015flamad\u0131");
            return false;
        }
    }
}
