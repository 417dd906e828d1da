// Stand-in for PRDownloader (not served by any registry): bytes received so far and in total.
package com.downloader;

public final class Progress {

    /** Bytes written so far. */
    public final long currentBytes;
    /** Total bytes, or -1 when the server did not say. */
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{" + currentBytes + "/" + totalBytes + "}";
    }
}
