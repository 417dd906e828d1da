// Stand-in for Firebase Cloud Messaging (the served class cannot carry the shortened i() the app calls): this device has no push token.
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
     * Shortened name of getToken(), as the app calls it. Without a push service there is no token,
     * so the task fails; its listeners run on the main thread.
     */
    public Task<String> i() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE: no push service on this device"));
    }
}
