package com.obsalio.internal;

/**
 * Stand-in for the Obsalio push SDK: a user attribute that was set, possibly to null. A null
 * Optional field means the attribute was not touched.
 */
public final class Optional<T> {

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return new Optional<>(value);
    }

    public T orNull() {
        return value;
    }
}
