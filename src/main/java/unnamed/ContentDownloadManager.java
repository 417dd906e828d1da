/*
 * Keeps a persistent queue of file downloads in SQLite and runs them over HTTP. enqueue inserts a
 * row, and while the manager is running, schedule hands the id to a worker. download builds the
 * request, marks the row running and streams the body to the destination file. finish or fail then
 * writes the end state. scheduled and activeCalls, guarded by lock, tie each id to its live call.
 * stop cancels that call, and each later worker write first checks that its call is still current,
 * so a stopped download cannot overwrite the state that cancel, remove or setRunning(false) set.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.SystemClock;

import com.meltemex.dergilik.DergilikApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's own download manager. Each download is a row in a small SQLite table whose columns and
 * status codes are those of android.app.DownloadManager, so callers read query() cursors the same
 * way. Downloads run only while the manager is set running; each runs on its own worker thread and
 * copies the response body with OkHttp into the request's destination file. A download that was
 * stopped resumes from the bytes already in its file when the server answers a range request.
 * Query cursors are notified on a content URI named after the package whenever a row changes.
 */
public class ContentDownloadManager {

    private static final String TABLE = "downloads";
    private static final String COLUMN_DESTINATION = "destination";
    /**
     * Request headers are stored as one text value, with the name and the value on alternate
     * lines, each followed by a newline, for example "Accept\ntext/plain\n".
     */
    private static final String COLUMN_HEADERS = "headers";

    /**
     * These are the only columns query() returns; the destination and header columns stay
     * internal.
     */
    private static final String[] PUBLIC_COLUMNS = {
            DownloadManager.COLUMN_ID,
            DownloadManager.COLUMN_TITLE,
            DownloadManager.COLUMN_DESCRIPTION,
            DownloadManager.COLUMN_URI,
            DownloadManager.COLUMN_MEDIA_TYPE,
            DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
            DownloadManager.COLUMN_LOCAL_URI,
            DownloadManager.COLUMN_STATUS,
            DownloadManager.COLUMN_REASON,
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
            DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP
    };

    /**
     * Progress is written at most once per this many milliseconds, so a fast stream does not
     * update the database and notify observers for every 8 KB buffer.
     */
    private static final long PROGRESS_INTERVAL_MS = 250;

    private final ContentResolver contentResolver;
    private final Uri contentUri;
    private final DownloadDatabase database;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * The cached pool gives each concurrent download its own thread and reuses idle ones. The
     * threads are daemon threads, so they do not keep the process alive.
     */
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ContentDownloadManager");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * One lock guards both the in-memory sets and the state writes that depend on them, so a
     * worker's check-then-write cannot interleave with stop.
     */
    private final Object lock = new Object();
    /** Downloads handed to a worker and not stopped since. Guarded by lock. */
    private final Set<Long> scheduled = new HashSet<>();
    /** The HTTP call of each download that is transferring. Guarded by lock. */
    private final Map<Long, Call> activeCalls = new HashMap<>();
    /**
     * This starts false, so a new manager transfers nothing until setRunning(true) is called. It
     * is guarded by lock.
     */
    private boolean running;

    public ContentDownloadManager(ContentResolver contentResolver, String packageName) {
        this.contentResolver = contentResolver;
        this.contentUri = Uri.parse("content://" + packageName + ".downloads/my_downloads");
        this.database = new DownloadDatabase(DergilikApplication.getContext());
        // Rows an earlier process left unfinished wait to start again once the manager runs.
        ContentValues values = new ContentValues();
        values.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_PENDING);
        values.put(DownloadManager.COLUMN_REASON, 0);
        database.getWritableDatabase().update(TABLE, values,
                DownloadManager.COLUMN_STATUS + " IN (?, ?)",
                new String[]{String.valueOf(DownloadManager.STATUS_RUNNING), String.valueOf(DownloadManager.STATUS_PAUSED)});
    }

    /**
     * Adds a download and starts it at once if the manager is running.
     *
     * @return the id of the new row
     * @throws IllegalArgumentException when the request has no destination
     */
    public long enqueue(DownloadManagerCompat.DownloadRequest request) {
        if (request.destination == null) {
            throw new IllegalArgumentException("The request has no destination file");
        }
        StringBuilder headers = new StringBuilder();
        // Each header is a two-element array of name and value, written as two lines. A newline
        // inside a name or value would shift the pairs when they are read back in download.
        for (String[] header : request.headers) {
            headers.append(header[0]).append('\n').append(header[1]).append('\n');
        }
        ContentValues values = new ContentValues();
        values.put(DownloadManager.COLUMN_URI, request.uri.toString());
        values.put(DownloadManager.COLUMN_TITLE, request.title);
        values.put(DownloadManager.COLUMN_DESCRIPTION, request.description);
        values.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_PENDING);
        values.put(DownloadManager.COLUMN_REASON, 0);
        // -1 marks the size as unknown until a response arrives.
        values.put(DownloadManager.COLUMN_TOTAL_SIZE_BYTES, -1L);
        values.put(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, 0L);
        values.put(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
        values.put(COLUMN_DESTINATION, request.destination.getAbsolutePath());
        values.put(COLUMN_HEADERS, headers.toString());

        long id;
        // Inserting and scheduling under the lock means setRunning cannot change the flag in
        // between. That would leave a new row unscheduled while running, or scheduled while
        // stopped.
        synchronized (lock) {
            id = database.getWritableDatabase().insertOrThrow(TABLE, null, values);
            if (running) {
                schedule(id);
            }
        }
        // Like every notification here, this one is sent outside the lock.
        notifyChanged();
        return id;
    }

    /**
     * Rows with android.app.DownloadManager's public columns, in enqueue order.
     */
    public Cursor query(DownloadManagerCompat.DownloadQuery query) {
        String selection = null;
        String[] selectionArgs = null;
        // A null ids array selects every row. Otherwise there is one placeholder per id: ids {3,
        // 7} give "_id IN (?, ?)" with the arguments "3" and "7".
        if (query.ids != null) {
            StringBuilder placeholders = new StringBuilder();
            selectionArgs = new String[query.ids.length];
            for (int i = 0; i < query.ids.length; i++) {
                placeholders.append(i == 0 ? "?" : ", ?");
                selectionArgs[i] = String.valueOf(query.ids[i]);
            }
            selection = DownloadManager.COLUMN_ID + " IN (" + placeholders + ")";
        }
        Cursor cursor = database.getReadableDatabase().query(TABLE, PUBLIC_COLUMNS, selection, selectionArgs,
                null, null, DownloadManager.COLUMN_ID);
        // notifyChanged signals this URI on every row change, so cursors registered for content
        // changes learn when to requery.
        cursor.setNotificationUri(contentResolver, contentUri);
        return cursor;
    }

    /**
     * Stops the download and forgets it. A file that was not completely downloaded is deleted.
     *
     * @return the number of rows removed, 0 or 1
     */
    public int cancel(long id) {
        return delete(id, false);
    }

    /**
     * Stops the download, forgets it and deletes its file, complete or not.
     *
     * @return the number of rows removed, 0 or 1
     */
    public int remove(long id) {
        return delete(id, true);
    }

    /**
     * While not running, no download transfers: waiting ones stay pending, and transferring ones
     * are stopped and paused until the manager runs again.
     */
    public void setRunning(boolean running) {
        synchronized (lock) {
            // Setting the same value again does nothing, so no download is scheduled twice and no
            // row is marked paused again.
            if (this.running == running) {
                return;
            }
            this.running = running;
            if (running) {
                // Both pending and paused rows start, in id order; schedule skips any id that
                // already has a worker.
                for (long id : idsWithStatus(DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED)) {
                    schedule(id);
                }
            } else {
                // The set is copied because stop removes ids from it. Every scheduled download is
                // marked paused, including one still waiting for a thread; its worker later finds
                // the id unscheduled and returns.
                for (Long id : new ArrayList<>(scheduled)) {
                    stop(id);
                    ContentValues values = new ContentValues();
                    values.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_PAUSED);
                    values.put(DownloadManager.COLUMN_REASON, DownloadManager.PAUSED_UNKNOWN);
                    updateRow(id, values);
                }
            }
        }
        notifyChanged();
    }

    private int delete(long id, boolean deleteCompleteFile) {
        int removed;
        synchronized (lock) {
            // Stopping first cancels the live call, so the worker's later finish or
            // updateIfCurrent finds its call gone and writes nothing for the deleted id.
            stop(id);
            // The row is read before it is deleted, because its destination and status decide
            // whether the file goes.
            String[] row = readRow(id, COLUMN_DESTINATION, DownloadManager.COLUMN_STATUS);
            removed = database.getWritableDatabase().delete(TABLE, DownloadManager.COLUMN_ID + " = ?",
                    new String[]{String.valueOf(id)});
            // The status is compared as text because readRow returns strings. A completed file
            // survives cancel but not remove.
            if (row != null && row[0] != null
                    && (deleteCompleteFile || !String.valueOf(DownloadManager.STATUS_SUCCESSFUL).equals(row[1]))) {
                new File(row[0]).delete();
            }
        }
        if (removed > 0) {
            notifyChanged();
        }
        return removed;
    }

    /** Guarded by lock. */
    private void schedule(long id) {
        // The set makes scheduling idempotent: an id that is already waiting or transferring gets
        // no second worker.
        if (scheduled.add(id)) {
            workers.execute(() -> download(id));
        }
    }

    /** Guarded by lock. */
    private void stop(long id) {
        // Before its call exists, removing the id from scheduled makes download() return at its
        // first check. After that, cancelling the call ends the transfer.
        scheduled.remove(id);
        Call call = activeCalls.remove(id);
        if (call != null) {
            call.cancel();
        }
    }

    private void download(long id) {
        File destination;
        Call call;
        long existingBytes;
        synchronized (lock) {
            // A download stopped before its worker ran ends here.
            if (!scheduled.contains(id)) {
                return;
            }
            String[] row = readRow(id, DownloadManager.COLUMN_URI, COLUMN_DESTINATION, COLUMN_HEADERS,
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            // A row that no longer exists is dropped from scheduled and not downloaded.
            if (row == null) {
                scheduled.remove(id);
                return;
            }
            destination = new File(row[1]);
            // Only a file this download already wrote to counts as partial progress.
            existingBytes = destination.isFile() && !"0".equals(row[3]) ? destination.length() : 0;
            Request.Builder builder;
            try {
                // An unparsable URL fails the row at once, without making a call.
                builder = new Request.Builder().url(row[0]);
            } catch (IllegalArgumentException e) {
                scheduled.remove(id);
                ContentValues failed = new ContentValues();
                failed.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_FAILED);
                failed.put(DownloadManager.COLUMN_REASON, DownloadManager.ERROR_UNKNOWN);
                updateRow(id, failed);
                notifyChanged();
                return;
            }
            // Lines are taken in pairs, and a trailing unpaired line is ignored.
            String[] headerLines = row[2] == null ? new String[0] : row[2].split("\n");
            for (int i = 0; i + 1 < headerLines.length; i += 2) {
                builder.addHeader(headerLines[i], headerLines[i + 1]);
            }
            // With 4096 bytes already on disk, the header reads "bytes=4096-", which asks for the
            // rest of the file.
            if (existingBytes > 0) {
                builder.header("Range", "bytes=" + existingBytes + "-");
            }
            call = client.newCall(builder.build());
            // Registering the call under the lock makes it the current one: from now on stop can
            // cancel it, and updates are checked against it.
            activeCalls.put(id, call);

            ContentValues values = new ContentValues();
            values.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_RUNNING);
            values.put(DownloadManager.COLUMN_REASON, 0);
            values.put(DownloadManager.COLUMN_LOCAL_URI, Uri.fromFile(destination).toString());
            updateRow(id, values);
        }
        notifyChanged();

        // execute blocks this worker thread outside the lock. If another thread cancels the call,
        // execute or the reads below throw IOException.
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                // For a response outside 2xx, the HTTP status code, for example 404, is stored as
                // the reason.
                fail(id, call, response.code());
                return;
            }
            ResponseBody body = response.body();
            // Without a partial-content answer the server sent the whole file, which replaces the partial one.
            boolean append = existingBytes > 0 && response.code() == HttpURLConnection.HTTP_PARTIAL;
            long bytes = append ? existingBytes : 0;
            long bodyLength = body.contentLength();
            // For example, 4096 bytes on disk and a 206 answer with a 1000-byte body give 4096
            // bytes so far and a total of 5096. A 200 answer starts again at 0 and overwrites the
            // file. An unknown body length of -1 keeps the total unknown.
            long total = bodyLength < 0 ? -1 : bytes + bodyLength;
            MediaType mediaType = body.contentType();

            File directory = destination.getParentFile();
            // Missing parent directories are created first, and failing to create them is a file
            // error.
            if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
                fail(id, call, DownloadManager.ERROR_FILE_ERROR);
                return;
            }
            ContentValues started = new ContentValues();
            started.put(DownloadManager.COLUMN_TOTAL_SIZE_BYTES, total);
            started.put(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, bytes);
            started.put(DownloadManager.COLUMN_MEDIA_TYPE, mediaType == null ? null : mediaType.toString());
            // This is written only while the call is still current, so a download stopped
            // meanwhile is not revived.
            updateIfCurrent(id, call, started);

            byte[] buffer = new byte[8192];
            long lastReport = SystemClock.elapsedRealtime();
            try (InputStream input = body.byteStream();
                 OutputStream output = new FileOutputStream(destination, append)) {
                int read;
                // read returns -1 at the end of the body, while a cancelled call makes it throw.
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    bytes += read;
                    long now = SystemClock.elapsedRealtime();
                    // For example, reads at 100 ms and 260 ms after the last report write progress
                    // only at 260 ms.
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        ContentValues progress = new ContentValues();
                        progress.put(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, bytes);
                        updateIfCurrent(id, call, progress);
                    }
                }
            }

            ContentValues done = new ContentValues();
            done.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_SUCCESSFUL);
            done.put(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, bytes);
            // The total is set to the bytes actually written, replacing an unknown or announced
            // size.
            done.put(DownloadManager.COLUMN_TOTAL_SIZE_BYTES, bytes);
            finish(id, call, done);
        } catch (IOException e) {
            // A call stopped by cancel, remove or setRunning(false) was already dealt with there.
            if (!call.isCanceled()) {
                // FileNotFoundException comes from opening the destination file, so it counts as a
                // file error; any other IOException counts as a data error.
                fail(id, call, e instanceof FileNotFoundException
                        ? DownloadManager.ERROR_FILE_ERROR : DownloadManager.ERROR_HTTP_DATA_ERROR);
            }
        }
    }

    private void fail(long id, Call call, int reason) {
        ContentValues values = new ContentValues();
        values.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_FAILED);
        values.put(DownloadManager.COLUMN_REASON, reason);
        finish(id, call, values);
    }

    /**
     * Writes the final state unless the download was stopped meanwhile, and lets it go.
     */
    private void finish(long id, Call call, ContentValues values) {
        synchronized (lock) {
            // A null or different call means the download was stopped, and possibly scheduled
            // again with a new call, so this worker's result is dropped.
            if (activeCalls.get(id) != call) {
                return;
            }
            // Removing the id from both sets lets a later schedule of the same id start a new
            // worker.
            activeCalls.remove(id);
            scheduled.remove(id);
            updateRow(id, values);
        }
        notifyChanged();
    }

    private void updateIfCurrent(long id, Call call, ContentValues values) {
        synchronized (lock) {
            if (activeCalls.get(id) != call) {
                return;
            }
            updateRow(id, values);
        }
        notifyChanged();
    }

    private void updateRow(long id, ContentValues values) {
        // Every row write also stamps the modification time.
        values.put(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
        database.getWritableDatabase().update(TABLE, values, DownloadManager.COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * The given columns of one row as text, or null when there is no such row.
     */
    private String[] readRow(long id, String... columns) {
        try (Cursor cursor = database.getReadableDatabase().query(TABLE, columns, DownloadManager.COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            // A missing row gives null, which callers treat as a deleted download.
            if (!cursor.moveToFirst()) {
                return null;
            }
            String[] values = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Every column is read as text, numbers included; for example, status 8 reads as
                // "8".
                values[i] = cursor.getString(i);
            }
            return values;
        }
    }

    /**
     * Ids with either status are returned in enqueue order.
     */
    private List<Long> idsWithStatus(int firstStatus, int secondStatus) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(TABLE, new String[]{DownloadManager.COLUMN_ID},
                DownloadManager.COLUMN_STATUS + " IN (?, ?)",
                new String[]{String.valueOf(firstStatus), String.valueOf(secondStatus)},
                null, null, DownloadManager.COLUMN_ID)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    private void notifyChanged() {
        contentResolver.notifyChange(contentUri, null);
    }

    private static final class DownloadDatabase extends SQLiteOpenHelper {

        DownloadDatabase(Context context) {
            super(context, "content_downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Columns carry android.app.DownloadManager's names, so query() can return them
            // without mapping; destination and headers are extra columns of this table only.
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + DownloadManager.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + DownloadManager.COLUMN_URI + " TEXT NOT NULL, "
                    + DownloadManager.COLUMN_TITLE + " TEXT, "
                    + DownloadManager.COLUMN_DESCRIPTION + " TEXT, "
                    + DownloadManager.COLUMN_MEDIA_TYPE + " TEXT, "
                    + DownloadManager.COLUMN_LOCAL_URI + " TEXT, "
                    + DownloadManager.COLUMN_STATUS + " INTEGER NOT NULL, "
                    + DownloadManager.COLUMN_REASON + " INTEGER NOT NULL DEFAULT 0, "
                    + DownloadManager.COLUMN_TOTAL_SIZE_BYTES + " INTEGER NOT NULL DEFAULT -1, "
                    + DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR + " INTEGER NOT NULL DEFAULT 0, "
                    + DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP + " INTEGER, "
                    + COLUMN_DESTINATION + " TEXT NOT NULL, "
                    + COLUMN_HEADERS + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
