/*
 * Tracks the upload of the support log that follows a successful contact request. A successful
 * upload adds nothing, because ContactUsCallback has already shown its success dialog. An error
 * reply and a network failure both lead to showUploadError, which reaches the form and the
 * activity through the ContactUsCallback that started the upload.
 */
package com.meltemex.dergilik.fragments;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LogUploadCallback implements Callback<GeneralServiceResponse> {

    /**
     * Source of the fragment and of the activity captured when the form was sent.
     */
    final ContactUsCallback contactUsCallback;

    LogUploadCallback(ContactUsCallback contactUsCallback) {
        this.contactUsCallback = contactUsCallback;
    }

    @Override
    public void onResponse(Call<GeneralServiceResponse> logRequestCall, Response<GeneralServiceResponse> logRequestResponse) {
        if (!logRequestResponse.isSuccessful()) {
            showUploadError();
        }
    }

    @Override
    public void onFailure(Call<GeneralServiceResponse> logRequestCall, Throwable t) {
        showUploadError();
    }

    /**
     * Re-enables sending and tells the user, unless the user has left the screen. As on the
     * success path, the screen is closed only on phones.
     */
    private void showUploadError() {
        if (!contactUsCallback.fragment.isAdded()) {
            return;
        }
        contactUsCallback.fragment.binding.tvGonder.setClickable(true);
        final BaseActivity activityParam = contactUsCallback.activity;
        Runnable onClick = () -> {
            if (!AppUtils.isTablet(activityParam)) {
                activityParam.finish();
            }
        };
        String unexpectedMessage = contactUsCallback.fragment.getString(R.string.unexpected_error_occured);
        AppUtils.showModalDialog(contactUsCallback.fragment.getActivity(),
                unexpectedMessage,
                contactUsCallback.fragment.getString(R.string.warning_2),
                R.drawable.icon_modal_fail,
                onClick);
    }
}
