/*
 * Mutable holder for one value that several listeners can share.
 */
package app.access;

public final class Ref<T> {
    public Ref() {
    }

    public Ref(T t) {
        this.value = t;
    }

    public T value;
}
