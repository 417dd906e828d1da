/*
 * Subclass of AdException that only carries a message, so any catch of AdException also catches
 * it.
 */
package com.meltemex.dergilik.models.exceptions;

public class InterstitialAdException extends AdException {
    public InterstitialAdException(String message) {
        super(message);
    }
}
