/*
 * Enumerates six named subscription states, one of them Unknown.
 */
package app.catalog.loader;

public enum SubscriptionState {
    Unknown,
    Active,
    Canceled,
    PaymentDeclined,
    Finished,
    StoppedByAutoRenew
}
