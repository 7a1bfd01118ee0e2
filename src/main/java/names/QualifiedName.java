/*
 * Wraps a class name string; asString and toString both return it exactly as passed in, null
 * included.
 */
package names;

/**
 * A dotted, fully qualified class name.
 */
public final class QualifiedName {
    private final String name;

    public QualifiedName(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
