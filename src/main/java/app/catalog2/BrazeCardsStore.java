/*
 * Holds captioned image card state for Braze: the Braze instance and banner mapper passed in, a
 * state flow of cards that starts as an empty list, a cached card list that also starts empty, and
 * a refresh callback bound to this store.
 */
package app.catalog2;

import app.cards.RefreshCallback;
import com.braze.Braze;
import com.braze.models.cards.CaptionedImageCard;
import hub.banner.BrazeBannerMapper;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

public final class BrazeCardsStore {
    public final Braze braze;
    public final MutableStateFlow cardsState;
    public final MutableStateFlow cardsStateRef;
    public List<CaptionedImageCard> captionedCards;
    public RefreshCallback refreshCallback;
    public final BrazeBannerMapper mapper;

    public BrazeCardsStore(Braze braze, BrazeBannerMapper mapper) {
        super();
        this.braze = braze;
        this.mapper = mapper;
        List emptyList = EmptyList.INSTANCE;
        cardsState = StateFlowKt.MutableStateFlow(emptyList);
        // Both fields refer to the same flow object, so an update made through either one is seen
        // through the other.
        cardsStateRef = cardsState;
        captionedCards = emptyList;
        refreshCallback = new RefreshCallback(this, 1);
    }
}
