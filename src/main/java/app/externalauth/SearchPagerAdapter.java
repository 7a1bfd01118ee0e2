package app.externalauth;

/**
 * Placeholder the sign-in dialog keeps as its URL validator; the dialog creates one and reads
 * nothing from it, so it has no members.
 */
public final class SearchPagerAdapter {
}
