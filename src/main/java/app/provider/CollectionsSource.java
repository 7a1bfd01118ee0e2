package app.provider;

/**
 * The collections source the core component keeps (collectionsSourceProvider) and injects into
 * the paywall view. It takes no inputs and holds no state of its own.
 */
public final class CollectionsSource {
}
