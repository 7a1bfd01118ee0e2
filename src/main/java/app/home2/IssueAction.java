/*
 * Actions available for an issue, also exposed as a read-only Kotlin EnumEntries list.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IssueAction {
   Read,
   BuyIssue,
   Subscribe,
   PremiumRead,
   InstallVersion;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<IssueAction> getEntries() {
      return ENTRIES;
   }
}
