/*
 * Runs the three active-session requests against the service held by SessionManager and reports
 * each outcome to the view. Every action shows loading first. It stops with a localized error when
 * no service is available, and otherwise enqueues a Retrofit call whose callback hides loading
 * before forwarding an error, a result or a session loss. Each Call is kept in a field so release
 * can cancel it, and the constructor registers this presenter with the view.
 */
package com.sysabex.dssgate.flow.activeSessions;

import androidx.annotation.NonNull;

import com.sysabex.dssgate.SessionManager;
import com.sysabex.dssgate.client.dto.request.AutoLoginForAccountRequestDto;
import com.sysabex.dssgate.client.dto.request.GetLoginTypeForAccountRequestDto;
import com.sysabex.dssgate.client.dto.request.RemoveAccountRequestDto;
import com.sysabex.dssgate.client.dto.response.AutoLoginForAccountResponseDto;
import com.sysabex.dssgate.client.dto.response.GetLoginTypeResponseDto;
import com.sysabex.dssgate.client.dto.response.RemoveAccountResponseDto;
import com.sysabex.dssgate.service.ServiceCallback;
import com.sysabex.dssgate.util.ResourceUtils;

import retrofit2.Call;

public class ActiveSessionsPresenterImpl implements ActiveSessionsPresenter {

    private ActiveSessionsView view;

    /**
     * Only the most recent call of each kind is kept; starting another request of the same kind
     * replaces the reference, so release cancels just the latest one.
     */
    private Call<GetLoginTypeResponseDto> getLoginTypeCall;
    private Call<AutoLoginForAccountResponseDto> autoLoginCall;
    private Call<RemoveAccountResponseDto> removeAccountCall;

    public ActiveSessionsPresenterImpl(@NonNull ActiveSessionsView view) {
        this.view = view;
        // Hands itself to the view, which is why creating the presenter is enough to wire it up.
        this.view.setLoginPresenter(this);
    }

    @Override
    public void autoLogin(AutoLoginForAccountRequestDto autoLoginRequestDto) {

        view.showLoading();
        // With no service there is nothing to enqueue. The view gets the common error text, with a
        // built-in default when the key has no resource, and loading is hidden again before
        // returning.
        if (SessionManager.getInstance().getDgService() == null) {
            view.showAutoLoginError(ResourceUtils.getString("common.error","İşleminizi şu anda gerçekleştiremiyoruz."));
            view.hideLoading();
            return;
        }
        autoLoginCall = SessionManager.getInstance().getDgService().autoLoginForAccount(autoLoginRequestDto);
        // ServiceCallback splits the response into three outcomes, and each one clears loading
        // before telling the view.
        autoLoginCall.enqueue(new ServiceCallback<AutoLoginForAccountResponseDto>() {
            @Override
            public void onError(String errorMessage) {

                view.hideLoading();
                view.showAutoLoginError(errorMessage);
            }

            @Override
            public void onSuccess(AutoLoginForAccountResponseDto result) {

                view.hideLoading();
                view.onAutoLoginResponse(result);
            }

            @Override
            public void onSessionLost() {
                view.hideLoading();
                view.finishWithSessionLost();
            }
        });
    }

    @Override
    public void getLoginType(GetLoginTypeForAccountRequestDto getLoginTypeForAccountRequestDto) {

        view.showLoading();
        // Same guard as autoLogin, reported through the login-type error path.
        if (SessionManager.getInstance().getDgService() == null) {
            view.showLoginTypeError(ResourceUtils.getString("common.error","İşleminizi şu anda gerçekleştiremiyoruz."));
            view.hideLoading();
            return;
        }
        getLoginTypeCall = SessionManager.getInstance().getDgService().getLoginTypeForAccount(getLoginTypeForAccountRequestDto);
        getLoginTypeCall.enqueue(new ServiceCallback<GetLoginTypeResponseDto>() {
            @Override
            public void onError(String errorMessage) {

                view.hideLoading();
                view.showLoginTypeError(errorMessage);
            }

            @Override
            public void onSuccess(GetLoginTypeResponseDto result) {

                view.hideLoading();
                view.onLoginTypeResponse(result);
            }

            @Override
            public void onSessionLost() {
                view.hideLoading();
                view.finishWithSessionLost();
            }
        });
    }

    @Override
    public void removeAccount2(RemoveAccountRequestDto removeAccountRequestDto) {

        view.showLoading();
        // Same guard, reported through the remove-account error path.
        if (SessionManager.getInstance().getDgService() == null) {
            view.showRemoveAccountError(ResourceUtils.getString("common.error","İşleminizi şu anda gerçekleştiremiyoruz."));
            view.hideLoading();
            return;
        }
        removeAccountCall = SessionManager.getInstance().getDgService().removeAccount(removeAccountRequestDto);
        removeAccountCall.enqueue(new ServiceCallback<RemoveAccountResponseDto>() {
            @Override
            public void onError(String errorMessage) {

                view.hideLoading();
                view.showRemoveAccountError(errorMessage);
            }

            @Override
            public void onSuccess(RemoveAccountResponseDto result) {

                view.hideLoading();
                // The view then drops the account it recorded as selected; the fragment does not
                // read the response body there.
                view.onRemoveAccountResponse(result);
            }

            @Override
            public void onSessionLost() {
                view.hideLoading();
                view.finishWithSessionLost();
            }
        });
    }

    @Override
    public void release() {

        // Each call is checked for null because a Call is stored only for requests that were
        // actually started.
        if (getLoginTypeCall != null) {
            getLoginTypeCall.cancel();
        }

        if (autoLoginCall != null) {
            autoLoginCall.cancel();
        }

        if (removeAccountCall != null) {
            removeAccountCall.cancel();
        }

    }
}
