/*
 * Holds one exception report and serialises it to a JSONObject. sdkVersion and timestamp come from
 * ReportBase; the other four fields are set here.
 */
package unnamed;

import com.taboola.android.utils.e;
import com.taboola.android.utils.f;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalExceptionReport extends ReportBase {


    private static final String TAG = "ik0";

    private final String packageName;
    private final String exception;
    private final String deviceId;
    private final String stackTrace;

    public GlobalExceptionReport(String packageName, String exception, String sdkVersion, String timestamp, String deviceId, String stackTrace) {
        super(sdkVersion, timestamp);
        this.packageName = packageName;
        this.exception = exception;
        this.deviceId = deviceId;
        this.stackTrace = stackTrace;
    }

    /**
     * exception, deviceId and stackTrace pass through e.b before they are stored, while
     * packageName, sdk_version and timestamp go in as given. A JSONException is logged through f.b
     * under TAG and the partly filled object is still returned, so keys after the failing put are
     * missing.
     */
    public JSONObject toJson() {
        JSONObject reportJsonBody = new JSONObject();
        try {
            reportJsonBody.put("packageName", packageName);
            reportJsonBody.put("exception", e.b(exception));
            reportJsonBody.put("sdk_version", sdkVersion);
            reportJsonBody.put("timestamp", timestamp);
            reportJsonBody.put("deviceId", e.b(deviceId));
            reportJsonBody.put("stackTrace", e.b(stackTrace));

        } catch (JSONException e) {
            f.b(TAG, "GlobalExceptionReport | getJsonBody | Failed to extract Json from object.");
        }
        return reportJsonBody;
    }
}
