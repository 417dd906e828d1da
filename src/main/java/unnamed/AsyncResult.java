package unnamed;

/**
 * Result handed to AsyncCallbacks.Callback2.onResult.
 */
public interface AsyncResult {
}
