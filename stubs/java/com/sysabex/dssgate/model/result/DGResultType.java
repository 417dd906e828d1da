package com.sysabex.dssgate.model.result;

/**
 * Stand-in for the DSS Gate sign-in SDK (not served by any registry): the outcome of a login.
 */
public enum DGResultType {
    SUCCESS_LOGIN("Login succeeded"),
    ERROR_USER_QUIT("The user left the login"),
    /** The result intent carried no login result. */
    ERROR_APPLICATION("No login result");

    private final String resultMessage;

    DGResultType(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
