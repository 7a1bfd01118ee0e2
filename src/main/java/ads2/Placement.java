/*
 * Lists the contexts in which ads can appear, each paired with the string id stored in saved JSON.
 * findByPlacement maps an id back to its constant by an exact, case-sensitive match and throws
 * NoSuchElementException when no constant matches.
 */
package ads2;

import java.util.NoSuchElementException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Placement {
    HOME("home"),
    EXPLORE("explore"),
    DOWNLOADED("downloaded"),
    ORDER("order"),
    PAGE_0("page0"),
    /**
     * The id "pagenplus1" differs from the constant's name, and saved JSON must use the id, not
     * the name.
     */
    PAGE_N1("pagenplus1"),
    ARTICLE("article");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String placement;
    Placement(final String placementId) {
        placement = placementId;
    }

    public static final PlacementLookup Companion = new PlacementLookup();

    public static EnumEntries<Placement> getEntries() {
        return $ENTRIES;
    }

    public static final class PlacementLookup {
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
