/*
 * Contact form screen that checks the user's email, subject and message and sends them with app
 * version, OS release, device name and network type. gonder makes the check and posts the
 * ContactUs body. On success it uploads the local log file keyed by the logId the server returns,
 * then shows a result dialog that finishes the activity. Failed checks show an error dialog and
 * keep the form open. getDeviceName, capitalize and get_network build the device and network
 * strings that go into the request.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltemex.dergilik.R;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.body.ContactUs;
import com.meltemex.dergilik.models.body.LogID;
import com.meltemex.dergilik.models.responses.ContactUsResponseModel;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.utils.Utils;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class BizeUlasinActivity extends BaseMenuActivity {
    @Bind(R.id.et_mail) EditText etMail;
    @Bind(R.id.et_mesaj) EditText etMesaj;
    @Bind(R.id.et_konu) EditText etKonu;
    @Bind(R.id.tv_gonder) TextView tvGonder;
    @Bind(R.id.tv_kalan_konu) TextView tvKalanKonu;
    @Bind(R.id.tv_kalan_mesaj) TextView tvKalanMesaj;

    @Override
    Context getContext() {
        return this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_bize_ulasin;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivToolbarRight.setVisibility(View.GONE);
        ivToolbarHeader.setVisibility(View.GONE);
        tvToolbarHeader.setText("BİZE ULAŞIN");
        // Adding FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN hides the status bar on
        // this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    }

    @Override
    protected void onStart() {
        super.onStart();
        DergilikLogger.logDebug(" Bize Ulasin - bize ulasin acildi");
        firebaseAnalytics.logEvent("help.contactus", null);

    }

    @OnClick(R.id.tv_gonder)
    public void gonder() {
        DergilikLogger.logDebug(" Bize Ulasin - gonder butonuna tiklandi");

        // All three fields must be non-empty before the address is checked. If any is blank, the
        // "fill in all fields" dialog shows instead.
        if (!etMail.getText().toString().equals("") && !etMesaj.getText().toString().equals("") && !etKonu.getText().toString().equals("")) {
            if (etMail.getText().toString().contains("@") && etMail.getText().toString().contains(".") && etMail.getText().toString().length()>=6) {
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // versionName goes into the request body; versionCode is read but not sent.
                String version = pInfo.versionName;
                int currentVersion = pInfo.versionCode;
                ContactUs body = new ContactUs();
                body.setEmail(etMail.getText().toString());
                body.setMessage(etMesaj.getText().toString());
                body.setApplicationVersion(version);
                body.setTitle(etKonu.getText().toString());
                body.setOsInformation(Build.VERSION.RELEASE);
                body.setDeviceInformation(getDeviceName());
                body.setNetworkType(get_network());
                DergilikLogger.logDebug(" Bize Ulasin - Mesaj bilgileri :" );
                DergilikLogger.logDebug(" Bize Ulasin - mail : " + body.getEmail());
                DergilikLogger.logDebug(" Bize Ulasin - message : " + body.getMessage());
                DergilikLogger.logDebug(" Bize Ulasin - version : " + body.getApplicationVersion());
                DergilikLogger.logDebug(" Bize Ulasin - title : " + body.getTitle());
                DergilikLogger.logDebug(" Bize Ulasin - osInformation : " + Build.VERSION.RELEASE);
                DergilikLogger.logDebug(" Bize Ulasin - deviceInformation : " + body.getDeviceInformation());
                DergilikLogger.logDebug(" Bize Ulasin - networkType : " + get_network());

                // The progress dialog stays up only for the contact request. It is dismissed in
                // either outcome before the log upload starts.
                showDialog();
                dergilikApiRequest.postContactus(body, new Callback<ContactUsResponseModel>() {
                    @Override
                    public void success(ContactUsResponseModel contactUsResponseModel, Response response) {
                        dismissDialog();
                        DergilikLogger.logDebug(" Bize Ulasin - Mesaj iletildi");
                        // The log is read from dergilik/dergilik.log under external storage and
                        // sent as "text/log". The success message appears only after the upload,
                        // or at once when there is no readable log to upload.
                        // Either upload result finishes the activity once the dialog is dismissed.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/dergilik/dergilik.log");
                        if (!file.canRead()) {
                            Runnable done = new Runnable() {
                                public void run() {
                                    finish();
                                }
                            };
                            Utils.warningDialog(getContext(), "Mesajınız İletilmiştir.", "BAŞARILI", R.drawable.icon_modal_success, done);
                            return;
                        }
                        TypedFile typedFile = new TypedFile("text/log", file);

                        LogID logID = new LogID();
                        // The upload call below uses the same logId directly, taken from the
                        // server's reply to the message.
                        logID.setLogId(contactUsResponseModel.getLogId());


                        // The log upload runs without a progress dialog, since the dialog was
                        // already dismissed.
                        dergilikApiRequest.postLogFile(contactUsResponseModel.getLogId(), typedFile, new Callback<GeneralServiceResponse>() {
                            @Override
                            public void success(GeneralServiceResponse generalServiceResponse, Response response) {


                                Runnable r = new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                };
                                Utils.warningDialog(getContext(), "Mesajınız İletilmiştir.", "BAŞARILI", R.drawable.icon_modal_success, r);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Runnable r = new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                };
                                String message;
                                // The HTTP reason phrase is shown when the error has a response;
                                // otherwise, for example on a network timeout with no response, a
                                // generic message is shown.
                                if (error != null && error.getResponse() != null && error.getResponse().getReason() != null) {
                                    message = error.getResponse().getReason();
                                } else {
                                    message = "Beklenmedik bir hata oluştu";
                                }
                                Utils.warningDialog(getContext(), message, "HATA", R.drawable.icon_modal_fail, r);
                            }
                        });
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissDialog();
                        DergilikLogger.logDebug(" Bize Ulasin - Mesaj iletilmesi basarisiz");
                        Runnable r = new Runnable() {
                            public void run() {
                                finish();
                            }
                        };
                        String message;
                        // Same message choice as the upload failure. This dialog also finishes the
                        // activity, so the typed text is lost.
                        if (error != null && error.getResponse() != null && error.getResponse().getReason() != null) {
                            message = error.getResponse().getReason();
                        } else {
                            message = "Beklenmedik bir hata oluştu";
                        }
                        Utils.warningDialog(getContext(), message, "HATA", R.drawable.icon_modal_fail, r);
                    }
                });
            } else {
                // An empty callback keeps the form open with its text, so the user can correct the
                // address.
                Runnable r = new Runnable() {
                    public void run() {

                    }
                };
                DergilikLogger.logDebug(" Bize Ulasin - gonder butonuna tiklandi - > Lütfen geçerli bir mail adresi giriniz");
                Utils.warningDialog(getContext(), "Lütfen geçerli bir mail adresi giriniz", "HATA", R.drawable.icon_modal_fail, r);
            }
        } else {
            // An empty callback here too, so closing the dialog returns to the filled-in form.
            Runnable r = new Runnable() {
                public void run() {

                }
            };
            DergilikLogger.logDebug(" Bize Ulasin - gonder butonuna tiklandi. -> Lütfen tüm bilgileri doldurunuz.");
            Utils.warningDialog(getContext(), "Lütfen tüm bilgileri doldurunuz.", "HATA", R.drawable.icon_modal_fail, r);
        }
    }

    /**
     * Avoids repeating the brand when the model already begins with it. Example: manufacturer
     * "acme" with model "X1" gives "Acme X1", and model "acme X1" gives "Acme X1". The prefix
     * check is case sensitive.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Only the first character is upper-cased and the rest is kept as it is. Null or empty input
     * gives "", and a string that already starts with a capital is returned unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Gives "UNKNOWN" when there is no active network or it is not connecting. Otherwise it gives
     * "WIFI" for Wi-Fi, the mobile subtype name such as "LTE" for cellular, and "UNKNOWN" for any
     * other type.
     */
    public String get_network() {

        String network_type = "UNKNOWN";

        ConnectivityManager conMgr = (ConnectivityManager) getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            return network_type;
        } else {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                network_type = "WIFI";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                network_type = ((ConnectivityManager) getContext().
                        getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getSubtypeName();
            }

            return network_type;
        }
    }

    /**
     * Starts the contact screen from the given context straight away rather than returning an
     * Intent.
     */
    public static void newIntent(Context context) {
        Intent i = new Intent(context, BizeUlasinActivity.class);
        context.startActivity(i);
    }
}
