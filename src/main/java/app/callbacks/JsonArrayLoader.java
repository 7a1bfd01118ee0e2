package app.callbacks;

import java.util.concurrent.Callable;

/**
 * Deferred source of a JSON array for a feed. Kind 1 is an array that is already complete: it is
 * handed over unchanged when the source is subscribed.
 */
public final class JsonArrayLoader implements Callable {
    public final Object owner;
    public final Object array;
    public final int kind;

    public JsonArrayLoader(Object owner, Object array, int kind) {
        this.owner = owner;
        this.array = array;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            default:
                return this.array;
        }
    }
}
