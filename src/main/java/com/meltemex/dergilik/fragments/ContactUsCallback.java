/*
 * Handles the contact-request reply for BizeUlasinFragment. On success, it shows the server's
 * message with an action that clears the form on tablets or closes the activity on phones. It then
 * uploads the local log file under the returned log id and passes that reply to LogUploadCallback.
 * On an error reply or a network failure, it re-enables the send button and shows an error; each
 * dialog is shown only while the fragment is still added.
 */
package com.meltemex.dergilik.fragments;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.models.responses.ContactUsResponseModel;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

final class ContactUsCallback implements Callback<ContactUsResponseModel> {
    /**
     * Kept, together with activity, so that LogUploadCallback can reach the form and the screen to
     * close.
     */
    final BizeUlasinFragment fragment;
    final BaseActivity activity;

    ContactUsCallback(BizeUlasinFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Runnable behind the success dialog. On a tablet the form stays on screen, emptied and ready
     * for another message; on a phone the hosting activity is finished. It does nothing once the
     * fragment has lost its activity.
     */
    private void resetFormOrFinish() {
        if (fragment.getActivity() != null) {
            if (AppUtils.isTablet(fragment.getActivity())) {
                fragment.binding.etKonu.getText().clear();
                fragment.binding.etMail.getText().clear();
                fragment.binding.etMesaj.getText().clear();
                fragment.binding.tvGonder.setClickable(true);
            } else {
                fragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onResponse(Call<ContactUsResponseModel> call, Response<ContactUsResponseModel> response) {
        if (response.isSuccessful()) {
            ContactUsResponseModel body = response.body();

            String resultMessage = body.getMessage();
            Runnable runnable = () -> resetFormOrFinish();

            if (fragment.isAdded()) {
                AppUtils.showModalDialog(fragment.getActivity(),
                        resultMessage,
                        fragment.getString(R.string.success),
                        R.drawable.icon_modal_success,
                        runnable);
            }

            // Upload the local log file for the created support request, if there is one
            File logFile = DergilikLogger.getLogFile();
            if (logFile != null) {
                // Sent as a multipart part named filename, using the file's own name and the media
                // type text/log.
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("text/log"), logFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("filename", logFile.getName(), fileReqBody);
                // The upload is queued even when the fragment is no longer added; only the dialogs
                // that follow it check isAdded.
                ServiceFactory.getMagazineService().postLogFile(body.getLogId(), part).enqueue(new LogUploadCallback(this));
            }
        } else if (fragment.isAdded()) {
            fragment.binding.tvGonder.setClickable(true);

            String unexpectedMessage = fragment.getString(R.string.unexpected_error_occured);
            // After an error reply, the dialog's action finishes the activity captured when the
            // form was sent, on phones and tablets alike.
            Runnable onClick = activity::finish;
            AppUtils.showModalDialog(fragment.getActivity(),
                    unexpectedMessage,
                    fragment.getString(R.string.warning_2),
                    R.drawable.icon_modal_fail,
                    onClick);
        }
    }

    @Override
    public void onFailure(Call<ContactUsResponseModel> call, Throwable t) {
        if (fragment.isAdded()) {
            fragment.binding.tvGonder.setClickable(true);
            // After a network failure, the dialog's action does nothing, so the user stays on the
            // form with the button enabled and can try again.
            AppUtils.showModalDialog(fragment.getActivity(),
                    fragment.getString(R.string.unexpected_error_occured),
                    fragment.getString(R.string.warning_2),
                    R.drawable.icon_modal_fail,
                    () -> { });
        }
    }
}
