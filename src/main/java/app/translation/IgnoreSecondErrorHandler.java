package app.translation;

import fr.Unit;

import tr.Lambda;

import sr.Function1;

/**
 * Error handler for the service pair stream. The error is dropped and Unit returned.
 */
public final class IgnoreSecondErrorHandler extends Lambda implements Function1 {
    public final static IgnoreSecondErrorHandler INSTANCE
        = new IgnoreSecondErrorHandler();

    public IgnoreSecondErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        return Unit.INSTANCE;
    }
}
