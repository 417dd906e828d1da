package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UriUtils {

    private UriUtils() {
    }

    /**
     * Decodes the query of the uri into key -> values, in query order. A key given several times
     * (e.g. button.titles=A&button.titles=B) keeps every value, so no list is empty. A key without
     * "=" gets the value "". "+" and %XX are decoded as in form encoding; a value that does not
     * decode is kept as written.
     */
    public static Map<String, ArrayList<String>> extractQueryParameters(URI uri) {
        Map<String, ArrayList<String>> parameters = new LinkedHashMap<>();
        String query = uri.getRawQuery();
        if (query == null || query.isEmpty()) {
            return parameters;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = decode(equals >= 0 ? pair.substring(0, equals) : pair);
            String value = equals >= 0 ? decode(pair.substring(equals + 1)) : "";
            ArrayList<String> values = parameters.get(key);
            if (values == null) {
                values = new ArrayList<>();
                parameters.put(key, values);
            }
            values.add(value);
        }
        return parameters;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return text;
        }
    }
}
