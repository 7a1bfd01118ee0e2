/*
 * Builds a PNG image URL at a fixed width for one interest. It is created with the interest and
 * width, then invoked with a Bootstrap whose baseUrl is prepended to the interest's imageId.
 */
package app.catalog3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import social.gift.Bootstrap;

public final class ImageUrlBuilder extends Lambda<String> implements Function1<Bootstrap, String> {
    public final Interest $interest;
    public final int $width;

    public ImageUrlBuilder(Interest interest, int i) {
        super(1);
        this.$interest = interest;
        this.$width = i;
    }

    @Override
    public final String invoke(Bootstrap bootstrap) {
        Intrinsics.checkNotNullParameter(bootstrap, "smartFlowConfig");
        // No separator is inserted: baseUrl "B/", imageId "42" and width 300 give
        // "B/42?encoding=png&width=300".
        return bootstrap.baseUrl + this.$interest.imageId + "?encoding=png&width=" + this.$width;
    }
}
