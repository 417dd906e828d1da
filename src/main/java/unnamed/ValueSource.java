package unnamed;

/**
 * Source of values of one type; TypedSource names it for a type.
 */
public interface ValueSource<T> {
}
