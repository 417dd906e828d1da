// Stand-in for Firebase In-App Messaging (not served by any registry): the shortened type unnamed.InAppMessagingHolder holds; no messages exist.
package com.google.firebase.inappmessaging;

public final class s {

    private s() {
    }
}
