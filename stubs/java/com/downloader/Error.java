// Stand-in for PRDownloader (not served by any registry): why a download failed.
package com.downloader;

public final class Error {

    private final boolean serverError;
    private final int responseCode;
    private final String message;

    Error(boolean serverError, int responseCode, String message) {
        this.serverError = serverError;
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return serverError
                ? "Error{server, HTTP " + responseCode + "}"
                : "Error{connection, " + message + "}";
    }
}
