package app.events;

/**
 * Posted after a purchase has completed; carries no data.
 */
public final class PurchaseCompletedEvent {
}
