package events;

/**
 * Posted on the event bus after the catalog's cached Featured lists were dropped, so that
 * screens showing them load them again.
 */
public final class FeaturedInvalidated {
    public FeaturedInvalidated() {
    }
}
