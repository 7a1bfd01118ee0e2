package libraryevents;

/** Posted on the event bus when a sign-in starts, so the library shows it is loading. */
public final class LoginEvent {
}
