package events;

/**
 * Posted on the event bus when a service (its user, subscriptions or settings) has been updated;
 * the order screen sets its service up again.
 */
public final class ServiceUpdatedEvent {
}
