// Stand-in for the Taboola SDK (not served by any registry): the publisher the SDK is set up for.
package com.taboola.android;

public final class PublisherInfo {

    private final String publisherName;

    public PublisherInfo(String publisherName) {
        this.publisherName = publisherName;
    }

    String getPublisherName() {
        return publisherName;
    }
}
