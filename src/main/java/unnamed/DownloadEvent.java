package unnamed;

/**
 * Posted on the event bus by DownloadCheckService when a download starts receiving data
 * ("campaign" tag) or finishes ("magazinedownload"/"newspaperdownload" tag plus the title).
 */
public class DownloadEvent {

    private final String tag;
    private final String magazineId;
    private final boolean autoDownload;

    public DownloadEvent(String tag, String magazineId, boolean autoDownload) {
        this.tag = tag;
        this.magazineId = magazineId;
        this.autoDownload = autoDownload;
    }

    public String getTag() {
        return tag;
    }

    public String getMagazineId() {
        return magazineId;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }
}
