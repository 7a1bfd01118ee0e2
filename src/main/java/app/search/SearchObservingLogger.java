/*
 * Logs one info line each time the observed value changes and ignores the value; the single shared
 * instance is used as a LiveData observer function.
 */
package app.search;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SearchObservingLogger extends Lambda implements Function1 {
    public static final SearchObservingLogger INSTANCE = new SearchObservingLogger();

    public SearchObservingLogger() {
        super(1);
    }

    /**
     * Casts its argument to Unit, so a value of any other type would throw here.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        Timber.Forest.i("Search observing start");
        return Unit.INSTANCE;
    }
}
