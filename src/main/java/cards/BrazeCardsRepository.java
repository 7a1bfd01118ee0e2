package cards;

/** The repository of Braze content cards, over the cards API. */
public final class BrazeCardsRepository {
    public final BrazeCardsApi api;

    public BrazeCardsRepository(BrazeCardsApi api) {
        this.api = api;
    }
}
