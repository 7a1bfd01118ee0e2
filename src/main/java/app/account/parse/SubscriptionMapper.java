package app.account.parse;

/**
 * The mapper for subscription responses, injected into SubscriptionRepository. The repository
 * builds its results itself, so no member of the mapper is called.
 */
public final class SubscriptionMapper {
}
