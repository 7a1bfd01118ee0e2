package app.publications3;

import app.catalog2.BrazeCardsStore;
import com.braze.models.cards.CaptionedImageCard;
import java.util.Iterator;
import java.util.Objects;

/**
 * Logs a click on the captioned image card with the given id.
 */
public final class CardClickHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;
    public final String id;

    public CardClickHandler(PublicationsHubViewModel viewModel, String str) {
        this.viewModel = viewModel;
        this.id = str;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        CaptionedImageCard captionedImageCard;
        BrazeCardsStore brazeCardsStore = this.viewModel.braze;
        String id = this.id;
        // A null store throws here, before the search starts.
        Objects.requireNonNull(brazeCardsStore);
        tr.j_2.f(id, "id");
        // Linear search that stops at the first card with a matching id. If none matches, no click
        // is logged and no error is raised.
        Iterator<CaptionedImageCard> it = brazeCardsStore.captionedCards.iterator();
        while (true) {
            if (!it.hasNext()) {
                captionedImageCard = null;
                break;
            }
            captionedImageCard = it.next();
            if (tr.j_2.a(captionedImageCard.getId(), id)) {
                break;
            }
        }
        if (captionedImageCard != null) {
            captionedImageCard.logClick();
        }
        return fr.n_2.a;
    }
}
