package app.cards;

import app.catalog2.BrazeCardsStore;

import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.models.cards.Card;
import com.braze.models.cards.CaptionedImageCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Braze content-card subscriber of a {@link BrazeCardsStore}: on each update it keeps the
 * captioned image cards in the store and publishes them, mapped to banners, in the store's cards
 * state. {@link #kind} tells the call sites apart.
 */
public final class RefreshCallback implements IEventSubscriber<ContentCardsUpdatedEvent> {
    public final BrazeCardsStore store;
    public final int kind;

    public RefreshCallback(BrazeCardsStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public final void trigger(ContentCardsUpdatedEvent event) {
        List<CaptionedImageCard> cards = new ArrayList<>();
        for (Card card : event.getAllCards()) {
            if (card instanceof CaptionedImageCard) {
                cards.add((CaptionedImageCard) card);
            }
        }
        // The raw cards are stored first, so a click on a banner finds its card.
        store.captionedCards = cards;
        List<Object> banners = new ArrayList<>();
        for (CaptionedImageCard card : cards) {
            banners.add(store.mapper.map(card));
        }
        store.cardsState.setValue(banners);
    }
}
