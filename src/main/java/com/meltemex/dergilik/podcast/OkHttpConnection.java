package com.meltemex.dergilik.podcast;

import androidx.annotation.NonNull;

import com.downloader.DownloadRequest;
import com.downloader.httpclient.HttpClient;
import com.meltemex.dergilik.network.ServiceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches one response per instance; open() must run before any getter, since they all read the
 * stored response.
 */
public class OkHttpConnection implements HttpClient {

    private Response response;

    /**
     * No separate error stream is provided by this client.
     *
     * @return always null
     */
    @Override
    public InputStream getErrorStream() {
        return null;
    }

    /**
     * Returns the value corresponding to the key in the response header
     *
     * @param key the key containing the header field
     * @return The string that contains the value of the key
     */
    @Override
    public String getResponseHeader(String key) {
        return response.header(key);
    }

    /**
     * Closes the stored response, if any; each request uses its own clone of this client.
     */
    @Override
    public void close() {
        if (response != null) {
            response.close();
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return new HashMap<>();
    }

    /**
     * A missing or non-numeric Content-Length gives -1, because header() returns null and
     * parseLong throws NumberFormatException. "2048" gives 2048.
     */
    @Override
    public long getContentLength() {
        long contentLength;

        final String cl = getResponseHeader("Content-Length");

        try {
            contentLength = Long.parseLong(cl);
        } catch (final NumberFormatException nfe) {
            contentLength = -1;
        }

        return contentLength;
    }

    /**
     * Returns the byte stream of the response body.
     *
     * @return Corresponding inputstream of the response
     */
    @Override
    public InputStream getInputStream() {
        // close() releases the response; closing this stream also releases it.
        return response.body().byteStream();
    }

    /**
     * Gets the status code of the HTTP response.
     *
     * @return the HTTP Status-Code
     */
    @Override
    public int getResponseCode() {
        return response.code();
    }

    /**
     * Opens a HTTP Connection.
     *
     * @param dataSpec A representation of the Url that will be used for request.
     * @throws IOException IO exception
     */
    @Override
    public void open(DownloadRequest dataSpec) throws IOException {

        Request request = new Request.Builder().url(dataSpec.getUrl()).build();

        // Blocks until the headers arrive. Throws IOException on network failure, but returns
        // normally for any HTTP status.
        response = ServiceFactory.buildAuthenticatedHttpClient().
                newCall(request).execute();
    }

    /**
     * Returns a new, unconnected client.
     */
    @NonNull
    @Override
    public HttpClient clone() {
        // The copy holds no response; open() must be called on it before use.
        return new OkHttpConnection();
    }
}
