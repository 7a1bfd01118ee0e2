package cards;

/** The source of the Braze banner cards that the braze module supplies to the state screen's view model factory. */
public final class BrazeBannerSource {
}
