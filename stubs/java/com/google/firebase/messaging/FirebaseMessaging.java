// Stand-in for Firebase Cloud Messaging (the served one needs a FirebaseApp set up from the maker's project configuration): this device has no push token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Without a push service there is no token,
     * so the task fails; its listeners run on the main thread.
     */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE: no push service on this device"));
    }
}
