package app.delivery;

/**
 * Posted on the EventBus when the auto-delivery (IxnoTor) setting changes its value.
 */
public final class IxnoTorChangedEvent {
}
