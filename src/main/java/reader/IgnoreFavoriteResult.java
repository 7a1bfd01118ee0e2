package reader;

import io.reactivex.functions.Consumer;

/** Takes the result of a favourite sync; the toggle already shows the new state. */
public final class IgnoreFavoriteResult implements Consumer<Object> {
    public static final IgnoreFavoriteResult INSTANCE = new IgnoreFavoriteResult();

    @Override
    public final void accept(Object result) {
    }
}
