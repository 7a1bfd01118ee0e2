package loading;

/**
 * Marker for objects created during app loading.
 */
public interface Initializer {
}
