/*
 * Wraps one com.google.firebase.inappmessaging.s instance, fixed at construction, and hands it
 * back through a package-private getter.
 */
package unnamed;

public class InAppMessagingHolder
{

    private final com.google.firebase.inappmessaging.s inAppMessaging;

    public InAppMessagingHolder(final com.google.firebase.inappmessaging.s inAppMessaging) {
        this.inAppMessaging = inAppMessaging;
    }

    com.google.firebase.inappmessaging.s getInAppMessaging() {
        return inAppMessaging;
    }
}
