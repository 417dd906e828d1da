package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meltemex.dergilik.activities.WebViewActivity;
import com.meltemex.dergilik.utils.AppUtils;
import com.obsalio.callbacks.NMInAppMessageActionCallbacks;

import java.util.Locale;
import java.util.Map;

/**
 * Handles taps on in-app message buttons and links. The tapped url, or else the message's custom
 * "action" value, is run: an outside web url opens in WebViewActivity, anything else (a local
 * action or one of the app's deeplinks) goes to ActionHandler.
 */
public class ObsalioInAppMessageHandler implements NMInAppMessageActionCallbacks {

    static final String CUSTOM_DATA_ACTION = "action";

    @Override
    public void onInAppMessageAction(Context context, String actionUrl, Map<String, String> customData) {
        String action = !TextUtils.isEmpty(actionUrl) ? actionUrl : customData.get(CUSTOM_DATA_ACTION);
        DergilikLogger.logDebug(ObsalioInAppMessageHandler.class, "In-app action: " + action + " data: " + customData);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (isOutsideWebUrl(action)) {
            WebViewActivity.newIntent(context, action);
            return;
        }
        ActionHandler.ActionHandlerBuilder builder = ActionHandler.Builder();
        builder.setContext(context);
        builder.setAction(action);
        builder.build().handle();
    }

    /** An http(s) url that is not one of the app's own link prefixes. */
    private static boolean isOutsideWebUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && AppUtils.stripDeeplinkPrefix(url).equals(url);
    }
}
