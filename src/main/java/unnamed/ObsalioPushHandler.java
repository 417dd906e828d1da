/*
 * Handles callbacks from the push library. On receive, it sends an analytics event and copies the
 * bundle extras into a string map. If the "_nm" entry marks a personal silent push,
 * sendContactUsLog posts device details and then uploads the log file, and handling stops.
 * Otherwise, a "badge" push arriving while the app is at least STARTED opens BadgeDialogActivity,
 * but only when every badge field and a deep link are present. Opening a push sends a read event
 * and calls PushOpenTracker. The registration, button, carousel and dismiss callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obsalio.ObsalioCarouselObject;
import com.obsalio.ObsalioPushObject;
import com.obsalio.callbacks.NMPushActionCallbacks;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.activities.BadgeDialogActivity;
import com.meltemex.dergilik.gamification.model.BadgeNotification;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.body.ContactUs;
import com.meltemex.dergilik.models.responses.ContactUsResponseModel;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.silentpush.SilentPush;
import com.meltemex.dergilik.network.JsonHelper;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObsalioPushHandler implements NMPushActionCallbacks {

    /**
     * Runs as two chained asynchronous calls. postContactus sends the record first, and only a
     * successful response starts the multipart upload of DergilikLogger's log file under the
     * returned log id. Failures of either call end silently.
     */
    private void sendContactUsLog(Context context) {
        //Obsalio send log
        String versionName = " - ";
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception ignored) {
        }
        if (info != null && info.versionName != null) {
            versionName = info.versionName;
        }
        ContactUs contactUs = new ContactUs();
        contactUs.setEmail("silentpush@support.example");
        contactUs.setMessage("Silent Push Message");
        contactUs.setApplicationVersion(versionName);
        contactUs.setTitle("Silent Push Title");
        contactUs.setOsInformation(Build.VERSION.RELEASE);
        contactUs.setDeviceInformation(AppUtils.getDeviceName());
        contactUs.setNetworkType(AppUtils.getNetworkType(context));
        DergilikLogger.logDebug("Silent Push - Mesaj bilgileri :");
        DergilikLogger.logDebug("Silent Push - mail : "+contactUs.getEmail());
        DergilikLogger.logDebug("Silent Push - message : "+contactUs.getMessage());
        DergilikLogger.logDebug("Silent Push - version : "+contactUs.getApplicationVersion());
        DergilikLogger.logDebug("Silent Push - title : "+contactUs.getTitle());
        DergilikLogger.logDebug("Silent Push - osInformation : "+contactUs.getOsInformation());
        DergilikLogger.logDebug("Silent Push - deviceInformation : "+contactUs.getDeviceInformation());
        DergilikLogger.logDebug("Silent Push - networkType : "+contactUs.getNetworkType());
        //userId
        Profile mProfile = SharedPrefUtils.getInstance().getUserProfile();
        String userId = "-";
        if (mProfile != null) {
            if (mProfile.getUserId() != null) {
                userId = mProfile.getUserId();
            }
        }
        DergilikLogger.logDebug("Silent Push - userId : "+userId);
        //phone number
        String phoneNumber = "-";
        if (mProfile != null) {
            if (mProfile.getLoginNumber() != null) {
                phoneNumber = mProfile.getLoginNumber();
            }
        }
        DergilikLogger.logDebug("Silent Push - phoneNumber: "+phoneNumber);
        Call<ContactUsResponseModel> call = ServiceFactory.getMagazineService().postContactus(contactUs);
        call.enqueue(new Callback<ContactUsResponseModel>() {
            @Override
            public void onResponse(Call<ContactUsResponseModel> call, Response<ContactUsResponseModel> response) {
                // Non-successful responses and network failures never reach the upload, so no log
                // file is sent for them.
                if (response.isSuccessful()) {
                    ContactUsResponseModel responseModel = response.body();
                    File file = DergilikLogger.getLogFile();
                    //upload log file
                    String logFilePostResult = "post contact file success";
                    logFilePostResult += " Log Id = " + responseModel.getLogId();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("text/log"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("filename", file.getName(), requestBody);
                    // The upload needs the log id from the first response, so it can only be
                    // enqueued inside this callback.
                    Call<GeneralServiceResponse> logFileResponseCall = ServiceFactory.getMagazineService().postLogFile(responseModel.getLogId(), part);
                    logFileResponseCall.enqueue(new Callback<GeneralServiceResponse>() {
                        @Override
                        public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> logFileResponse) {
                            logFileResponse.isSuccessful();
                        }

                        @Override
                        public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ContactUsResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Registration needs no handling here, and neither do the button, carousel and dismiss
     * callbacks below.
     */
    @Override
    public void onPushRegister(Context context, String publicKey, String deviceID) {
    }

    @Override
    public void onPushOpen(Context context, Bundle extras, ObsalioPushObject obsalioPushObject) {
        DergilikLogger.logDebug(ObsalioPushHandler.class, "onPushOpen: ");
        // A failing analytics call is reported to Crashlytics instead of propagating, so
        // PushOpenTracker.track(1) still runs.
        try {
            DergilikApplication.getContext().sendEvent("Functions", "Notification", "Read");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        PushOpenTracker.track(1);
    }

    /**
     * Returns the deep link's string form, or "" when the object or its deep link is null. Each
     * null case writes a Crashlytics log line and records a new NullPointerException. Any other
     * Exception is also recorded rather than thrown, so callers only need to test for the empty
     * string.
     */
    public String extractDeepLink(ObsalioPushObject obsalioPushObject){
        String deepLink="";
        try {
            if (obsalioPushObject != null) {
                if (obsalioPushObject.getDeepLink() != null) {
                    if (obsalioPushObject.getDeepLink().toString() != null) {
                        deepLink = obsalioPushObject.getDeepLink().toString();
                    } else {
                        FirebaseCrashlytics.getInstance().log("obsalioPushObject.getDeepLink().toString() = null");
                        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                    }
                }else{
                    FirebaseCrashlytics.getInstance().log("obsalioPushObject.getDeepLink() = null");
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
            }else{
                FirebaseCrashlytics.getInstance().log("obsalioPushObject = null");
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return deepLink;
    }

    @Override
    public void onPushReceive(Context context, Bundle extras, final ObsalioPushObject obsalioPushObject) {
        DergilikLogger.logDebug(ObsalioPushHandler.class, "onPushReceive: ");
        // Guarded like the open event, so an analytics failure cannot stop the silent-push and
        // badge handling below.
        try {
            DergilikApplication.getContext().sendEvent("Functions", "Notification", "Received");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        Map<String, String> extraMap = new HashMap<>();
        if (extras != null) {
            // Every extra value is stored as its toString() form, so later checks compare text,
            // for example the string "badge".
            for (String key : extras.keySet()) {
                extraMap.put(key, extras.get(key).toString());
            }
        }
        //Check silent push with extraMap(_nm)
        boolean isSilentPush = false;
        if(!isSilentPush && extraMap.size() > 0) {
            // The "_nm" value is parsed as SilentPush JSON. It counts as silent only when the text
            // is exactly "" and isPersonalSilent equals "1". A non-empty text or any other flag
            // value falls through to normal handling.
            if (extraMap.get("_nm") != null) {
                try {
                    SilentPush silentPush = JsonHelper.INSTANCE.fromJson(extraMap.get("_nm"), SilentPush.class);
                    if (silentPush != null) {
                        if (silentPush.getPrms() != null) {
                            if (silentPush.getPrms().getText() != null) {
                                if(silentPush.getPrms().getText().equals("")){
                                    if(silentPush.getPrms().getIsPersonalSilent() != null){
                                        //silent push message
                                        if(silentPush.getPrms().getIsPersonalSilent().equals("1")){
                                            //log operations
                                            sendContactUsLog(context);
                                            isSilentPush = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is swallowed and the push is treated as not silent.
                    e.getMessage();
                }
            }
        }
        // Silent pushes stop here, so they never trigger deep-link extraction or the badge dialog.
        if(isSilentPush){
            return;
        }
        // Extracted before the type check, so a missing deep link is reported to Crashlytics for
        // every non-silent push, not only badge pushes.
        String obsalioPushObjectDeepLink=extractDeepLink(obsalioPushObject);

        // The process lifecycle state must be at least STARTED. A badge push received while the
        // app is in the background shows nothing.
        if ("badge".equals(extraMap.get("type")) && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            try {
                // All eight extras must be present and the deep link must be non-empty. If any is
                // missing, the dialog is skipped without a log entry.
                if (extraMap.get("_btm") != null &&
                    extraMap.get("title") != null &&
                    extraMap.get("titleValue") != null &&
                    extraMap.get("buttonValue") != null &&
                    extraMap.get("_bpp") != null &&
                    extraMap.get("descKey") != null &&
                    extraMap.get("titleKey") != null &&
                    extraMap.get("descriptionValue") != null &&
                    !obsalioPushObjectDeepLink.equals("")) {
                    // Values are passed by position, so this order must stay aligned with the
                    // BadgeNotification constructor's parameter order.
                    BadgeDialogActivity.start(context, new BadgeNotification(
                            extraMap.get("_btm"),
                            extraMap.get("title"),
                            extraMap.get("titleValue"),
                            extraMap.get("buttonValue"),
                            extraMap.get("_bpp"),
                            extraMap.get("descKey"),
                            extraMap.get("titleKey"),
                            extraMap.get("descriptionValue"),
                            obsalioPushObjectDeepLink
                    ));
                }
            } catch (Exception e) {
                // Failures while building or starting the dialog are logged and not rethrown, so
                // the push callback still returns normally.
                DergilikLogger.logError(ObsalioPushHandler.class, e.getMessage());
            }
        }
    }

    @Override
    public void onPushButtonClicked(Context context, Bundle extras, ObsalioPushObject obsalioPushObject) {
    }

    @Override
    public void onCarouselObjectSelected(Context context, Bundle extras, ObsalioPushObject obsalioPushObject, int i, ObsalioCarouselObject obsalioCarouselObject) {
    }

    @Override
    public void onPushDismiss(Context context, Bundle extras, ObsalioPushObject obsalioPushObject) {
    }
}
