/*
 * Contact form with subject, email and message fields, each with a character counter under subject
 * and message. On send, gonder blocks the button, checks that all three fields are filled and that
 * the email is valid, and then builds a ContactUs body with the app version, OS release, device
 * name and network type. It logs those details together with the user's id and login number, posts
 * the body, and hands the reply to ContactUsCallback, which re-enables the button on error. The
 * keyboard is hidden on pause and the binding is cleared in onDestroyView.
 */
package com.meltemex.dergilik.fragments;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.databinding.FragmentBizeUlasinBinding;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.body.ContactUs;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import unnamed.DergilikLogger;

public class BizeUlasinFragment extends Fragment {


    /**
     * Package-private so that ContactUsCallback and LogUploadCallback can clear the fields and
     * re-enable the send button; it is null after onDestroyView.
     */
    FragmentBizeUlasinBinding binding;
    /**
     * Saved in onAttach and used to reach the application object and to show modals.
     */
    private Context context;
    private DergilikApplication dergilikApplication;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBizeUlasinBinding.inflate(inflater, container, false);
        // onAttach has already run by now, so context is set; the page-view event is sent each
        // time the view is created.
        dergilikApplication = (DergilikApplication) context.getApplicationContext();
        dergilikApplication.sendEvent("Functions", "Support", "Support Page");

        binding.etKonu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from the limit, so 12 typed characters show 38 /50; the watcher only
                // reports the count and does not trim the text.
                binding.tvKalanKonu.setText((50 - s.toString().length()) + " /50");
            }
        });

        binding.etMesaj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same countdown for the message field: 120 characters show 180 /300.
                binding.tvKalanMesaj.setText((300 - s.toString().length()) + " /300");
            }
        });

        binding.tvGonder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                gonder();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, so that it does not stay up over whatever
        // comes next.
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(),
                0);
    }

    /**
     * The button is made unclickable first so that a second tap cannot send twice. Both validation
     * exits turn it back on right away, and after a send the callbacks do so on error or on a
     * tablet reset.
     */
    public void gonder() {
        binding.tvGonder.setClickable(false);
        // A field counts as empty only if it equals ""; a field holding only spaces passes this
        // check.
        if (!binding.etMail.getText().toString().equals("") && !binding.etMesaj.getText().toString().equals("") && !binding.etKonu.getText().toString().equals("")) {
            if (!(AppUtils.isValidEmail(binding.etMail.getText().toString()))) {
                AppUtils.showModal(context, getString(R.string.fill_mail), getString(R.string.warning_2), R.drawable.icon_modal_fail);
                binding.tvGonder.setClickable(true);
            } else {
                PackageInfo pInfo = null;
                try {
                    // getPackageInfo declares NameNotFoundException for the app's own package
                    // name, and the catch only records it to Crashlytics.
                    pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                String version = pInfo.versionName;

                ContactUs vo = new ContactUs();
                vo.setEmail(binding.etMail.getText().toString());
                vo.setMessage(binding.etMesaj.getText().toString());
                vo.setApplicationVersion(version);
                vo.setTitle(binding.etKonu.getText().toString());
                vo.setOsInformation(Build.VERSION.RELEASE);
                vo.setDeviceInformation(AppUtils.getDeviceName());
                vo.setNetworkType(AppUtils.getNetworkType(binding.etMailText.getContext()));


                DergilikLogger.logDebug(" Bize Ulasin - Mesaj bilgileri :");
                DergilikLogger.logDebug(" Bize Ulasin - mail : " + vo.getEmail());
                DergilikLogger.logDebug(" Bize Ulasin - message : " + vo.getMessage());
                DergilikLogger.logDebug(" Bize Ulasin - version : " + vo.getApplicationVersion());
                DergilikLogger.logDebug(" Bize Ulasin - title : " + vo.getTitle());
                DergilikLogger.logDebug(" Bize Ulasin - osInformation : " + vo.getOsInformation());
                DergilikLogger.logDebug(" Bize Ulasin - deviceInformation : " + vo.getDeviceInformation());
                DergilikLogger.logDebug(" Bize Ulasin - networkType : " + vo.getNetworkType());

                // The user id and login number go only to the debug log, with "-" when no profile
                // or value is stored; they are not part of the request body.
                Profile profile = SharedPrefUtils.getInstance().getUserProfile();
                DergilikLogger.logDebug(" Bize Ulasin - userId : " + ((profile != null && profile.getUserId() !=null) ? profile.getUserId() : "-"));
                DergilikLogger.logDebug(" Bize Ulasin - phoneNumber: " + ((profile != null && profile.getLoginNumber() != null) ? profile.getLoginNumber() : "-"));

                dergilikApplication.sendEvent("Functions", "Support", "Supportmessagesent");

                // The activity is captured now and given to ContactUsCallback, whose error dialog
                // finishes it.
                BaseActivity activity = (BaseActivity) getActivity();
                ServiceFactory.getMagazineService().postContactus(vo)
                        .enqueue(new ContactUsCallback(this, activity));
            }
        } else {
            AppUtils.showModal(context, getString(R.string.fill_info), getString(R.string.warning_2), R.drawable.icon_modal_fail);
            binding.tvGonder.setClickable(true);
        }
    }
}
