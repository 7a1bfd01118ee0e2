/*
 * Hub item adapter for featured newspapers. It fixes the featured flag and the Featured filter
 * mode, builds each cell as a ScaledThumbnail sized from pageSize, and lets a boolean resource
 * decide whether thumbnails show their control panel.
 */
package app.publications.ui;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Point;
import android.view.ViewGroup;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import app.thumbnails.RoundedThumbnail;
import app.thumbnails.ScaledThumbnail;

public final class FeaturedNewspapersAdapter extends HubItemAdapter {
    public FeaturedNewspapersAdapter(final String s, final Point point, final io.reactivex.disposables.CompositeDisposable subscription) {
        super(s, point, true, subscription, NewspaperFilter.FilterMode.Featured, null, 96);
        // These checks run after the superclass constructor has already received the arguments, so
        // a null fails here only if the superclass accepted it.
        Intrinsics.checkNotNullParameter(s, "baseUrl");
        Intrinsics.checkNotNullParameter(point, "pageSize");
        Intrinsics.checkNotNullParameter(subscription, "subscription");
    }

    @Override
    public final RoundedThumbnail createCell(final Publication2 newspaper) {
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        final Point pageSize = this.pageSize;
        // pageSize.x and pageSize.y go in as the two size arguments. ScaledThumbnail is a
        // RoundedThumbnail subtype, which the return type requires.
        return new ScaledThumbnail(newspaper, this.subscription, this.baseUrl, pageSize.x, pageSize.y, this.featured, false);
    }

    @Override
    public final ThumbnailView createThumbnailView(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final ThumbnailView g = super.createThumbnailView(viewGroup);
        // Reading the flag from resources lets each device configuration decide whether the
        // control panel is shown.
        g.setShowControlPanel(g.getResources().getBoolean(R.bool.publications_featured_cell_show_control_panel));
        return g;
    }
}
