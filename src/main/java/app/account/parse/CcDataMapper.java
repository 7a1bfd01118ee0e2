package app.account.parse;

/**
 * The mapper for the account's stored card data, injected into UserProfileRepository next to the
 * profile and registration parsers. No code path maps card data yet, so it offers no member.
 */
public final class CcDataMapper {
}
