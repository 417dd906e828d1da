/*
 * Callbacks the presenter drives on the active-sessions screen: one error display and one result
 * handler per request kind. Loading, session loss and presenter registration come from BaseView,
 * which this interface extends.
 */
package com.sysabex.dssgate.flow.activeSessions;

import com.sysabex.dssgate.BaseView;
import com.sysabex.dssgate.client.dto.response.AutoLoginForAccountResponseDto;
import com.sysabex.dssgate.client.dto.response.GetLoginTypeResponseDto;
import com.sysabex.dssgate.client.dto.response.RemoveAccountResponseDto;

public interface ActiveSessionsView extends BaseView<ActiveSessionsPresenter> {

    void showAutoLoginError(String errorMessage);

    void showLoginTypeError(String errorMessage);

    void showRemoveAccountError(String errorMessage);

    void onAutoLoginResponse(AutoLoginForAccountResponseDto responseDto);

    void onLoginTypeResponse(GetLoginTypeResponseDto responseDto);

    void onRemoveAccountResponse(RemoveAccountResponseDto responseDto);
}
