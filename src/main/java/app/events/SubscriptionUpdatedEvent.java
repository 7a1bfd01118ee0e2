package app.events;

/**
 * Posted after a subscription has been updated; carries no data.
 */
public final class SubscriptionUpdatedEvent {
}
