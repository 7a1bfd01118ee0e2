/*
 * Turns masthead info into an image for one captured publication. It first stores the info on that
 * publication, then loads either the white or the color image id at the captured width.
 */
package app.home2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.evsanor.dravino.android.core.catalog.MastheadInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;
import kotlin.jvm.internal.Intrinsics;

public final class MastheadImageMapper extends Lambda implements Function1 {
    public final Publication2 catalogItem;
    public final boolean useWhiteImage;
    public final int width;

    public MastheadImageMapper(Publication2 publication2, boolean z, int i) {
        super(1);
        this.catalogItem = publication2;
        this.useWhiteImage = z;
        this.width = i;
    }

    @Override
    public final Object invoke(Object o) {
        MastheadInfo mastheadInfo = (MastheadInfo) o;
        Intrinsics.checkNotNullParameter(mastheadInfo, "mastheadInfo");
        // The assignment comes before the load, so the publication keeps the new masthead even if
        // the load call throws.
        this.catalogItem.masthead = mastheadInfo;
        return MastheadInfo.MastheadImageLoader.load(this.useWhiteImage ? mastheadInfo.whiteImageId : mastheadInfo.colorImageId, this.width);
    }
}
