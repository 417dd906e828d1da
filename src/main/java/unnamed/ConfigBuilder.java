package unnamed;

/**
 * Builder that a Configurable writes its settings into.
 */
public interface ConfigBuilder<T> {
}
