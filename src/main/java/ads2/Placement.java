package ads2;

import java.util.NoSuchElementException;

/**
 * Ad placements, keyed by the lowercase strings written to and read from the saved config.
 */
public enum Placement {
    HOME("home"),
    EXPLORE("explore"),
    DOWNLOADED("downloaded"),
    ORDER("order"),
    PAGE_0("page0"),
    PAGE_N1("pagenplus1"),
    ARTICLE("article");

    private static final mr.a_2 $ENTRIES = a0.b_2.g(values());

    private final String placement;
    Placement(final String placementId) {
        placement = placementId;
    }

    public static final PlacementLookup Companion = new PlacementLookup();

    public static mr.a_2<Placement> getEntries() {
        return $ENTRIES;
    }

    public static final class PlacementLookup {
        /**
         * Exact, case-sensitive match. An unknown or null string throws NoSuchElementException.
         */
        public final Placement findByPlacement(final String placement) {
            for (final var candidate : Placement.values()) {
                if (candidate.getPlacement().equals(placement)) {
                    return candidate;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    public final String getPlacement() {
        return placement;
    }
}
