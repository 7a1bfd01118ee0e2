/*
 * Lists where an ad unit sits on screen, each constant paired with the string id stored in JSON.
 * findByPosition scans values() for an exact, case-sensitive match, so "Top" fails, and it throws
 * NoSuchElementException when nothing matches.
 */
package ads2;

import java.util.NoSuchElementException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Position {
    TOP("top"),
    TOPFIXED("topfixed"),
    INLINE("inline"),
    BOTTOM("bottom"),
    /**
     * The loader also assigns this constant when a saved entry has no position, because
     * interstitial units omit that field.
     */
    INTERSTITIAL("interstitial");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String getPosition() {
        return position;
    }

    private final String position;

    Position(final String positionId) {
        position = positionId;
    }

    public static EnumEntries<Position> getEntries() {
        return $ENTRIES;
    }

    public static final class PositionLookup {
        public final Position findByPosition(final String position) {
            for (final var candidate : Position.values()) {
                if (candidate.getPosition().equals(position)) {
                    return candidate;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    public static final PositionLookup Companion = new PositionLookup();
}
