package app.events;

/**
 * Posted after a sign-in; carries no data.
 */
public final class SignInEvent {
}
