package app.common;

/** A view that shows each result (or state) it is handed. */
public interface Observer<T> {
    void showResult(T result);
}
