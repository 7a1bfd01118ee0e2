package app.premium;

import mr.EnumEntries;

/**
 * getEntries order matches declaration: Landing, PaymentOptions, SingleIssue.
 */
public enum PurchaseScreen {
    Landing,
    PaymentOptions,
    SingleIssue;

    private static final EnumEntries $ENTRIES = a0.b_2.g(values());

    public static EnumEntries<PurchaseScreen> getEntries() {
        return $ENTRIES;
    }
}
