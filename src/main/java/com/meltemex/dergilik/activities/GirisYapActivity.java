/*
 * Phone-number login screen that requests a one-time code. onCreate closes it at once if an auth
 * key is already stored. Otherwise it reads the caller's activity name and magazine id from the
 * intent and attaches a TextWatcher that formats the digits and enables the request button only
 * for a full 14-character number. kodIste validates the input, sends a hashed token request and,
 * on success, opens SignInActivity with the stored caller data. diableDoubleContinueClick blocks
 * repeat requests until a failure dialog is dismissed or the screen starts again, and onRestart
 * closes the screen once a user profile exists.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltemex.dergilik.R;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.body.GenerateOtpRequest;
import com.meltemex.dergilik.models.responses.ResponseGenerateToken;
import com.meltemex.dergilik.utils.TrPhoneNumberFormatter;
import com.meltemex.dergilik.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.requests.DergilikRequest;

public class GirisYapActivity extends BaseActivity {
    /**
     * Both fields are filled from static accessors when the instance is constructed, before
     * onCreate runs.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();
    DergilikRequest dergilikApiRequest = NetworkLayer.getDergilikApi();

    static final String ACTIVITY_NAME = "activity";
    private static final String MAGAZINE_ID = "magazine";
    @Bind(R.id.et_number) EditText etNumber;
    @Bind(R.id.tv_kod_iste) TextView tvKodIste;
    @Bind(R.id.cb_kabul) CheckBox cbKabul;
    @Bind(R.id.tv_aggrement) TextView tvAggrement;
    /**
     * Nullable because the binder looks up iv_left as optional; the field stays null in layouts
     * without it.
     */
    @Nullable @Bind(R.id.iv_left) ImageView ivLeft;
    /**
     * className and magazineId stay null unless the launching intent carried ACTIVITY_NAME; both
     * are passed unchanged to SignInActivity after a successful request.
     */
    String className;
    String magazineId;
    /**
     * Set when a code request starts and cleared by a failure dialog's dismiss action or by
     * onStart, so a second tap cannot send a parallel request.
     */
    boolean diableDoubleContinueClick;
    /**
     * True only while the field holds exactly 14 characters, the length of "(xxx) xxx xxxx";
     * kodIste does nothing while it is false.
     */
    boolean girisClickable;
    /**
     * backspacingFlag, cursorComplement and editedFlag are shared between beforeTextChanged and
     * afterTextChanged of the phone watcher below.
     */
    private boolean backspacingFlag = false;
    private int cursorComplement;
    private boolean editedFlag = false;

    @Override
    Context getContext() {
        return this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_giris_yap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start with the request button disabled and shown with the transparent background until a
        // full number is typed.
        girisClickable = false;
        diableDoubleContinueClick = false;
        tvKodIste.setBackgroundResource(R.color.trans_button_bg);
        if (ivToolbarHeader != null) {
            ivToolbarRight.setVisibility(View.GONE);
            ivToolbarHeader.setVisibility(View.GONE);
        }
        tvToolbarHeader.setVisibility(View.VISIBLE);
        tvToolbarHeader.setText("GİRİŞ YAP");
        // A non-empty stored auth key means the user is already signed in, so the screen closes
        // without wiring up any input.
        if (dergilikApplication.getAuthKey() != null && !dergilikApplication.getAuthKey().equals("")) {
            finish();
            return;
        }

        Bundle bundle = getIntent().getExtras();

        // Extras are read only when ACTIVITY_NAME is present; the two-argument newIntent leaves
        // MAGAZINE_ID absent, so magazineId is then null.
        if (bundle != null && bundle.getString(ACTIVITY_NAME) != null) {
            className = bundle.getString(ACTIVITY_NAME);
            magazineId = bundle.getString(MAGAZINE_ID);
        }

        // The agreement box starts checked; unchecking it makes kodIste show a warning instead of
        // sending.
        cbKabul.setChecked(true);
        new TrPhoneNumberFormatter(etNumber);
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
                // cursorComplement counts the characters after the cursor before the edit, e.g.
                // "(532) 12" with the cursor at the end gives 0, so afterTextChanged can restore
                // the cursor at the same distance from the end. count > after means characters
                // were removed, so a deletion skips reformatting and the user can erase brackets
                // and spaces.
                cursorComplement = s.length() - etNumber.getSelectionStart();
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // The button state is decided on every pass, including the second pass that
                // setText below triggers, so it ends up reflecting the final formatted text.
                if (etNumber.getText().toString().length() == 14) {
                    girisClickable = true;
                    tvKodIste.setBackgroundResource(R.color.kampanyalar_button_bg);
                } else {
                    girisClickable = false;
                    tvKodIste.setBackgroundResource(R.color.trans_button_bg);
                }
                // Strips everything but digits, e.g. "(532) 1234" becomes "5321234".
                String phone = string
                        .replaceAll("[^\\d]", "");
                // Formats the digits as "(xxx) xxx xxxx"; editedFlag skips the callback caused by our own setText
                if (!editedFlag) {
                    // Six or more digits get both groups: "532123" becomes "(532) 123 " and
                    // "5321234567" becomes "(532) 123 4567", which is 14 characters.
                    if (phone.length() >= 6
                            && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") "
                                + phone.substring(3, 6) + " "
                                + phone.substring(6);
                        etNumber.setText(ans);
                        // Places the cursor cursorComplement characters before the new end; with
                        // the cursor at the end this is the new length, e.g. 10 for "(532) 123 ".
                        etNumber.setSelection(etNumber.getText().length()
                                - cursorComplement);
                    } else if (phone.length() >= 3
                            && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") "
                                + phone.substring(3);
                        etNumber.setText(ans);
                        etNumber.setSelection(etNumber.getText().length()
                                - cursorComplement);
                    }
                } else
                    editedFlag = false;
            }
        });
        leftMenu();
    }

    /**
     * Runs for the optional left arrow; MainActivity.start receives this activity as its context.
     */
    @Nullable
    @OnClick(R.id.iv_left)
    public void iv_left() {
        DergilikLogger.logDebug("Giris yap - geri butonuna tiklandi.");
        MainActivity.start(getContext(), 0);
    }

    @OnClick(R.id.tv_kod_iste)
    public void kodIste() {
        DergilikLogger.logDebug("Giris yap - kod iste tiklandi.");
        // Both conditions must hold: no request in flight and a 14-character number. The warnings
        // below receive an empty runnable, so dismissing them does not touch the lock.
        if (!diableDoubleContinueClick && girisClickable) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                }
            };
            if (etNumber.getText().toString().equals("")) {
                DergilikLogger.logDebug("Giris yap - kod iste tiklandi. Uyari - > Lütfen telefon numarasını giriniz");
                Utils.warningDialog(getContext(), "Lütfen telefon numarasını giriniz", "HATA", R.drawable.icon_modal_fail, runnable);
            } else if (!(etNumber.getText().toString().length() < 14) && !(etNumber.getText().toString().length() > 16)) {
                if (!cbKabul.isChecked()) {
                    DergilikLogger.logDebug("Giris yap - kod iste tiklandi. Uyari - > Kullanıcı sözleşmesini imzalamadan giriş yapamazsınız");
                    Utils.warningDialog(getContext(), "Kullanıcı sözleşmesini imzalamadan giriş yapamazsınız", "UYARI", R.drawable.icon_modal_warning, runnable);
                } else {
                    // The lock is set before the network call so that taps during the request are
                    // ignored.
                    diableDoubleContinueClick = true;
                    showDialog();
                    // Pulls the ten digits out of fixed positions in "(xxx) xxx xxxx": "(532) 123
                    // 4567" gives "532" + "123" + "4567" = "5321234567".
                    final String telNumber = etNumber.getText().toString().substring(1, 4) + etNumber.getText().toString().substring(6, 9) + etNumber.getText().toString().substring(10, 14);
                    // Request token is the SHA-256 of secret + number + device uuid
                    String key = getString(R.string.secret_key) + telNumber + dergilikApplication.getAndroidID();
                    // The header is the word "token" followed by the hash from Utils.encodeSHA256;
                    // the same number and device id also go into the request body.
                    String authHeader = "token " + Utils.encodeSHA256(key);
                    final GenerateOtpRequest postGenerateToken = new GenerateOtpRequest();
                    postGenerateToken.setMsisdn(telNumber);
                    postGenerateToken.setGuid(dergilikApplication.getAndroidID());
                    dergilikApiRequest.postGenerateToken(authHeader, postGenerateToken, new Callback<ResponseGenerateToken>() {
                        @Override
                        public void success(ResponseGenerateToken responseLogin, Response response) {
                            dismissDialog();
                            // On success the lock stays set; onStart clears it when the user comes
                            // back to this screen.
                            if (responseLogin.isSuccess()) {
                                DergilikLogger.logDebug("Giris yap - kod iste tiklandi. Giris basarili");
                                SignInActivity.newIntent(getContext(), className, magazineId);
                            } else {
                                // A rejected request shows the server's message and releases the
                                // lock only when the dialog action runs, so the user can then
                                // retry.
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        diableDoubleContinueClick = false;
                                    }
                                };
                                Utils.warningDialog(getContext(), responseLogin.getMessage(), "BİLGİ", R.drawable.icon_modal_info, runnable);
                                DergilikLogger.logDebug("Giris yap - kod iste tiklandi. Giris basarili degil. -> " + responseLogin.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dismissDialog();
                            String message;
                            // Falls back to a fixed message when there is no error object, no HTTP
                            // response or no reason phrase, for example when the request never got
                            // a response.
                            if (error == null || error.getResponse() == null || error.getResponse().getReason() == null)
                                message = "Beklenmedik bir hata oluştu";
                            else
                                message = error.getResponse().getReason();
                            DergilikLogger.logDebug("Giris yap - kod iste tiklandi. Giris basarili degil. -> " + message);
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    diableDoubleContinueClick = false;
                                }
                            };
                            Utils.warningDialog(getContext(), message, "HATA", R.drawable.icon_modal_fail, runnable);
                        }
                    });
                }
            } else {
                DergilikLogger.logDebug("Giris yap - kod iste tiklandi. Uyari - > Lütfen geçerli telefon numarası giriniz -> Girilen numara : " + etNumber.getText().toString());
                Utils.warningDialog(getContext(), "Lütfen geçerli telefon numarası giriniz", "HATA", R.drawable.icon_modal_fail, runnable);
            }
        }
    }

    @OnClick(R.id.tv_aggrement)
    public void aggrement() {
        DergilikLogger.logDebug("Giris yap - aggreement tiklandi ");
        startActivity(new Intent(getContext(), AggrementActivity.class));
    }

    /**
     * Replaces the toolbar's left icon with a close icon that finishes the screen; nothing changes
     * when ivToolbarHeader is null.
     */
    public void leftMenu() {
        if (ivToolbarHeader != null) {
            ivToolbarHeader.setVisibility(View.GONE);
            ivToolbarRight.setVisibility(View.GONE);
            ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_close);

            ivToolbarLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Both overloads store the caller's activity name under ACTIVITY_NAME; onCreate copies the
     * extras only when that value is non-null.
     */
    public static void newIntent(Context context, String activityName, String magazineId) {
        Intent intent = new Intent(context, GirisYapActivity.class);
        intent.putExtra(ACTIVITY_NAME, activityName);
        intent.putExtra(MAGAZINE_ID, magazineId);
        context.startActivity(intent);
    }

    public static void newIntent(Context context, String activityName) {
        Intent intent = new Intent(context, GirisYapActivity.class);
        intent.putExtra(ACTIVITY_NAME, activityName);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Releases the request lock whenever the screen becomes visible, including on the return
        // from SignInActivity after a successful request.
        diableDoubleContinueClick = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after a user profile has been saved closes the login screen, so the screen
        // beneath it is shown instead.
        if (SharedPrefUtils.getInstance().getUserProfile() != null)
            finish();
    }
}
