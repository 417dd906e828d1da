// Stand-in for the app's server (test side): JSON in and out. Replies are plain maps and lists whose keys are the app models' @Json names.
package org.example.appserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class);

    private Json() {
    }

    /** Writes maps, lists, strings, numbers and booleans; null map values are left out. */
    static String write(Object value) { return ADAPTER.toJson(value); }

    /** Parses a request body; null when it is empty or not JSON. */
    static Object read(String body) {
        if (body == null || body.isEmpty()) return null;
        try {
            return ADAPTER.fromJson(body);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A map of the key/value pairs in order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static Integer integer(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        if (o instanceof String) {
            try {
                return Integer.parseInt(((String) o).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : null; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : null; }
}
