package com.sysabex.dssgate.model.result;

/**
 * Stand-in for the DSS Gate sign-in SDK (not served by any registry): the result a login returns
 * to the calling activity, read with DGLoginCoordinator.getDGResult(Intent). The login token is
 * set only for SUCCESS_LOGIN; its format is described in DGLoginCoordinator.
 */
public class DGResult {

    private final DGResultType dgResultType;
    private final String loginToken;
    private final String detailMessage;

    public DGResult(DGResultType dgResultType, String loginToken, String detailMessage) {
        this.dgResultType = dgResultType;
        this.loginToken = loginToken;
        this.detailMessage = detailMessage;
    }

    public DGResultType getDgResultType() {
        return dgResultType;
    }

    public String getLoginToken() {
        return loginToken;
    }

    /** Never null: the type's message when no other detail is known. */
    public String getDetailMessage() {
        return detailMessage != null ? detailMessage : dgResultType.getResultMessage();
    }

    @Override
    public String toString() {
        // The token is a credential, so only whether one is present is shown.
        return "DGResult{type=" + dgResultType + ", detail=" + getDetailMessage()
                + ", loginToken=" + (loginToken != null ? "<set>" : "null") + "}";
    }
}
