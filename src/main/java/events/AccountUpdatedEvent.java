package events;

/**
 * Posted on the event bus when the signed-in account's details change; screens that show
 * account-dependent state (the order screen's service and payment setup) rebuild it.
 */
public final class AccountUpdatedEvent {
}
