package unnamed;

/**
 * Names a class by its fully qualified name.
 */
public final class ClassIdentifier {
    private final String className;

    public ClassIdentifier(String className) {
        this.className = className;
    }
}
