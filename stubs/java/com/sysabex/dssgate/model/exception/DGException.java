package com.sysabex.dssgate.model.exception;

/**
 * Stand-in for the DSS Gate sign-in SDK (not served by any registry): thrown by
 * DGLoginCoordinator.startForLogin when a login cannot be started.
 */
public class DGException extends Exception {

    public DGException(String message) {
        super(message);
    }
}
