// Stand-in for PRDownloader (not served by any registry): the HTTP connection a download runs over; the app supplies its own (podcast/OkHttpConnection).
package com.downloader.httpclient;

import com.downloader.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpClient extends Cloneable {

    /** A new, unopened client like this one; each download opens its own. */
    HttpClient clone();

    void open(DownloadRequest request) throws IOException;

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    long getContentLength();

    String getResponseHeader(String name);

    Map<String, List<String>> getResponseHeaders();

    InputStream getErrorStream() throws IOException;

    void close();
}
