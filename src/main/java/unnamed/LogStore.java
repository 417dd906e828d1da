package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent network calls of a debug build, newest last, as DebugInterceptors records them; DebugActivity shares
 * them as the network log. Keeps the last MAX_ENTRIES calls.
 */
public final class LogStore {

    private static final int MAX_ENTRIES = 500;
    private static final List<Entry> ENTRIES = new ArrayList<>();

    private LogStore() {
    }

    public static synchronized void add(String method, String url, int code, long tookMs) {
        if (ENTRIES.size() == MAX_ENTRIES) {
            ENTRIES.remove(0);
        }
        ENTRIES.add(new Entry(System.currentTimeMillis(), method, url, code, tookMs));
    }

    /** A copy, so callers can walk it while calls go on. */
    public static synchronized List<Entry> getEntries() {
        return new ArrayList<>(ENTRIES);
    }

    public static final class Entry {
        private final long time;
        private final String method;
        private final String url;
        private final int code;
        private final long tookMs;

        Entry(long time, String method, String url, int code, long tookMs) {
            this.time = time;
            this.method = method;
            this.url = url;
            this.code = code;
            this.tookMs = tookMs;
        }

        public String toText() {
            return new java.util.Date(time) + "\n" + method + " " + url + "\n-> " + code + " (" + tookMs + " ms)";
        }
    }
}
