/*
 * Checked exception whose only state is the detail message passed in.
 */
package com.ixridor.sdk.network.exceptions;

public class AdParameterException extends Exception {
    public AdParameterException(String detailMessage) {
        super(detailMessage);
    }
}
