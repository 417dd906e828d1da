/*
 * Collects a four-digit code in four single-character fields, checks it with the server and, if
 * the code is accepted, requests the payment for the package whose id and title arrive as intent
 * extras. One shared TextWatcher moves focus forward as each field fills and enables tvGiris only
 * while all four hold text. Key listeners move focus back on delete. A background thread lowers
 * `counter` once per second and posts updateTimer to the UI thread, which at zero hides the code
 * entry and shows the resend option. Resend asks the server again, then relaunches this screen and
 * finishes the current one, so a fresh instance restarts the countdown.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.databinding.ActivityMonthlySubscriptionPasswordBinding;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.responses.ResponsePermissionCheck;
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class MonthlySubscriptionPassword extends TTSBaseActivity {

    private static final String EXTRA_PACKAGE_TITLE = "packageTitle";
    private static final String EXTRA_PACKAGE_ID = "packageId";

    private ActivityMonthlySubscriptionPasswordBinding binding;

    private String packageTitle;
    private int packageId;

    /**
     * Set once the time-out dialog has been shown, so that any later updateTimer call at zero does
     * not open it again.
     */
    boolean popupControl = false;

    /**
     * Seconds left on the countdown. The countdown thread lowers it and updateTimer reads it on
     * the UI thread. It starts at 120: the first tick lowers it to 119, sleeps one second and then
     * shows 119.
     */
    private int counter = 120;
    /**
     * Lower bound for the countdown loop, which stops once counter is no longer above it.
     */
    private int total = 0;

    /**
     * The same object watches all four fields, so onTextChanged tells them apart by comparing the
     * changed CharSequence with each field's Editable by identity.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                // Filling a field clears the next one and focuses it. Field 4 has no branch, so
                // after the last digit focus stays there and the check below hides the keyboard.
                if (s == binding.etNumber1.getEditableText()) {
                    binding.etNumber2.setFocusableInTouchMode(true);
                    binding.etNumber2.setText("");
                    binding.etNumber2.setFocusable(true);
                    binding.etNumber2.requestFocus();
                } else if (s == binding.etNumber2.getEditableText()) {
                    binding.etNumber3.setText("");
                    binding.etNumber3.setFocusableInTouchMode(true);
                    binding.etNumber3.setFocusable(true);
                    binding.etNumber3.requestFocus();
                } else if (s == binding.etNumber3.getEditableText()) {
                    binding.etNumber4.setText("");
                    binding.etNumber4.setFocusableInTouchMode(true);
                    binding.etNumber4.setFocusable(true);
                    binding.etNumber4.requestFocus();
                }
            }

            // Runs on every change, deletions included, so the button is disabled again as soon as
            // any field empties.
            if (!binding.etNumber1.getText().toString().equals("")
                    && !binding.etNumber2.getText().toString().equals("")
                    && !binding.etNumber3.getText().toString().equals("")
                    && !binding.etNumber4.getText().toString().equals("")) {
                binding.tvGiris.setEnabled(true);
                AppUtils.hideKeyboard(getCurrentFocus());
            } else {
                binding.tvGiris.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    int getLayoutId() {
        return R.layout.activity_monthly_subscription_password;
    }

    /**
     * Returns false, and onCreate binds to the ccRootView already in the activity's view instead
     * of inflating a new binding.
     */
    @Override
    public boolean disableSetContentView() {
        return false;
    }

    @Override
    Context getContext() {
        return MonthlySubscriptionPassword.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityMonthlySubscriptionPasswordBinding.bind(findViewById(R.id.ccRootView));
        binding.tvGiris.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                giris();
            }
        });

        binding.tvTekrar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                tekrarGonder();
            }
        });

        binding.ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ivClose();
            }
        });

        // Without extras, no text listeners are added and no countdown starts, so the button can
        // never become enabled.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0 when the key is missing.
            packageId = bundle.getInt(EXTRA_PACKAGE_ID);
            packageTitle = bundle.getString(EXTRA_PACKAGE_TITLE);

            binding.tvBaslik.setText(getString(R.string.subscription_title, packageTitle));
            binding.tvAciklama.setText(getString(R.string.subscription_description, packageTitle));

            DergilikLogger.logDebug("MonthlySubscriptionPassword - Abonelik sayfasindan KDH baslatildi paket id:" + packageId);

            Profile profile = SharedPrefUtils.getInstance().getUserProfile();
            if (profile != null && profile.getLoginNumber() != null) {
                DergilikLogger.logDebug("MonthlySubscriptionPassword - " + profile.getLoginNumber());
                binding.tvPhoneNumber.setText(profile.getLoginNumber());
            }
            DergilikLogger.logDebug("MonthlySubscriptionPassword - " + packageId);

            setEditTextsListeners();
            setAndStartTimer();
        }
    }

    /**
     * Reachable only through tvGiris, which the watcher enables only when all four fields hold
     * text.
     */
    public void giris() {
        validatePurchase();
    }

    public void tekrarGonder() {
        sendAgainAndRestartActivity();
    }

    public void ivClose() {
        finish();
    }

    private void sendAgainAndRestartActivity() {
        DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - Tekrar Gonder Metodu calisti");
        // A status of 0 from permissionCheck counts as permission granted; any other status shows
        // a warning.
        ServiceFactory.getNewspaperService().permissionCheck(packageId).enqueue(new Callback<ResponsePermissionCheck>() {
            @Override
            public void onResponse(Call<ResponsePermissionCheck> call, Response<ResponsePermissionCheck> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ResponsePermissionCheck permissionCheck = response.body();
                    if (permissionCheck.getStatus() == 0) {
                        DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - Subscription Tekrar Gonder calisti");
                        // The new instance starts with counter at 120 and popupControl cleared,
                        // and finish removes this instance.
                        start(MonthlySubscriptionPassword.this, packageTitle, packageId);
                        finish();
                    } else {
                        // Closing this dialog clears the four fields and focuses the first one,
                        // through showOtpWarningDialog.
                        showOtpWarningDialog(getString(R.string.permission_check_fail));
                    }
                } else {
                    // A failed or empty response is only logged and the user sees no dialog.
                    DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - Subscription Tekrar Gonder request fail");
                }
            }

            @Override
            public void onFailure(Call<ResponsePermissionCheck> call, Throwable t) {
                DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - Subscription Tekrar Gonder request fail");
            }
        });
    }

    private void setAndStartTimer() {
        // runCountdown blocks in Thread.sleep, so it runs on its own thread rather than the UI
        // thread.
        new Thread(() -> {
            runCountdown();
        }).start();
    }

    private void setEditTextsListeners() {
        binding.etNumber1.addTextChangedListener(textWatcher);
        binding.etNumber2.addTextChangedListener(textWatcher);
        // The listener is attached to the second argument, so pressing delete in field 2 moves
        // back to field 1. Field 1 gets no key listener.
        prepareEditTextKeyListener(binding.etNumber1, binding.etNumber2);
        binding.etNumber3.addTextChangedListener(textWatcher);
        prepareEditTextKeyListener(binding.etNumber2, binding.etNumber3);
        binding.etNumber4.addTextChangedListener(textWatcher);
        prepareEditTextKeyListener(binding.etNumber3, binding.etNumber4);
    }

    /**
     * Closing this dialog finishes the activity, whereas showOtpWarningDialog only clears the
     * fields.
     */
    private void showErrorDialog(String message) {
        AppUtils.showModalDialog(
                getContext(),
                message,
                getString(R.string.warning),
                R.drawable.icon_modal_fail,
                () -> finish());
    }

    private void prepareEditTextKeyListener(EditText editText1, EditText editText2) {
        // The argument order is swapped here: handleKeyEvent takes the field receiving the key
        // first and the previous field second.
        editText2.setOnKeyListener((v, keyCode, event) -> handleKeyEvent(editText2, editText1, v, keyCode, event));
    }

    /**
     * Used for a rejected code, a refused permission check and the time-out. Closing it clears all
     * four fields and refocuses the first, so the user can retype.
     */
    private void showOtpWarningDialog(String message) {
        Runnable listener = () -> {
            clearPasswordFields();
        };

        AppUtils.showModalDialog(
                getContext(),
                message,
                getString(R.string.info),
                R.drawable.icon_modal_fail,
                listener);
    }

    public static void start(Activity activity, String packageTitle, int packageId) {
        Intent intent = new Intent(activity, MonthlySubscriptionPassword.class);
        intent.putExtra(EXTRA_PACKAGE_TITLE, packageTitle);
        intent.putExtra(EXTRA_PACKAGE_ID, packageId);
        // Launches for a result with request code 5643.
        activity.startActivityForResult(intent, 5643);
    }

    /**
     * Called only after purchaseValidate returns status 0.
     */
    private void subscribe() {
        // The progress dialog shown here is dismissed first thing in both callbacks, whichever way
        // the request ends.
        showDialog();
        ServiceFactory.getMagazineService().getPaymentRequestTrkcll(packageId).enqueue(new Callback<SubscriptionRequestResponse>() {
            @Override
            public void onResponse(Call<SubscriptionRequestResponse> call, Response<SubscriptionRequestResponse> response) {
                dismissDialog();
                if (response.isSuccessful() && response.body() != null) {
                    SubscriptionRequestResponse subscriptionResponse = response.body();
                    if (subscriptionResponse.isSuccess()) {
                        DergilikLogger.logDebug("MonthlySubscriptionPassword - Aylık Abonelik Odeme Islemi Basarili");
                        DergilikLogger.logDebug("MonthlySubscriptionPassword - " + packageId);
                        // The analytics event is sent only when the server reports success.
                        DergilikApplication.getContext().sendEvent("Functions",
                                "Subscribe",
                                "");

                        // Closing the success dialog finishes the screen.
                        AppUtils.showModalDialog(
                                getContext(),
                                subscriptionResponse.getSubscriptionMessage(),
                                getString(R.string.info),
                                R.drawable.icon_modal_success,
                                () -> finish());
                    } else {
                        DergilikLogger.logDebug("MonthlySubscriptionPassword - Aylık Abonelik Islemi Sifre Basarisiz");
                        DergilikLogger.logDebug("MonthlySubscriptionPassword - " + packageId);
                        showErrorDialog(subscriptionResponse.getSubscriptionMessage());
                    }
                } else {
                    DergilikLogger.logDebug("MonthlySubscriptionPassword - Aylık Abonelik Islemi Request Basarisiz");
                    DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - " + packageId);
                    showErrorDialog(getString(R.string.unexpected_error_occured));
                }
            }

            @Override
            public void onFailure(Call<SubscriptionRequestResponse> call, Throwable t) {
                dismissDialog();
                showErrorDialog(getString(R.string.unexpected_error_occured));
                DergilikLogger.logDebug("MonthlySubscriptionPassword - Aylık Abonelik Islemi Request Basarisiz");
                DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - " + packageId);
            }
        });
    }

    /**
     * Handles only the delete key. If field 3 is empty when delete is pressed, field 2 is cleared
     * too and then focused; if field 3 held a digit, only that digit is cleared and focus still
     * moves to field 2.
     */
    private boolean handleKeyEvent(EditText editText2, EditText editText1, View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (editText2.getText().toString().length() == 0) {
                editText1.setText("");
            }
            editText2.setText("");
            editText1.setFocusableInTouchMode(true);
            editText1.setFocusable(true);
            editText1.requestFocus();
            binding.tvGiris.setBackgroundResource(R.color.trans_button_bg);
        }
        // Returning false leaves the key unconsumed, so the field still handles it as usual.
        return false;
    }

    private void updateTimer() {
        // Shows the remaining seconds followed by the two string resources, split over two lines.
        if (counter > 0) {
            String timerText = counter + " " + getString(R.string.remaining_time_new) + "\n" + getString(R.string.remaining_time);

            binding.tvTimer.setText(timerText);
            binding.tvTimer.setVisibility(View.VISIBLE);
            binding.tvTekrar.setVisibility(View.GONE);
        } else {
            binding.tvTimer.setVisibility(View.GONE);
            binding.tvTekrar.setVisibility(View.VISIBLE);
            binding.llPassword.setVisibility(View.GONE);
            binding.tvGiris.setEnabled(false);


            if (!popupControl) {
                DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - Sure doldu - Time Fail ");
                showOtpWarningDialog(getString(R.string.permission_time_fail));
                popupControl = true;
            }
        }

    }

    /**
     * Joins the digits in field order, so fields 1, 2, 3 and 4 give "1234", which is parsed and
     * sent as the integer 1234.
     */
    private void validatePurchase() {
        String pass = binding.etNumber1.getText().toString() +
                binding.etNumber2.getText().toString() +
                binding.etNumber3.getText().toString() +
                binding.etNumber4.getText().toString();

        ServiceFactory.getNewspaperService().purchaseValidate(Integer.parseInt(pass))
                .enqueue(new Callback<ResponsePermissionCheck>() {
                    @Override
                    public void onResponse(Call<ResponsePermissionCheck> call, Response<ResponsePermissionCheck> response) {
                        // A failed response or an empty body gets no dialog and no log line.
                        if (response.isSuccessful() && response.body() != null) {
                            ResponsePermissionCheck responsePermissionCheck = response.body();
                            if (responsePermissionCheck.getStatus() == 0) {
                                DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - Validate Basarili");
                                subscribe();
                            } else {
                                DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - Validate Basarisiz");
                                showOtpWarningDialog(responsePermissionCheck.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponsePermissionCheck> call, Throwable t) {
                        DergilikLogger.logDebug("MonthlySubscriptionPassword - KDH - Validate Basarisiz");
                        showOtpWarningDialog(getString(R.string.unexpected_error_occured));
                    }
                });

    }

    private void runCountdown() {
        // A do-while loop that lowers counter before each sleep and posts an update after it.
        // Starting from 120 with total 0, it posts 120 updates, and the last one, at counter 0,
        // triggers the time-out branch.
        do {
            try {
                counter--;
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupted sleep is recorded and the loop carries on, so that tick can be
                // shorter than one second.
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            // View changes are posted to tvTimer so they run on the UI thread.
            binding.tvTimer.post(() -> updateTimer());
        } while (counter > total);
    }

    /**
     * Each setText("") fires the shared watcher, which disables tvGiris again because the fields
     * are now empty.
     */
    private void clearPasswordFields() {
        binding.etNumber1.setText("");
        binding.etNumber2.setText("");
        binding.etNumber3.setText("");
        binding.etNumber4.setText("");

        binding.etNumber1.setFocusableInTouchMode(true);
        binding.etNumber1.setFocusable(true);
        binding.etNumber1.requestFocus();
    }

}
