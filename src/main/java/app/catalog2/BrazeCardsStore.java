package app.catalog2;

import app.cards.RefreshCallback;
import app.flow.ValueFlows;
import app.state.ValueFlow;
import com.braze.Braze;
import com.braze.models.cards.CaptionedImageCard;
import hub.banner.BrazeBannerMapper;
import kotlin.collections.EmptyList;

import java.util.List;

public final class BrazeCardsStore {
    public final Braze braze;
    public final ValueFlow cardsState;
    public final ValueFlow cardsStateRef;
    public List<CaptionedImageCard> captionedCards;
    public RefreshCallback refreshCallback;
    public final BrazeBannerMapper mapper;

    public BrazeCardsStore(Braze braze, BrazeBannerMapper mapper) {
        super();
        this.braze = braze;
        this.mapper = mapper;
        List emptyList = EmptyList.INSTANCE;
        cardsState = (ValueFlow) ValueFlows.create(emptyList);
        // The same object as cardsState, not a copy.
        cardsStateRef = cardsState;
        // Cards start as the same shared empty list the state holds.
        captionedCards = emptyList;
        // Assigned after the other fields, so they are already set if the callback reads this
        // store.
        refreshCallback = new RefreshCallback(this, 1);
    }
}
