package app.search;

import fr.Unit;

import qw.a_2;

import sr.Function1;

import tr.Lambda;

/**
 * Writes "Search observing start" for each searchStarted value; the value itself is unused.
 */
public final class SearchObservingLogger extends Lambda implements Function1 {
    public static final SearchObservingLogger INSTANCE = new SearchObservingLogger();

    public SearchObservingLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        a_2.a.j("Search observing start");
        return Unit.a;
    }
}
