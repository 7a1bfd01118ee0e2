package callback;

/**
 * A value that becomes available later; get() returns it once it is there.
 */
public interface Result<T> {
    T get();
}
