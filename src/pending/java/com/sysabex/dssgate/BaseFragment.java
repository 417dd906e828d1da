/*
 * Base class for the fragments in the login screens. Subclasses supply a layout, a title key and
 * view setup. onCreateView inflates the layout, sends a screen-view analytics call keyed by the
 * title, then calls initViews and after that onViewsReady. The class keeps at most one loading
 * dialog on screen, builds localized popups through PopupDialogs, and finishes the host activity
 * with a DGResult placed under the "bundle.key.item" extra. As a LoginView it gets callbacks from
 * a LoginPresenter, which is stored by setLoginPresenter and released in onDestroy.
 */
package com.sysabex.dssgate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sysabex.dssgate.client.dto.request.McLoginResultRequestDto;
import com.sysabex.dssgate.client.dto.response.McLoginResultResponseDto;
import com.sysabex.dssgate.dialog.LoadingDialog;
import com.sysabex.dssgate.dispatcher.DGDispatcherActivity;
import com.sysabex.dssgate.flow.mcLogin.LoginPresenter;
import com.sysabex.dssgate.flow.mcLogin.LoginPresenterImpl;
import com.sysabex.dssgate.flow.mcLogin.LoginView;
import com.sysabex.dssgate.model.result.DGResult;
import com.sysabex.dssgate.model.result.DGResultType;
import com.sysabex.dssgate.util.AppUtils;
import com.sysabex.dssgate.util.ResourceUtils;
import com.sysabex.dssgate.util.ViewStyler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseFragment extends Fragment implements LoginView {

    /**
     * Set only through setLoginPresenter. It stays null until a presenter registers, and onDestroy
     * releases it if one is present.
     */
    private LoginPresenter loginListener;
    /**
     * Holds at most one loading dialog: showLoading replaces it and hideLoading sets it back to
     * null.
     */
    protected Dialog loadingDialog;
    protected Dialog progressDialog;

    /**
     * Inflated in onCreateView without attaching to the parent.
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * Called last in onCreateView, after initViews, so views bound there are ready to be styled.
     */
    protected abstract void onViewsReady(ViewStyler viewStyler);

    protected abstract void initViews(View rootView);

    /**
     * Sent as the screen-view subAction each time this fragment's view is created.
     */
    protected abstract String getTitleKey();

    /**
     * Dismisses any current loading dialog first, so repeated calls replace the dialog instead of
     * stacking a second one. getContext() is used as is, so call this only while the fragment is
     * attached.
     */
    public void showLoading() {
        hideLoading();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
    }

    @Override
    public void onShowLoading() {
        showLoading();
    }

    /**
     * A second call finds the field null and does nothing.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onHideLoading() {
        hideLoading();
    }

    /**
     * The popup helpers below use the same key lookup for their titles and button text.
     */
    protected String getLocalizedText(String key) {
        return ResourceUtils.getText(key);
    }

    /**
     * Returns defaultValue when the fragment has no arguments bundle. Bundle.getString also
     * returns it when the key is missing or maps to null.
     */
    protected String getArgumentString(String key, String defaultValue) {
        if (getArguments() == null) {
            return defaultValue;
        }
        return getArguments().getString(key, defaultValue);
    }

    /**
     * Returns null both when there are no arguments and when the key is missing.
     */
    protected Object getArgument(String key) {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().get(key);
    }


    /**
     * When the fragment is detached, getActivity() is null and nothing happens.
     */
    protected void finishWithResult(int resultCode, Intent intent) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, intent);
            getActivity().finish();
        }
    }

    /**
     * A null activity is ignored, which covers calls made while the fragment is detached.
     */
    protected void finishActivity(Activity fragment) {
        if (fragment != null) {
            fragment.finish();
        }
    }

    /**
     * Finishes with a result code only, and no data intent.
     */
    protected void finishActivityWithCode(Activity fragment, int resultCode) {
        if (fragment != null) {
            fragment.setResult(resultCode);
            fragment.finish();
        }
    }

    /**
     * Always reports RESULT_OK. Error outcomes are told apart by the DGResult in the intent, not
     * by the result code.
     */
    protected void finishActivityWithResult(Activity fragment, Intent result) {
        if (fragment != null) {
            fragment.setResult(Activity.RESULT_OK, result);
            fragment.finish();
        }
    }
    protected void finishWithIntent(Intent intent) {
        finishActivityWithResult(getActivity(), intent);
    }

    protected void finishWithResultCode(int resultCode) {
        finishActivityWithCode(getActivity(), resultCode);
    }

    @Override
    public void onSessionLost() {
        finishWithSessionLost();
    }

    /**
     * Session loss still returns RESULT_OK, carrying a DGResult of ERROR_SESSION_LOST under
     * "bundle.key.item", so the caller must read that extra to see the failure.
     */
    public void finishWithSessionLost() {
        Intent intent = new Intent();
        intent.putExtra("bundle.key.item", new DGResult(DGResultType.ERROR_SESSION_LOST));
        finishWithIntent(intent);
    }

    /**
     * Uses the same channel as session loss, but this DGResult also carries the error type's own
     * message.
     */
    public void finishWithAppError() {
        Intent intent = new Intent();
        intent.putExtra("bundle.key.item", new DGResult(DGResultType.ERROR_APPLICATON, DGResultType.ERROR_APPLICATON.getResultMessage()));
        finishWithIntent(intent);
    }

    /**
     * RESULT_OK is forwarded only for requests 666, 555 or 444: the data intent becomes this
     * activity's result unchanged, and the activity finishes. Result code 100 instead starts a
     * login-result request on the presenter with an empty request DTO. Any other combination is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pass the result of a finished sub-flow back to the caller
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 666
                    || requestCode == 555
                    || requestCode == 444) {
                finishWithResult(resultCode, data);
            }
        } else if (resultCode == 100) {
            // The next line dereferences loginListener, so building the presenter here must lead
            // to setLoginPresenter being called with it.
            if (loginListener == null) {
                new LoginPresenterImpl(this);
            }
            loginListener.getMcLoginResult(new McLoginResultRequestDto());
        }
    }

    /**
     * Logs the failure and shows the message in an error popup. The fragment stays open.
     */
    @Override
    public void onLoginError(String msj) {
        AppUtils.logLoginError(getActivity(), msj, "Hızlı Giriş");
        showMessage(msj);
    }

    /**
     * Asks the dispatcher for an intent that matches the response's flow type. A null intent
     * starts nothing. A started flow uses request code 666, so its RESULT_OK comes back through
     * onActivityResult and finishes this activity with the same data.
     */
    @Override
    public void onLoginResult(McLoginResultResponseDto response) {
        AppUtils.logLoginResult(getActivity(), response, "Hızlı Giriş");
        Intent intent = DGDispatcherActivity.createIntent(getActivity(), response.getResultStatus().getFlowType(), AppUtils.getResultBundle(response));
        if (intent != null) {
            startActivityForResult(intent, 666, AppUtils.getResultBundle(response));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutResId(), container, false);

        // The event is enqueued asynchronously and both callbacks ignore the outcome, so a failed
        // analytics call does not affect the screen.
        SessionManager.getInstance().sendScreenViewEvent(getContext(), getTitleKey()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

        // This order lets subclasses bind views first and style them afterwards.
        initViews(root);
        onViewsReady(new ViewStyler(this));
        return root;
    }

    /**
     * Info-style popup with no click listener, using the localized "common.ok" as button text.
     */
    public Dialog showInfoMessage(String msg) {
        return PopupDialogs.showInfoPopup(
                getContext(),
                getLocalizedText("popup.info.title"),
                msg,
                getLocalizedText("common.ok"), null
        );
    }

    /**
     * Error-style popup titled with the localized "popup.error.title". The listener may be null.
     */
    public Dialog showErrorDialog(String msg, View.OnClickListener listener) {

        return showDialog(
                getLocalizedText("popup.error.title"),
                msg,
                getLocalizedText("common.ok"), listener);
    }

    public Dialog showInfoDialog(String msg, View.OnClickListener listener) {

        return PopupDialogs.showInfoPopup(
                getContext(),
                getLocalizedText("popup.info.title"),
                msg,
                getLocalizedText("common.ok"), listener
        );
    }

    /**
     * Uses the error popup style, which takes the error image from the theme, with a title and
     * button text supplied by the caller.
     */
    public Dialog showDialog(String title,
                             String msg,
                             String otherText, View.OnClickListener listener) {
        return PopupDialogs.showErrorPopup(
                getContext(),
                title,
                msg,
                otherText, listener);
    }

    /**
     * Error popup showing the localized "common.error" text.
     */
    public Dialog showCommonError() {
        return showErrorDialog(getLocalizedText("common.error"), null);
    }

    /**
     * Plain messages are shown in the error style, not the info style.
     */
    public Dialog showMessage(String msg) {
        return showErrorDialog(msg, null);

    }

    /**
     * Two-button popup that uses the theme's info image.
     */
    public Dialog showDialogWithTwoButtons(String title, String msg, String confirmText, View.OnClickListener listener, String cancelText, View.OnClickListener cancelListener) {
        return PopupDialogs.showInfoPopupWithTwoButtons(
                getContext(),
                title,
                msg,
                confirmText, listener, cancelText,
                cancelListener
        );
    }


    @Override
    public void setLoginPresenter(LoginPresenter presenter) {
        this.loginListener = presenter;
    }

    protected void finishActivityFromFragment() {
        finishActivity(getActivity());
    }

    /**
     * The msisdn is stored only when it is non-empty; an empty value leaves stored data untouched.
     * The email travels back inside the DGResult marked SUCCESS_LOGIN.
     */
    protected void finishWithLoginSuccess(String email, String msisdn) {
        if (!TextUtils.isEmpty(msisdn)) {
            AppUtils.saveMsisdn(getContext(), msisdn);
        }
        Intent intent = new Intent();
        intent.putExtra(
                "bundle.key.item",
                new DGResult(email, DGResultType.SUCCESS_LOGIN)
        );
        finishWithIntent(intent);
    }


    /**
     * Releases the presenter and dismisses the loading dialog before the fragment goes away, so
     * the dialog is not left showing.
     */
    @Override
    public void onDestroy() {
        if (loginListener != null) {
            loginListener.release();
        }
        hideLoading();
        super.onDestroy();
    }
}
