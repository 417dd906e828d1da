/*
 * Requests the active-sessions screen can make, each taking a DTO that carries an account id;
 * release, called when the screen is destroyed, is inherited through LoginCallback.
 */
package com.sysabex.dssgate.flow.activeSessions;

import com.sysabex.dssgate.LoginCallback;
import com.sysabex.dssgate.client.dto.request.AutoLoginForAccountRequestDto;
import com.sysabex.dssgate.client.dto.request.GetLoginTypeForAccountRequestDto;
import com.sysabex.dssgate.client.dto.request.RemoveAccountRequestDto;

public interface ActiveSessionsPresenter extends LoginCallback {

    void autoLogin(AutoLoginForAccountRequestDto autoLoginRequestDto);

    void getLoginType(GetLoginTypeForAccountRequestDto getLoginTypeForAccountRequestDto);

    void removeAccount2(RemoveAccountRequestDto removeAccountRequestDto);
}
