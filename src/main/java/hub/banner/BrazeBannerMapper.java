/*
 * Converts a Braze captioned image card into a HubItem.BrazeBanner, copying its id, title,
 * description, url, domain and image url in that order. An argument of any other type fails the
 * cast.
 */
package hub.banner;

import com.braze.models.cards.CaptionedImageCard;
import com.evsanor.dravino.android.publications.model.HubItem;

import mapping.Mapper;
import kotlin.jvm.internal.Intrinsics;

public final class BrazeBannerMapper extends Mapper {
    @Override
    public final Object map(Object obj) {
        CaptionedImageCard captionedImageCard = (CaptionedImageCard) obj;
        Intrinsics.checkNotNullParameter(captionedImageCard, "from");
        return new HubItem.BrazeBanner(captionedImageCard.getId(), captionedImageCard.getTitle(), captionedImageCard.getDescription(), captionedImageCard.getUrl(), captionedImageCard.getDomain(), captionedImageCard.getImageUrl());
    }
}
