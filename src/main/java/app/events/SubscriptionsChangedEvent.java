package app.events;

/**
 * Posted when the user's subscriptions have changed; carries no data.
 */
public final class SubscriptionsChangedEvent {
}
