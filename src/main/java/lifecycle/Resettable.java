package lifecycle;

/**
 * Something that can drop its state and start over.
 */
public interface Resettable {
    void reset();
}
