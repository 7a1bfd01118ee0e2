package hub.banner;

import com.braze.models.cards.CaptionedImageCard;
import com.evsanor.dravino.android.publications.model.HubItem;

import mapping.Mapper;
import runtime.NullChecks;

public final class BrazeBannerMapper extends Mapper {
    @Override
    public final Object map(Object obj) {
        CaptionedImageCard captionedImageCard = (CaptionedImageCard) obj;
        NullChecks.checkParameter(captionedImageCard, "from");
        return new HubItem.BrazeBanner(captionedImageCard.getId(), captionedImageCard.getTitle(), captionedImageCard.getDescription(), captionedImageCard.getUrl(), captionedImageCard.getDomain(), captionedImageCard.getImageUrl());
    }
}
