/*
 * Parses a JSON string into FeaturedContentHotSpotResponse with the repository's Gson instance.
 * The input has the form FeaturedHotspotCall returns, and the output has the form
 * FeaturedDocumentFilter takes.
 */
package app.catalog2;

import com.evsanor.dravino.android.publications.model.FeaturedContentHotSpotResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HotspotResponseParser extends Lambda implements Function1 {
    public final FeaturedContentRepository featuredRepository;

    public HotspotResponseParser(FeaturedContentRepository featuredRepository) {
        super(1);
        this.featuredRepository = featuredRepository;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        return this.featuredRepository.gson.fromJson(it,
                FeaturedContentHotSpotResponse.class);
    }
}
