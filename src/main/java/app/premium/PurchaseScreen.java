/*
 * Lists the three purchase screens, and getEntries returns them in declaration order as a cached
 * list.
 */
package app.premium;

import kotlin.enums.EnumEntries;

public enum PurchaseScreen {
    Landing,
    PaymentOptions,
    SingleIssue;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PurchaseScreen> getEntries() {
        return $ENTRIES;
    }
}
