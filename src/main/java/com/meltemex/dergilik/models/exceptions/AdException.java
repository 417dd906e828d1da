/*
 * Checked exception that only carries a message; the banner and interstitial ad exceptions extend
 * it.
 */
package com.meltemex.dergilik.models.exceptions;

public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
