/*
 * Shows a form where a logged-in user sees and edits their name, surname and address. On creation
 * it binds the layout, sets up the toolbar, wires the back arrow and the debounced send button,
 * then asks the magazine service for the current values. It fills the fields when a non-null body
 * comes back. Pressing send trims and checks the three fields, stops at the first problem, and
 * either posts the new values or shows a warning modal chosen by errorBool. Each start sends a
 * settings event for this section.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.databinding.ActivityUpdateInfoBinding;
import com.meltemex.dergilik.events.Settings;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.Address;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class UpdateInfoActivity extends TTSBaseActivity {

    private ActivityUpdateInfoBinding binding;
    /**
     * Only the click handler sets and reads this field, and it resets it on every click.
     */
    int errorBool; // 0: no error, 1: empty string warning, 2: invalid characters warning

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
        return R.layout.activity_update_info;
    }

    /**
     * Called from onStart, so the event fires each time the screen becomes visible again, not only
     * on first creation.
     */
    private void sendEvent() {
        Settings settings = new Settings();
        settings.setSection("updateinformation");
        ObsalioUserSync.sendObsalioEvent(settings);
    }
    
    private void goBack(View view) {
        onBackPressed();
    }

    public void leftMenu(){
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        // The back arrow goes through onBackPressed, so toolbar and system back share the same
        // path, including the jump to the main screen.
        ivToolbarLeft.setOnClickListener(this::goBack);
    }

    private void debounceClickListener(){
        binding.tvGonder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                    String name = binding.etName.getText().toString().trim();
                    String surname = binding.etSurname.getText().toString().trim();
                    String address = binding.etAddress.getText().toString().trim();
                    // Resetting to 0 keeps a warning from an earlier click from blocking a valid
                    // retry. Checks run name, then surname, then address, and the first failure
                    // decides. For example, name "Ayşe" with surname "K2" gives 2 at the surname
                    // check. The pattern allows only the listed letters and spaces, so digits or
                    // punctuation fail. Address is only checked for emptiness.
                    errorBool = 0;
                    if (name.equals("")) {
                        errorBool = 1;
                    } else if (!name.matches("[a-zA-ZäöüşçğıßÄÖÜĞŞÇİ ]+")) {
                        errorBool = 2;
                    } else if (surname.equals("")) {
                        errorBool = 1;
                    } else if (!surname.matches("[a-zA-ZäöüşçğıßÄÖÜĞŞÇİ ]+")) {
                        errorBool = 2;
                    } else if (address.equals("")) {
                        errorBool = 1;
                    }
                    if (errorBool == 0) {
                        // The progress dialog opens before the request is queued, and both
                        // callbacks dismiss it.
                        showDialog();
                        Address formBody = new Address(name,surname,address);
                        Call<Address> call = ServiceFactory.getMagazineService().postUpdateInfo(formBody);
                        call.enqueue(new Callback<Address>() {
                            @Override
                            public void onResponse(Call<Address> call, Response<Address> response) {
                                dismissDialog();
                                // The screen closes only after a successful response. Error
                                // statuses and network failures keep it open with a warning.
                                if (response.isSuccessful()) {
                                    finish();
                                } else {
                                    AppUtils.showModal(UpdateInfoActivity.this, response.message(), getString(R.string.warning_upper), R.drawable.icon_modal_warning);
                                }
                            }

                            @Override
                            public void onFailure(Call<Address> call, Throwable t) {
                                dismissDialog();
                                // A failure can carry a null message, so an empty string is passed
                                // to the modal instead.
                                AppUtils.showModal(UpdateInfoActivity.this, t.getMessage() != null ? t.getMessage() : "", getString(R.string.warning_upper), R.drawable.icon_modal_warning);
                            }
                        });
                    } else if (errorBool == 1) {
                        AppUtils.showModal(UpdateInfoActivity.this, getString(R.string.empty_string_warning), getString(R.string.warning_upper), R.drawable.icon_modal_warning);
                    } else if (errorBool == 2) {
                        AppUtils.showModal(UpdateInfoActivity.this, getString(R.string.number_string_warning), getString(R.string.warning_upper), R.drawable.icon_modal_warning);
                    }
            }
        });
    }

    /**
     * A user who is not logged in is sent to sign-in with this class's simple name. Otherwise the
     * screen starts directly.
     */
    public static void newIntent(Context context){
        if (!DergilikApplication.getContext().isUserLoggedIn()){
            SignInActivity.newIntent(context, UpdateInfoActivity.class.getSimpleName());
        } else {
            Intent intent = new Intent(context, UpdateInfoActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // When consumeBackPress returns true, the press is handled there and nothing else runs.
        if (!consumeBackPress()) {
            DergilikLogger.logDebug(getClass(), "Geri aksiyonu alındı.");
            super.onBackPressed();
            // If this activity was the root of its task, MainActivity is started after finishing,
            // so the user lands on the main screen.
            if (isTaskRoot()) {
                MainActivity.start(this, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds to the view already present under ccRootView rather than inflating a new layout.
        binding = ActivityUpdateInfoBinding.bind(findViewById(R.id.ccRootView));

        ivToolbarRight.setVisibility(View.GONE);
        ivToolbarHeader.setVisibility(View.GONE);
        tvToolbarHeader.setText(getString(R.string.update_info));


        leftMenu();
        debounceClickListener();

        // Prefill request; a non-success status or a null body leaves the fields as they are.
        Call<Address> updateInfoCall = ServiceFactory.getMagazineService().getUpdateInfo();
        updateInfoCall.enqueue(new Callback<Address>() {
            @Override
            public void onResponse(Call<Address> call, Response<Address> response) {

                if (response.isSuccessful()) {
                    Address address = response.body();
                    if (address != null) {

                        binding.etName.setText(address.getName());
                        // Setting the selection to the name's length puts the cursor after its
                        // last character.
                        binding.etName.setSelection(address.getName().length());
                        binding.etSurname.setText(address.getSurname());
                        binding.etAddress.setText(address.getAddress());
                    }
                }
            }

            // Failures are ignored, and the form stays editable with whatever the fields already
            // hold.
            @Override
            public void onFailure(Call<Address> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        sendEvent();
    }
}
