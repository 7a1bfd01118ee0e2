/*
 * Holds a value that may be null; of maps null to the shared EMPTY object and wraps anything else
 * in a new Optional.
 */
package app.access;

public final class Optional<T> {
    public final static Optional<?> EMPTY = new Optional<>(null);
    public final T value;


    public Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        if (value == null) {
            @SuppressWarnings("unchecked")
            Optional<T> empty = (Optional<T>) EMPTY;
            return empty;
        } else {
            return new Optional<>(value);
        }
    }
}
