/*
 * Contract for an object that can free its held resources.
 */
package com.sysabex.dssgate;

public interface LoginCallback {
    void release();
}
