package social.gift;

/**
 * Posted on the event bus once a new {@link Bootstrap} (the smart flow config) is published, so the
 * screens that build image addresses from it reload. It carries nothing.
 */
public final class GiftEvent {
}
