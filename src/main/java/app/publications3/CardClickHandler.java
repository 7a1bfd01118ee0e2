/*
 * Kotlin one-argument function that ignores its argument and logs a click on one captioned image
 * card. It scans the view model's card store for the card whose id equals the stored id and calls
 * logClick on it. When no card matches, nothing is logged and Unit is still returned.
 */
package app.publications3;

import app.catalog2.BrazeCardsStore;
import com.braze.models.cards.CaptionedImageCard;
import java.util.Iterator;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Logs a click on the captioned image card with the given id.
 */
public final class CardClickHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;
    public final String id;

    public CardClickHandler(PublicationsHubViewModel viewModel, String str) {
        super(1);
        this.viewModel = viewModel;
        this.id = str;
    }

    @Override
    public final Object invoke(Object o) {
        CaptionedImageCard captionedImageCard;
        BrazeCardsStore brazeCardsStore = this.viewModel.brazeRepository;
        String id = this.id;
        // Throws if the view model holds no card store, before any search starts.
        Objects.requireNonNull(brazeCardsStore);
        Intrinsics.checkNotNullParameter(id, "id");
        // Linear scan that stops at the first card with an equal id, so only that card is logged
        // even if later cards share the id; an exhausted iterator leaves the card null.
        Iterator<CaptionedImageCard> it = brazeCardsStore.captionedCards.iterator();
        while (true) {
            if (!it.hasNext()) {
                captionedImageCard = null;
                break;
            }
            captionedImageCard = it.next();
            if (Intrinsics.areEqual(captionedImageCard.getId(), id)) {
                break;
            }
        }
        if (captionedImageCard != null) {
            captionedImageCard.logClick();
        }
        return Unit.INSTANCE;
    }
}
