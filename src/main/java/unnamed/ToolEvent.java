package unnamed;

/**
 * Marks a value produced by an indicator animation.
 */
public interface ToolEvent {
}
