package com.obsalio;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obsalio.callbacks.NMInAppMessageActionCallbacks;
import com.obsalio.callbacks.NMPushActionCallbacks;

/**
 * Stand-in for the Obsalio push SDK (not served by any registry): the settings Obsalio.init takes.
 */
public final class ObsalioConfiguration {

    private final Context context;
    private final String apiKey;
    private final String firebaseSenderId;
    private final String huaweiSenderId;
    private final boolean logging;
    private final NMInAppMessageActionCallbacks inAppMessageActionCallbacks;
    private final NMPushActionCallbacks pushActionCallbacks;

    private ObsalioConfiguration(Builder builder, Context context) {
        this.context = context;
        this.apiKey = builder.apiKey;
        this.firebaseSenderId = builder.firebaseSenderId;
        this.huaweiSenderId = builder.huaweiSenderId;
        this.logging = builder.logging;
        this.inAppMessageActionCallbacks = builder.inAppMessageActionCallbacks;
        this.pushActionCallbacks = builder.pushActionCallbacks;
    }

    Context getContext() {
        return context;
    }

    String getApiKey() {
        return apiKey;
    }

    boolean isLogging() {
        return logging;
    }

    NMInAppMessageActionCallbacks getInAppMessageActionCallbacks() {
        return inAppMessageActionCallbacks;
    }

    NMPushActionCallbacks getPushActionCallbacks() {
        return pushActionCallbacks;
    }

    public static class Builder {
        private String apiKey;
        private String firebaseSenderId;
        private String huaweiSenderId;
        private boolean logging;
        private NMInAppMessageActionCallbacks inAppMessageActionCallbacks;
        private NMPushActionCallbacks pushActionCallbacks;

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder firebaseSenderId(String firebaseSenderId) {
            this.firebaseSenderId = firebaseSenderId;
            return this;
        }

        public Builder huaweiSenderId(String huaweiSenderId) {
            this.huaweiSenderId = huaweiSenderId;
            return this;
        }

        public Builder logging(boolean logging) {
            this.logging = logging;
            return this;
        }

        public Builder nmInAppMessageActionCallbacks(NMInAppMessageActionCallbacks callbacks) {
            this.inAppMessageActionCallbacks = callbacks;
            return this;
        }

        public Builder nmPushActionCallbacks(NMPushActionCallbacks callbacks) {
            this.pushActionCallbacks = callbacks;
            return this;
        }

        public ObsalioConfiguration build(Context context) {
            if (TextUtils.isEmpty(apiKey)) {
                Log.w(Obsalio.TAG, "no api key configured");
            }
            Context appContext = context.getApplicationContext();
            return new ObsalioConfiguration(this, appContext != null ? appContext : context);
        }
    }
}
