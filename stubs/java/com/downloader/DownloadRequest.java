// Stand-in for PRDownloader (not served by any registry): one download, with the shortened listener setters and start the app calls.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.downloader.httpclient.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs on a small background pool; every listener is called on the main thread. The file is
 * written under a ".temp" name and renamed once all bytes have arrived.
 */
public final class DownloadRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });
    private static final long PROGRESS_INTERVAL_MS = 50;
    private static volatile PRDownloaderConfig config;
    /** Downloads queued or running, by id. */
    private static final Map<Integer, DownloadRequest> ACTIVE = new ConcurrentHashMap<>();
    /** How downloads that left ACTIVE ended, by id. */
    private static final Map<Integer, Status> ENDED = new ConcurrentHashMap<>();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;
    private OnStartOrResumeListener onStartListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private Status status = Status.UNKNOWN;
    private boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        // The same url, folder and file name always give the same id.
        this.downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode() & 0x7fffffff;
    }

    static void setConfig(PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    static Status statusOf(int downloadId) {
        DownloadRequest request = ACTIVE.get(downloadId);
        if (request != null) {
            synchronized (request) {
                return request.status;
            }
        }
        Status ended = ENDED.get(downloadId);
        return ended != null ? ended : Status.UNKNOWN;
    }

    static void cancel(int downloadId) {
        DownloadRequest request = ACTIVE.get(downloadId);
        if (request == null) {
            return;
        }
        synchronized (request) {
            request.cancelled = true;
            if (request.status != Status.QUEUED) {
                // A running download stops at its next chunk.
                return;
            }
        }
        request.end(Status.CANCELLED);
        request.post(() -> {
            if (request.onCancelListener != null) {
                request.onCancelListener.onCancel();
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Queues the download and returns its id. While a
     * download with the same id is queued or running, that one goes on and this request is dropped.
     */
    public int start(OnDownloadListener listener) {
        PRDownloaderConfig current = config;
        if (current == null || current.getHttpClient() == null) {
            throw new IllegalStateException("PRDownloader.initialize with an HttpClient must come first");
        }
        onDownloadListener = listener;
        status = Status.QUEUED;
        if (ACTIVE.putIfAbsent(downloadId, this) == null) {
            ENDED.remove(downloadId);
            HttpClient client = current.getHttpClient().clone();
            POOL.execute(() -> run(client));
        }
        return downloadId;
    }

    private void run(HttpClient client) {
        synchronized (this) {
            if (cancelled) {
                return;
            }
            status = Status.RUNNING;
        }
        post(() -> {
            if (onStartListener != null) {
                onStartListener.onStartOrResume();
            }
        });
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        try {
            client.open(this);
            int code = client.getResponseCode();
            if (code < 200 || code >= 300) {
                fail(new Error(true, code, null));
                return;
            }
            long total = client.getContentLength();
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            long written = 0;
            long lastReport = 0;
            // The temp file is always written from its start, so a download begun again restarts
            // at byte 0, unlike PRDownloader, which can resume from the bytes already in its temp
            // file.
            try (InputStream in = client.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(written, total);
                    }
                }
            }
            if (isCancelled()) {
                temp.delete();
                end(Status.CANCELLED);
                post(() -> {
                    if (onCancelListener != null) {
                        onCancelListener.onCancel();
                    }
                });
                return;
            }
            if (total >= 0 && written != total) {
                throw new IOException("Connection ended after " + written + " of " + total + " bytes");
            }
            if (written > 0) {
                reportProgress(written, total);
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("Cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
            end(Status.COMPLETED);
            post(() -> {
                if (onDownloadListener != null) {
                    onDownloadListener.onDownloadComplete();
                }
            });
        } catch (IOException | RuntimeException e) {
            temp.delete();
            fail(new Error(false, 0, String.valueOf(e)));
        } finally {
            client.close();
        }
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    private void reportProgress(long written, long total) {
        Progress progress = new Progress(written, total);
        post(() -> {
            if (onProgressListener != null) {
                onProgressListener.onProgress(progress);
            }
        });
    }

    private void fail(Error error) {
        end(Status.FAILED);
        post(() -> {
            if (onDownloadListener != null) {
                onDownloadListener.onError(error);
            }
        });
    }

    private void end(Status endStatus) {
        synchronized (this) {
            status = endStatus;
        }
        ENDED.put(downloadId, endStatus);
        ACTIVE.remove(downloadId, this);
    }

    private void post(Runnable action) {
        MAIN.post(action);
    }
}
