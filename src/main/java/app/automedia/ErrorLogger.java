package app.automedia;

import fr.Unit;

import qw.Log2;

import sr.Function1;

import tr.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    /**
     * A single shared instance, since the lambda holds no state.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
        super(1);
    }

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        // The error is logged and Unit returned, so it is consumed here, not rethrown.
        Log2.INSTANCE.logError(error);
        return Unit.INSTANCE;
    }
}
