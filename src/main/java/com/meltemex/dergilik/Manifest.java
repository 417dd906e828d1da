/*
 * Holds permission name strings as constants so code can refer to them by field rather than by
 * literal. Three share one custom package prefix and one is a platform permission.
 */
package com.meltemex.dergilik;

public final class Manifest {
    public static final class permission {
        public static final String ACCESS_DOWNLOAD_MANAGER="com.meltemex.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER";
        public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED="com.meltemex.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
        public static final String SEND_DOWNLOAD_COMPLETED_INTENTS="com.meltemex.mozillaonline.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
        public static final String MANAGE_DOCUMENTS="android.permission.MANAGE_DOCUMENTS";
    }
}
