package app.books.open;

import java.util.Objects;

/**
 * A result that may hold nothing: a lookup that found no value is still published, as an empty
 * NullableValue, instead of being skipped.
 */
public final class NullableValue<T> {
    public final T value;

    public NullableValue(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof NullableValue && Objects.equals(this.value, ((NullableValue<?>) other).value);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "NullableValue(value=" + this.value + ')';
    }
}
