package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Request and query types of the app's own download manager, ContentDownloadManager. They follow
 * android.app.DownloadManager.Request and Query.
 */
public final class DownloadManagerCompat {

    private DownloadManagerCompat() {
    }

    /**
     * One file to fetch over HTTP(S) into a destination file.
     */
    public static class DownloadRequest {
        final Uri uri;
        final List<String[]> headers = new ArrayList<>();
        File destination;
        String title;
        String description;

        /**
         * @throws IllegalArgumentException for a scheme other than http or https
         */
        public DownloadRequest(Uri uri) {
            String scheme = uri == null ? null : uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
            }
            this.uri = uri;
        }

        public DownloadRequest addRequestHeader(String header, String value) {
            if (header == null) {
                throw new NullPointerException("header cannot be null");
            }
            if (header.contains(":")) {
                throw new IllegalArgumentException("header may not contain ':'");
            }
            headers.add(new String[]{header, value == null ? "" : value});
            return this;
        }

        /**
         * The file subPath inside the app's external files directory of type dirType.
         *
         * @throws IllegalStateException when external storage is not available
         */
        public DownloadRequest setDestinationInExternalFilesDir(Context context, String dirType, String subPath) {
            File directory = context.getExternalFilesDir(dirType);
            if (directory == null) {
                throw new IllegalStateException("Failed to get external storage files directory");
            }
            destination = new File(directory, subPath);
            return this;
        }

        public DownloadRequest setTitle(String title) {
            this.title = title;
            return this;
        }

        public DownloadRequest setDescription(String description) {
            this.description = description;
            return this;
        }
    }

    /**
     * Selects the rows a query returns; without a filter, all rows.
     */
    public static class DownloadQuery {
        long[] ids;

        public DownloadQuery setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }
    }
}
