package app.translation;

import fr.Unit;

import tr.Lambda;

import sr.Function1;

/**
 * Error handler for the profile event stream. It drops the error and returns Unit.
 */
public final class IgnoreThirdErrorHandler extends Lambda implements Function1 {
    public final static IgnoreThirdErrorHandler INSTANCE
        = new IgnoreThirdErrorHandler();

    public IgnoreThirdErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        return Unit.INSTANCE;
    }
}
