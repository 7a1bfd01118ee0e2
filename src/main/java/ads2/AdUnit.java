/*
 * Models one ad unit's settings as an abstract base with banner, inline and interstitial
 * subclasses, each serialising its own fields to a Gson JsonObject. toString delegates to toJson,
 * so the printed form matches what ConfigSaver writes to disk. The interstitial kind stores its
 * sizes as number pairs and encodes them through SizeFormatter as a comma-separated "firstxsecond"
 * string, which ConfigLoadTask splits back into pairs.
 */
package ads2;

import com.google.gson.JsonObject;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class AdUnit {
    public final String unitId;
    public final Placement placement;
    public final Position position;

    public AdUnit(final String unitId, final Placement placement, final Position position) {
        this.unitId = unitId;
        this.placement = placement;
        this.position = position;
    }

    /**
     * Unit for any position that needs no extra settings; it serialises only unitId and the string
     * ids of placement and position.
     */
    public static final class BannerUnit extends AdUnit {
        public BannerUnit(final String unitId, final Placement placement, final Position position) {
            super(unitId, placement, position);
            // Only position is checked, and only after super has stored it; toJson also calls
            // placement.getPlacement(), so placement must be non-null by the time the unit is
            // serialised.
            Intrinsics.checkNotNullParameter(position, "position");
        }

        @Override
        public final JsonObject toJson() {
            final var json = new JsonObject();
            json.addProperty("unitId", unitId);
            json.addProperty("placement", placement.getPlacement());
            json.addProperty("position", position.getPosition());
            return json;
        }
    }

    public static final class InlineUnit extends AdUnit {
        /**
         * Stored as the int property "inlinePosition", which the loader reads back with getAsInt.
         */
        public final int inlinePosition;

        public InlineUnit(final String unitId, final Placement placement, final Position position, final int inlinePosition) {
            super(unitId, placement, position);
            Intrinsics.checkNotNullParameter(position, "position");
            this.inlinePosition = inlinePosition;
        }

        @Override
        public final JsonObject toJson() {
            final var json = new JsonObject();
            json.addProperty("unitId", unitId);
            json.addProperty("placement", placement.getPlacement());
            json.addProperty("position", position.getPosition());
            json.addProperty("inlinePosition", inlinePosition);
            return json;
        }
    }

    public static final class InterstitialUnit extends AdUnit {
        /**
         * The three counters are kept as plain ints and round-trip through JSON properties of the
         * same names, with no range checks here.
         */
        public final int interstitialFirst;
        public final int interstitialBetween;
        public final int interstitialPerSession;
        /**
         * Each pair holds two numbers that SizeFormatter joins with "x", and the loader rebuilds
         * them from that text.
         */
        public final List<Pair<Integer, Integer>> interstitialSizes;

        public InterstitialUnit(final String unitId,
                                final Placement placement,
                                final Position position,
                                final int interstitialFirst,
                                final int interstitialBetween,
                                final int interstitialPerSession,
                                final List<Pair<Integer, Integer>> interstitialSizes) {
            super(unitId, placement, position);
            Intrinsics.checkNotNullParameter(position, "position");
            this.interstitialFirst = interstitialFirst;
            this.interstitialBetween = interstitialBetween;
            this.interstitialPerSession = interstitialPerSession;
            this.interstitialSizes = interstitialSizes;
        }

        @Override
        public final JsonObject toJson() {
            // Position is not written here; the loader treats an entry without "position" as
            // INTERSTITIAL, so the round trip still restores it.
            final var json = new JsonObject();
            json.addProperty("unitId", unitId);
            json.addProperty("placement", placement.getPlacement());
            json.addProperty("interstitialFirst", interstitialFirst);
            json.addProperty("interstitialBetween", interstitialBetween);
            json.addProperty("interstitialPerSession", interstitialPerSession);
            // The limit of -1 means the list is never truncated, so the "..." marker is never
            // used. For example, [(320,480),(768,1024)] becomes "320x480,768x1024", and an empty
            // list becomes "".
            json.addProperty("interstitialSizes", CollectionsKt.joinToString(interstitialSizes, ",", "", "", -1, "...", SizeFormatter.INSTANCE));
            return json;
        }

        // Formats a size pair as "<first>x<second>".
        public static final class SizeFormatter extends Lambda implements Function1 {
            public static final SizeFormatter INSTANCE = new SizeFormatter();

            /**
             * Expects two Numbers as first and second, e.g. (320, 480) gives "320x480".
             */
            @Override
            public final Object invoke(Object obj) {
                Pair it = (Pair) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Both components are cast to Number, so a pair holding anything else throws
                // ClassCastException.
                return ((Number) it.getFirst()).intValue() + "x" + ((Number) it.getSecond()).intValue();
            }

            public SizeFormatter() {
                super(1);
            }
        }
    }

    /**
     * The base version returns an empty object; each subclass overrides it with its own fields.
     */
    public JsonObject toJson() {
        return new JsonObject();
    }

    @Override
    public final String toString() {
        // Because this uses toJson's compact JSON, two units print the same text only when all of
        // their serialised fields match.
        final var result = toJson().toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
