/*
 * Subclass of AdException that only carries a message, so any catch of AdException also catches
 * it.
 */
package com.meltemex.dergilik.models.exceptions;

public class BannerAdException extends AdException {
    public BannerAdException(String message) {
        super(message);
    }
}
