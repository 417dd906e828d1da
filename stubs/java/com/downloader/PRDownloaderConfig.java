// Stand-in for PRDownloader (not served by any registry): downloader settings.
package com.downloader;

import com.downloader.httpclient.HttpClient;

public final class PRDownloaderConfig {

    private final boolean databaseEnabled;
    private final HttpClient httpClient;

    private PRDownloaderConfig(Builder builder) {
        this.databaseEnabled = builder.databaseEnabled;
        this.httpClient = builder.httpClient;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    HttpClient getHttpClient() {
        return httpClient;
    }

    public static final class Builder {

        private boolean databaseEnabled;
        private HttpClient httpClient;

        private Builder() {
        }

        /** Kept for the caller; downloads here are not resumed across runs either way. */
        public Builder setDatabaseEnabled(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        public Builder setHttpClient(HttpClient client) {
            httpClient = client;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
