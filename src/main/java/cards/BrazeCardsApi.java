package cards;

/** The Braze content cards API that the braze module supplies to the cards repository. */
public final class BrazeCardsApi {
}
