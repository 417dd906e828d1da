/*
 * Runs a four-digit code confirmation step for a monthly subscription, opened through one of two
 * newIntent overloads with either an item id or a Packet. onCreate picks one of three modes from
 * the extras: newspaper when the id is above 1000000, magazine for any other non-zero id, and
 * packet when the id is zero. It then fills the title, description and phone number, wires the
 * digit fields and starts a 120-second countdown thread. giris sends the joined digits for
 * validation and, on status 0, requests payment for the packet id of the active mode; tekrarGonder
 * asks for a new code and relaunches the screen. Both handlers re-derive the mode from
 * magazineDetail, magazinId and packet, so onCreate and its loads must have set those fields
 * first.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.R;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Packet;
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.models.responses.ResponsePermissionCheck;
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.CustomEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.DergilikApplication;

public class MountlySubsscriptionPassword extends BaseActivity {
    /**
     * Application instance, used only to send the Subscribe analytics event after a payment
     * request returns.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();

    /**
     * Extra key for the item id. Despite the text of the key, the value stored under it is the int
     * passed to newIntent(Context, int).
     */
    static final String MAGAZINEID = "magazineDetail";
    static final String PACKETS = "packets";
    /**
     * etNumber1 to etNumber4 each hold one part of the code, and giris joins them in that order.
     */
    @Bind(R.id.et_number1)
    CustomEditText etNumber1;
    @Bind(R.id.et_number2)
    CustomEditText etNumber2;
    @Bind(R.id.et_number3)
    CustomEditText etNumber3;
    @Bind(R.id.et_number4)
    CustomEditText etNumber4;
    @Bind(R.id.tv_timer)
    TextView tvTimer;
    @Bind(R.id.tv_aciklama)
    TextView tvAciklama;
    @Bind(R.id.tv_giris)
    TextView tvGiris;
    @Bind(R.id.tv_tekrar)
    TextView tvTekrar;
    @Bind(R.id.tv_padding)
    TextView tvPadding;
    @Bind(R.id.tv_baslik)
    TextView tvBaslik;

    @Bind(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.llPassword)
    LinearLayout llPassword;
    /**
     * Newspaper detail, set only by a successful newspaper load. giris and tekrarGonder read the
     * packet id from its first subscription entry.
     */
    ResponseGazeteDetay gazeteDetail;
    /**
     * Set only when the screen is started through newIntent(Context, Packet); it drives packet
     * mode.
     */
    Packet packet;
    /**
     * Stays 0 unless an id extra is given. 0 selects packet mode, and values above 1000000 select
     * newspaper mode.
     */
    int magazinId;
    /**
     * Magazine detail, set only by a successful magazine load. When it is non-null, it takes
     * priority over the other two modes in giris and tekrarGonder.
     */
    ResponseMagazineDetail magazineDetail;
    /**
     * Turned on once the time-out dialog has been shown, so the dialog appears at most once for
     * each activity instance.
     */
    boolean popupControl = false;
    /**
     * True when textWatcher last found all four fields non-empty. The expiry branch of the
     * countdown clears it, and giris does nothing while it is false.
     */
    private boolean girisClickable;
    /**
     * Analytics label for the Subscribe event. onCreate sets it to "Gazete" or "Dergi"; packet
     * mode never assigns it, so its initial value is sent.
     */
    private String magazineOrNewspaper = "";
    /**
     * Seconds left, decremented once per second by the countdown thread. Starting at 120, the
     * first value shown is 119, and the expiry branch runs when it reaches 0.
     */
    private int counter = 120;
    /**
     * Lower bound of the countdown loop: the loop stops once counter is no longer above it.
     */
    private int total = 0;
    /**
     * Shared by all four digit fields. It moves focus forward on input and recomputes whether the
     * submit button is enabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            System.out.println();

            if (s.length() > 0) {
                // Compares s by identity with each field's Editable to find which field changed. A
                // typed character moves focus to the next field and clears it, so typing 1, 2 and
                // 3 steps focus from field 1 to field 4. Clearing the next field runs this watcher
                // again with empty text, which does not move focus further; field 4 has no next
                // field.
                if (s == etNumber1.getEditableText()) {
                    etNumber2.setFocusableInTouchMode(true);
                    etNumber2.setText("");
                    etNumber2.setFocusable(true);
                    etNumber2.requestFocus();
                } else if (s == etNumber2.getEditableText()) {
                    etNumber3.setText("");
                    etNumber3.setFocusableInTouchMode(true);
                    etNumber3.setFocusable(true);
                    etNumber3.requestFocus();

                } else if (s == etNumber3.getEditableText()) {
                    etNumber4.setText("");
                    etNumber4.setFocusableInTouchMode(true);
                    etNumber4.setFocusable(true);
                    etNumber4.requestFocus();
                }


            }

            // Checked after every change in any field. The button becomes active only when all
            // four fields are non-empty; for example "1", "2", "3", "" leaves it inactive with the
            // transparent background.
            if (!etNumber1.getText().toString().equals("") && !etNumber2.getText().toString().equals("") && !etNumber3.getText().toString().equals("") && !etNumber4.getText().toString().equals("")) {
                girisClickable = true;
                tvGiris.setBackgroundResource(R.color.kampanyalar_button_bg);
            } else {
                girisClickable = false;

                tvGiris.setBackgroundResource(R.color.trans_button_bg);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    /**
     * Starts the screen in magazine or newspaper mode. The context must be a BaseActivity, because
     * it is cast in order to call startActivityForResult; both overloads use the same request
     * code.
     */
    public static void newIntent(Context context, int magazineId) {
        Intent intent = new Intent(context, MountlySubsscriptionPassword.class);

        intent.putExtra(MAGAZINEID, magazineId);
        ((BaseActivity) context).startActivityForResult(intent, 5643);
    }

    /**
     * Starts the screen in packet mode. No id extra is set, so magazinId stays 0 in onCreate.
     */
    public static void newIntent(Context context, Packet packets) {
        Intent intent = new Intent(context, MountlySubsscriptionPassword.class);
        intent.putExtra(PACKETS, packets);
        ((BaseActivity) context).startActivityForResult(intent, 5643);

    }

    /**
     * Supplies this screen's layout resource to the BaseActivity hook.
     */
    @Override
    int getLayoutId() {
        return R.layout.activity_mountly_subsscription_password;
    }

    /**
     * Returns the activity itself, which the callbacks below use as the context for dialogs and
     * relaunches.
     */
    @Override
    Context getContext() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are optional. A missing id leaves magazinId at 0, which selects packet mode
        // below.
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.getSerializable(MAGAZINEID) != null) {
            // The int extra comes back boxed as an Integer, and the cast unboxes it.
            magazinId = (int) extras.getSerializable(MAGAZINEID);

        }
        if (extras != null && extras.getSerializable(PACKETS) != null) {
            packet = (Packet) extras.getSerializable(PACKETS);
        }


        // Magazine and newspaper modes need server data before the title can be shown, so a
        // progress dialog is shown here and dismissed in every callback. Packet mode fills the
        // text immediately from the Packet.
        if (magazinId != 0) {
            showDialog();
            // ids above 1000000 belong to newspapers
            if (magazinId > 1000000) {

                DergilikLogger.logDebug("MountlySubscriptionPassword - Gazete sayfasindan KDH baslatildi gazete id:" + magazinId);
                DergilikLogger.logDebug("MountlySubscriptionPassword - " + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
                magazineOrNewspaper = "Gazete";

                // Loads the newspaper. Only the first entries of its detail list and subscription
                // list are used, both here and later in giris and tekrarGonder.
                NetworkLayer.getNewspaperApi().getNewsPaper(magazinId).enqueue(new Callback<ResponseGazeteDetay>() {
                    @Override
                    public void onResponse(Call<ResponseGazeteDetay> call, Response<ResponseGazeteDetay> response) {

                        // Dismissed before the body is read, so the dialog also closes for
                        // unsuccessful responses.
                        MountlySubsscriptionPassword.this.dismissDialog();

                        if (response.isSuccessful()) {
                            ResponseGazeteDetay responseGazeteDetay = response.body();

                            DergilikLogger.logDebug("MountlySubscriptionPassword - " +responseGazeteDetay.getNewspaperDetailList().get(0).getId());

                            MountlySubsscriptionPassword.this.gazeteDetail = responseGazeteDetay;

                            // The title and description both take the first subscription entry's
                            // text with every "<>" removed and format it into their own string
                            // resources.
                            tvBaslik.setText(getString(R.string.subscription_title, responseGazeteDetay.getSubscriptionDetail().get(0).getTextWithoutPrice().replace("<>", "")));
                            tvAciklama.setText(getString(R.string.subscription_description, responseGazeteDetay.getSubscriptionDetail().get(0).getTextWithoutPrice().replace("<>", "")));
                            // The phone number is shown only when the stored profile has one;
                            // otherwise the view keeps its layout text.
                            if (SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null)
                                tvPhoneNumber.setText(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseGazeteDetay> call, Throwable t) {
                        MountlySubsscriptionPassword.this.dismissDialog();


                    }
                });

            } else {
                DergilikLogger.logDebug("MountlySubscriptionPassword - Dergi sayfasindan KDH baslatildi dergi id:" + magazinId);
                DergilikLogger.logDebug("MountlySubscriptionPassword - " + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
                magazineOrNewspaper = "Dergi";

                // Same flow for magazines, except that the subscription details are a single
                // object instead of a list.
                NetworkLayer.getMagazineApi().getMagazine(magazinId).enqueue(new Callback<ResponseMagazineDetail>() {

                    @Override
                    public void onResponse(Call<ResponseMagazineDetail> call, Response<ResponseMagazineDetail> response) {


                        if (response.isSuccessful()) {

                            MountlySubsscriptionPassword.this.magazineDetail = response.body();

                            DergilikLogger.logDebug("MountlySubscriptionPassword - " + magazineDetail.getMagazineId());

                            tvBaslik.setText(getString(R.string.subscription_title, magazineDetail.getSubscriptionDetails().getTextWithoutPrice().replace("<>", "")));
                            tvAciklama.setText(getString(R.string.subscription_description, magazineDetail.getSubscriptionDetails().getTextWithoutPrice().replace("<>", "")));
                            if (SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null)
                                tvPhoneNumber.setText(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
                        }

                        // Here the dialog is dismissed after the views are filled; onFailure
                        // dismisses it as well.
                        MountlySubsscriptionPassword.this.dismissDialog();


                    }

                    @Override
                    public void onFailure(Call<ResponseMagazineDetail> call, Throwable t) {

                        MountlySubsscriptionPassword.this.dismissDialog();


                    }
                });
            }
        } else {
            // Packet mode relies on packet being set when no id was passed. The title and
            // description use the packet name directly, with no network call.
            DergilikLogger.logDebug("MountlySubscriptionPassword - Abonelik sayfasindan KDH baslatildi paket id:" + packet.getPacketId());

            DergilikLogger.logDebug("MountlySubscriptionPassword - " + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());

            DergilikLogger.logDebug("MountlySubscriptionPassword - " + packet.getPacketId());
            tvBaslik.setText(getString(R.string.subscription_title, packet.getName()));
            tvAciklama.setText(getString(R.string.subscription_description, packet.getName()));
            if (SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null)
                tvPhoneNumber.setText(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
        }


        // The button starts disabled until textWatcher sees four non-empty fields.
        girisClickable = false;
        etNumber1.addTextChangedListener(textWatcher);
        etNumber2.addTextChangedListener(textWatcher);

        // Backspace in field 2 clears field 2, moves focus back to field 1 and greys the button.
        // If field 2 was already empty, field 1 is cleared too: with "5" and "" a backspace
        // empties field 1, while with "5" and "7" only the 7 goes. Returning false lets the key
        // event keep its normal handling.
        etNumber2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(etNumber2.getText().toString().length() == 0)
                        etNumber1.setText("");

                    etNumber1.setFocusableInTouchMode(true);
                    etNumber2.setText("");

                    etNumber1.setFocusable(true);
                    etNumber1.requestFocus();
                    tvGiris.setBackgroundResource(R.color.trans_button_bg);

                }

                return false;
            }
        });

        etNumber3.addTextChangedListener(textWatcher);
        // Same backspace rule one step later: an empty field 3 also clears field 2, and focus
        // returns to field 2.
        etNumber3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    etNumber2.setFocusableInTouchMode(true);

                    if(etNumber3.getText().toString().length() == 0)
                        etNumber2.setText("");
                    etNumber3.setText("");


                    etNumber2.setFocusable(true);
                    etNumber2.requestFocus();
                    tvGiris.setBackgroundResource(R.color.trans_button_bg);

                }

                return false;
            }
        });

        etNumber4.addTextChangedListener(textWatcher);

        // Same rule for fields 4 and 3. Field 1 has no key listener, so backspace there is handled
        // only by the field itself.
        etNumber4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if(etNumber4.getText().toString().length() == 0)
                        etNumber3.setText("");

                    etNumber3.setFocusableInTouchMode(true);
                    etNumber4.setText("");

                    etNumber3.setFocusable(true);
                    etNumber3.requestFocus();
                    tvGiris.setBackgroundResource(R.color.trans_button_bg);

                }

                return false;
            }
        });
        // The countdown runs on a background thread so that its one-second sleeps never block the
        // UI thread. Each tick posts its view changes through tvTimer, so they run on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The condition is checked after each tick. With counter at 120 and total at 0,
                // the loop runs 120 times; the last tick posts counter 0, which triggers the
                // expiry branch and ends the loop.
                do {
                    try {
                        // The decrement comes before the sleep, so one second after start the
                        // value shown is 119.
                        counter--;

                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is logged, and the loop carries on with the next tick.
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

                    tvTimer.post(new Runnable() {
                        @Override
                        public void run() {

                            // While time remains, the countdown text is shown and the resend
                            // button is hidden.
                            if (counter > 0) {
                                String message = counter + " " + getString(R.string.remaining_time_new) + "\n" + getString(R.string.remaining_time);

                                tvTimer.setText(message);
                                tvTimer.setVisibility(View.VISIBLE);
                                tvTekrar.setVisibility(View.GONE);
                            } else {
                                // At expiry the resend button replaces the timer, the code entry
                                // row is hidden and the submit button is disabled.
                                tvTimer.setVisibility(View.GONE);
                                tvTekrar.setVisibility(View.VISIBLE);
                                girisClickable = false;
                                tvGiris.setBackgroundResource(R.color.trans_button_bg);
                                llPassword.setVisibility(View.GONE);

                                // The time-out dialog is shown once. Its callback clears all four
                                // fields and puts focus back on the first.
                                if (!popupControl) {
                                    DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Sure doldu - Time Fail ");
                                    Utils.warningDialog(getContext(), getString(R.string.permission_time_fail), getString(R.string.info), R.drawable.icon_modal_fail, new Runnable() {
                                        @Override
                                        public void run() {
                                            etNumber1.setText("");
                                            etNumber2.setText("");
                                            etNumber3.setText("");
                                            etNumber4.setText("");
                                            etNumber1.setFocusableInTouchMode(true);
                                            etNumber1.setFocusable(true);
                                            etNumber1.requestFocus();
                                        }
                                    });
                                    popupControl = true;
                                }
                            }
                        }
                    });

                } while (counter > total);
            }
        }).start();
    }

    /**
     * Submit handler; it does nothing unless girisClickable is true. The four field texts are
     * joined in order and parsed as an int before being sent to purchaseValidate; for example "1",
     * "2", "3", "4" gives 1234.
     */
    @OnClick(R.id.tv_giris)
    public void giris() {

        if (girisClickable) {

            String password = etNumber1.getText().toString() + etNumber2.getText().toString() + etNumber3.getText().toString() + etNumber4.getText().toString();
            NetworkLayer.getNewspaperApi().purchaseValidate(Integer.parseInt(password)).enqueue(new Callback<ResponsePermissionCheck>() {
                @Override
                public void onResponse(Call<ResponsePermissionCheck> call, Response<ResponsePermissionCheck> response) {
                    if (response.isSuccessful()) {
                        final ResponsePermissionCheck responsePermissionCheck = response.body();
                        // Status 0 means the code was accepted. The payment request then uses the
                        // packet id of the active mode, checked in this order: magazineDetail,
                        // then a newspaper id, then packet.
                        if (responsePermissionCheck.getStatus() == 0) {
                            DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Validate Basarili");

                            if (magazineDetail != null) {

                                showDialog();
                                // Magazine mode. The progress dialog covers the payment request
                                // and is dismissed in both callbacks before the result is handled.
                                NetworkLayer.getMagazineApi().getPaymentRequestTrkcll(magazineDetail.getSubscriptionDetails().getPacketId()).enqueue(new Callback<SubscriptionRequestResponse>() {
                                    @Override
                                    public void onResponse(Call<SubscriptionRequestResponse> call, Response<SubscriptionRequestResponse> response) {

                                        MountlySubsscriptionPassword.this.dismissDialog();

                                        if (response.isSuccessful()) {
                                            final SubscriptionRequestResponse subscriptionRequestResponse = response.body();

                                            // On success, the Subscribe event is sent, then a
                                            // dialog shows the server's message, and the activity
                                            // finishes when that dialog is closed.
                                            if (subscriptionRequestResponse.isSuccess()) {
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - Aylik Abonelik Odeme Islemi Basarili Dergi");
                                                Log.v("MountlySubs", "Aylik Abonelik Islemi Basarili");

                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + magazineDetail.getSubscriptionDetails().getPacketId());
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + magazineDetail.getMagazineId());

                                                dergilikApplication.sendEvent("Functions", "Subscribe", magazineOrNewspaper);

                                                Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), subscriptionRequestResponse.getSubscriptionMessage(), MountlySubsscriptionPassword.this.getString(R.string.info), R.drawable.icon_modal_success, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MountlySubsscriptionPassword.this.finish();

                                                    }
                                                });

                                            } else {
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - Aylık Abonelik Islemi Basarisiz");
                                                Log.v("MountlySubs", "Aylik Abonelik Islemi Sifre Basarisiz");


                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + magazineDetail.getSubscriptionDetails().getPacketId());
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + magazineDetail.getMagazineId());

                                                // A refused payment also shows the server message,
                                                // with the warning title, and finishes on close;
                                                // this branch sends no analytics event.
                                                Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), subscriptionRequestResponse.getSubscriptionMessage(), MountlySubsscriptionPassword.this.getString(R.string.warning), R.drawable.icon_modal_success, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MountlySubsscriptionPassword.this.finish();

                                                    }
                                                });

                                            }
                                        } else {
                                            // An unsuccessful HTTP response is only logged, and
                                            // the screen stays open.
                                            DergilikLogger.logDebug("MountlySubscriptionPassword - Aylık Abonelik Islemi Request Basarisiz");
                                            Log.v("MountlySubs", "Aylik Abonelik Islemi Request Basarisiz");

                                            DergilikLogger.logDebug("MountlySubscriptionPassword - " + magazineDetail.getSubscriptionDetails().getPacketId());
                                            DergilikLogger.logDebug("MountlySubscriptionPassword - " + magazineDetail.getMagazineId());
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<SubscriptionRequestResponse> call, Throwable t) {

                                        MountlySubsscriptionPassword.this.dismissDialog();

                                    }
                                });
                            } else if (magazinId > 1000000) {

                                showDialog();
                                // Newspaper mode takes the packet id from the first subscription
                                // entry of the loaded detail.
                                NetworkLayer.getMagazineApi().getPaymentRequestTrkcll(gazeteDetail.getSubscriptionDetail().get(0).getPacketId()).enqueue(new Callback<SubscriptionRequestResponse>() {
                                    @Override
                                    public void onResponse(Call<SubscriptionRequestResponse> call, Response<SubscriptionRequestResponse> response) {

                                        MountlySubsscriptionPassword.this.dismissDialog();

                                        if (response.isSuccessful()) {
                                            final SubscriptionRequestResponse subscriptionRequestResponse = response.body();

                                            // Unlike the magazine and packet branches, this one
                                            // sends the event for every successful HTTP response,
                                            // before the payment result is checked.
                                            dergilikApplication.sendEvent("Functions", "Subscribe", magazineOrNewspaper);

                                            if (subscriptionRequestResponse.isSuccess()) {
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - Aylik Abonelik Odeme Islemi Basarili");
                                                Log.v("MountlySubs", "Aylik Abonelik Islemi Basarili");

                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + gazeteDetail.getSubscriptionDetail().get(0).getPacketId());
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + gazeteDetail.getNewspaperDetailList().get(0).getId());

                                                Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), subscriptionRequestResponse.getSubscriptionMessage(), MountlySubsscriptionPassword.this.getString(R.string.info), R.drawable.icon_modal_success, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MountlySubsscriptionPassword.this.finish();

                                                    }
                                                });
                                            } else {
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - Aylık Abonelik Islemi Basarisiz");
                                                Log.v("MountlySubs", "Aylık Abonelik Islemi Sifre Basarisiz Gazete Sayfasından Geldi");

                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + gazeteDetail.getSubscriptionDetail().get(0).getPacketId());
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + gazeteDetail.getNewspaperDetailList().get(0).getId());

                                                Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), subscriptionRequestResponse.getSubscriptionMessage(), MountlySubsscriptionPassword.this.getString(R.string.warning), R.drawable.icon_modal_success, new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        MountlySubsscriptionPassword.this.finish();

                                                    }
                                                });

                                            }
                                        } else {
                                            DergilikLogger.logDebug("MountlySubscriptionPassword - Aylık Abonelik Islemi Request Basarisiz");
                                            Log.v("MountlySubs", "Aylık Abonelik Islemi Request Basarisiz Gazete Sayfasından Geldi");

                                            DergilikLogger.logDebug("MountlySubscriptionPassword - " + gazeteDetail.getSubscriptionDetail().get(0).getPacketId());
                                            DergilikLogger.logDebug("MountlySubscriptionPassword - " + gazeteDetail.getNewspaperDetailList().get(0).getId());
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<SubscriptionRequestResponse> call, Throwable t) {

                                        MountlySubsscriptionPassword.this.dismissDialog();

                                    }
                                });


                            } else {
                                showDialog();
                                // Packet mode uses the Packet passed in. magazineOrNewspaper was
                                // never set on this path, so the event sent below carries its
                                // initial value.
                                NetworkLayer.getMagazineApi().getPaymentRequestTrkcll(packet.getPacketId()).enqueue(new Callback<SubscriptionRequestResponse>() {
                                    @Override
                                    public void onResponse(Call<SubscriptionRequestResponse> call, Response<SubscriptionRequestResponse> response) {

                                        MountlySubsscriptionPassword.this.dismissDialog();

                                        if (response.isSuccessful()) {
                                            final SubscriptionRequestResponse subscriptionRequestResponse = response.body();

                                            if (subscriptionRequestResponse.isSuccess()) {
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - Aylık Abonelik Odeme Islemi Basarili");
                                                Log.v("MountlySubs", "Aylık Abonelik Islemi Basarili Subscrition Sayfasından Geldi");


                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + packet.getPacketId());

                                                dergilikApplication.sendEvent("Functions", "Subscribe", magazineOrNewspaper);

                                                Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), subscriptionRequestResponse.getSubscriptionMessage(), MountlySubsscriptionPassword.this.getString(R.string.info), R.drawable.icon_modal_success, new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        MountlySubsscriptionPassword.this.finish();

                                                    }
                                                });
                                            } else {
                                                DergilikLogger.logDebug("MountlySubscriptionPassword - Aylık Abonelik Islemi Sifre Basarisiz");
                                                Log.v("MountlySubs", "Aylık Abonelik Islemi Sifre Basarisiz Subscrition Sayfasından Geldi");


                                                DergilikLogger.logDebug("MountlySubscriptionPassword - " + packet.getPacketId());

                                                Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), subscriptionRequestResponse.getSubscriptionMessage(), MountlySubsscriptionPassword.this.getString(R.string.warning), R.drawable.icon_modal_success, new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        MountlySubsscriptionPassword.this.finish();

                                                    }
                                                });

                                            }
                                        } else {
                                            DergilikLogger.logDebug("MountlySubscriptionPassword - Aylık Abonelik Islemi Request Basarisiz Subscrition Sayfasından Geldi");
                                            Log.v("MountlySubs", "Aylık Abonelik Islemi Request Basarisiz Subscrition Sayfasından Geldi");


                                            DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - " + packet.getPacketId());
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<SubscriptionRequestResponse> call, Throwable t) {

                                        MountlySubsscriptionPassword.this.dismissDialog();

                                    }
                                });
                            }


                        } else {
                            DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Validate Basarisiz");
                            // Rejected code: the server message is shown. Its callback clears the
                            // four fields and refocuses the first, and the clearing also disables
                            // the button through textWatcher.
                            Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), responsePermissionCheck.getMessage(), MountlySubsscriptionPassword.this.getString(R.string.info), R.drawable.icon_modal_fail, new Runnable() {
                                @Override
                                public void run() {
                                    etNumber1.setText("");
                                    etNumber2.setText("");
                                    etNumber3.setText("");
                                    etNumber4.setText("");
                                    etNumber1.setFocusableInTouchMode(true);
                                    etNumber1.setFocusable(true);
                                    etNumber1.requestFocus();
                                }
                            });

                        }
                    }
                }

                // A network failure in validation leaves the screen and the entered digits
                // unchanged.
                @Override
                public void onFailure(Call<ResponsePermissionCheck> call, Throwable t) {

                }
            });


        }
    }

    /**
     * Resend handler; its button becomes visible when the countdown expires. It asks
     * permissionCheck about the active mode's packet id, using the same mode order as giris.
     */
    @OnClick(R.id.tv_tekrar)
    public void tekrarGonder() {
        DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Tekrar Gonder Metodu calisti");
        if (magazineDetail != null) {
            NetworkLayer.getNewspaperApi().permissionCheck(magazineDetail.getSubscriptionDetails().getPacketId()).enqueue(new Callback<ResponsePermissionCheck>() {
                @Override
                public void onResponse(Call<ResponsePermissionCheck> call, Response<ResponsePermissionCheck> response) {

                    if (response.isSuccessful()) {
                        final ResponsePermissionCheck responsePermissionCheck = response.body();
                        // Status 0 finishes this screen and launches a new one with the same id,
                        // so the digits, the timer and counter start over at 120.
                        if (responsePermissionCheck.getStatus() == 0) {
                            MountlySubsscriptionPassword.this.finish();
                            MountlySubsscriptionPassword.newIntent(MountlySubsscriptionPassword.this.getContext(), magazinId);
                            DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Dergi Tekrar Gonder calisti");
                            Log.e("ActivityYonlendir", "ActivityYonlendir");
                        } else {
                            // A refusal shows a fixed message instead of the server's, and its
                            // callback clears the fields and refocuses the first.
                            Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), MountlySubsscriptionPassword.this.getString(R.string.permission_check_fail), MountlySubsscriptionPassword.this.getString(R.string.info), R.drawable.icon_modal_fail, new Runnable() {
                                @Override
                                public void run() {
                                    etNumber1.setText("");
                                    etNumber2.setText("");
                                    etNumber3.setText("");
                                    etNumber4.setText("");
                                    etNumber1.setFocusableInTouchMode(true);
                                    etNumber1.setFocusable(true);
                                    etNumber1.requestFocus();
                                }
                            });

                        }

                    } else {
                        // An unsuccessful HTTP response here is only logged.
                        DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Dergi Tekrar Gonder request fail");
                    }


                }

                @Override
                public void onFailure(Call<ResponsePermissionCheck> call, Throwable t) {

                }
            });
        } else if (magazinId > 1000000) {

            // Newspaper resend uses the packet id of the first subscription entry, as giris does.
            NetworkLayer.getNewspaperApi().permissionCheck(gazeteDetail.getSubscriptionDetail().get(0).getPacketId()).enqueue(new Callback<ResponsePermissionCheck>() {
                @Override
                public void onResponse(Call<ResponsePermissionCheck> call, Response<ResponsePermissionCheck> response) {

                    if (response.isSuccessful()) {
                        final ResponsePermissionCheck responsePermissionCheck = response.body();
                        if (responsePermissionCheck.getStatus() == 0) {

                            MountlySubsscriptionPassword.this.finish();
                            MountlySubsscriptionPassword.newIntent(MountlySubsscriptionPassword.this.getContext(), magazinId);
                            DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Gazete Tekrar Gonder calisti");
                            Log.e("ActivityYonlendir", "ActivityYonlendir");
                        } else {
                            Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), MountlySubsscriptionPassword.this.getString(R.string.permission_check_fail), MountlySubsscriptionPassword.this.getString(R.string.info), R.drawable.icon_modal_fail, new Runnable() {
                                @Override
                                public void run() {
                                    etNumber1.setText("");
                                    etNumber2.setText("");
                                    etNumber3.setText("");
                                    etNumber4.setText("");
                                    etNumber1.setFocusableInTouchMode(true);
                                    etNumber1.setFocusable(true);
                                    etNumber1.requestFocus();
                                }
                            });

                        }

                    } else {
                        DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Gazete Tekrar Gonder request fail");

                    }

                }

                @Override
                public void onFailure(Call<ResponsePermissionCheck> call, Throwable t) {

                }
            });
        } else {
            // Packet-mode resend checks the packet's own id.
            NetworkLayer.getNewspaperApi().permissionCheck(packet.getPacketId()).enqueue(new Callback<ResponsePermissionCheck>() {
                @Override
                public void onResponse(Call<ResponsePermissionCheck> call, Response<ResponsePermissionCheck> response) {

                    if (response.isSuccessful()) {
                        final ResponsePermissionCheck responsePermissionCheck = response.body();
                        if (responsePermissionCheck.getStatus() == 0) {
                            MountlySubsscriptionPassword.this.finish();
                            // Packet mode relaunches with the same Packet object, which keeps the
                            // new screen in packet mode.
                            MountlySubsscriptionPassword.newIntent(MountlySubsscriptionPassword.this.getContext(), packet);
                            DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Subscription Tekrar Gonder calisti");
                            Log.e("ActivityYonlendir", "ActivityYonlendir");
                        } else {
                            Utils.warningDialog(MountlySubsscriptionPassword.this.getContext(), MountlySubsscriptionPassword.this.getString(R.string.permission_check_fail), MountlySubsscriptionPassword.this.getString(R.string.info), R.drawable.icon_modal_fail, new Runnable() {
                                @Override
                                public void run() {
                                    etNumber1.setText("");
                                    etNumber2.setText("");
                                    etNumber3.setText("");
                                    etNumber4.setText("");
                                    etNumber1.setFocusableInTouchMode(true);
                                    etNumber1.setFocusable(true);
                                    etNumber1.requestFocus();
                                }
                            });

                        }

                    } else {
                        DergilikLogger.logDebug("MountlySubscriptionPassword - KDH - Subscription Tekrar Gonder request fail");
                    }

                }

                @Override
                public void onFailure(Call<ResponsePermissionCheck> call, Throwable t) {

                }
            });
        }
    }

    /**
     * The close button ends the screen without any network call.
     */
    @OnClick(R.id.iv_close)
    public void ivClose() {
        finish();
    }
}
