package app.home3;

import app.events.ServicePair;

/**
 * Returns the dirty flag of the pair's first service. HomeViewModel wraps it in PredicateAdapter
 * for ServicePair events.
 */
public final class SessionTokenSelector extends tr.l implements sr.l {
    public static final SessionTokenSelector instance = new SessionTokenSelector();

    public SessionTokenSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ServicePair it = (ServicePair) o;
        tr.j_2.f(it, "it");
        return it.first.dirty;
    }
}
