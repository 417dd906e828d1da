// Stand-in for the Taboola SDK (not served by any registry): SDK set-up; it only keeps the publisher, as no content server is reached.
package com.taboola.android;

public final class Taboola {

    private static volatile PublisherInfo publisherInfo;

    private Taboola() {
    }

    public static void init(PublisherInfo info) {
        publisherInfo = info;
    }

    static PublisherInfo getPublisherInfo() {
        return publisherInfo;
    }
}
