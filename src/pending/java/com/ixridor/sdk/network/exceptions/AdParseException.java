/*
 * Checked exception whose only state is the detail message passed in.
 */
package com.ixridor.sdk.network.exceptions;

public class AdParseException extends Exception {
    public AdParseException(String detailMessage) {
        super(detailMessage);
    }
}
