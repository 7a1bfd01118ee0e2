package flowevents;

/**
 * Posted on the event bus when the reader's flow (smart flow, text view) changes what it shows;
 * the reader screen refreshes its controls on it.
 */
public final class FlowEvent {
}
