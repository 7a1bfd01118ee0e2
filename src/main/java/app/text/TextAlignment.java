/*
 * Two alignment choices, LEFT and JUSTIFY. getEntries returns a list of both, built once from
 * values() in declaration order.
 */
package app.text;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextAlignment {
      LEFT,
      JUSTIFY;

      private static final EnumEntries<TextAlignment> $ENTRIES = EnumEntriesKt.enumEntries(values());

      public static EnumEntries<TextAlignment> getEntries() {
         return $ENTRIES;
      }
   }
