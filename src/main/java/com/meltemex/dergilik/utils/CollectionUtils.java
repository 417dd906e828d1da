/*
 * Static helpers for lists and collections that treat a null collection as empty. They add items
 * without duplicates, compute sizes and check for emptiness, and share no state.
 */
package com.meltemex.dergilik.utils;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static <T> void addIfAbsent(List<T> list, T item) {
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    public static <T> int nullSafeSize(List<T> list) {
        return (list == null) ? 0 : list.size();
    }

    /**
     * A null list yields only the offset and drops visibility. For example, size 3, offset 1 and
     * visibility 2 give 6, while a null list with offset 1 gives 1.
     */
    public static <T> int sizePlusOffsets(List<T> list, int offset, int visibility) {
        return (list != null) ? list.size() + offset + visibility : offset;
    }

    public static boolean isNotEmpty(@Nullable Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
