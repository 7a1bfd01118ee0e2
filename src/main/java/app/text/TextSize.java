/*
 * Three text sizes, each holding a scale factor read through getValue: SMALL 0.9, MEDIUM 1.0 and
 * LARGE 1.3. getEntries returns them in that order from a list built once.
 */
package app.text;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextSize {
    SMALL(0.9f),
    MEDIUM(1.0f),
    LARGE(1.3f);
    public static EnumEntries<TextSize> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<TextSize> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final float value;

   TextSize(float value) {
      this.value = value;
   }

   public final float getValue() {
      return this.value;
   }

    public static final class Companion {

    }
}
