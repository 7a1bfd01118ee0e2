package app.search2;

/**
 * A basic holder of a value.
 */
public class ValueHolder<T> {
    /**
     * The held value.
     */
    public T value;
}
