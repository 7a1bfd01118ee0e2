package c9;

/**
 * A module of the core component (CoreComponentImpl): the card and layout helper factories take it. Its provider methods live in those factories, so it carries no state.
 */
public final class ClientModule {
}
