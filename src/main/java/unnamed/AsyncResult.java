package unnamed;

/**
 * Result handed to AsyncCallbacks.Callback.onResult.
 */
public interface AsyncResult {
}
