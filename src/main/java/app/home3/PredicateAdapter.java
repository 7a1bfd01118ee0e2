package app.home3;

/**
 * Every kind behaves the same way. The wrapped function must return a non-null Boolean, or the
 * cast or unboxing throws.
 */
public final class PredicateAdapter implements iq.j_2 {
    public final sr.l predicate;
    public final int kind;

    public PredicateAdapter(sr.l predicate, int kind) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean g(Object obj) {
        switch (kind) {
            case 0:
                return ((Boolean) predicate.invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) predicate.invoke(obj)).booleanValue();
            default:
        }
        return ((Boolean) predicate.invoke(obj)).booleanValue();
    }
}
