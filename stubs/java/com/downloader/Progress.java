// Stand-in for PRDownloader (not served by any registry): bytes received so far and in total, under the shortened field names the app reads.
package com.downloader;

public final class Progress {

    /** Bytes written so far. */
    public final long a;
    /** Total bytes, or -1 when the server did not say. */
    public final long b;

    Progress(long currentBytes, long totalBytes) {
        this.a = currentBytes;
        this.b = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{" + a + "/" + b + "}";
    }
}
