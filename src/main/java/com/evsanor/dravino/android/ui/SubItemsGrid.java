/*
 * Configures a publications section shown inside the order fragment. Item size comes from
 * dimension resources, and span count and edge padding depend on whether the fragment is a tablet
 * and on screen orientation. createAdapter supplies a GridItemFactory tied to the same fragment,
 * so selecting a cell dispatches its publication back to it. isFreeOnly turns the carousel off,
 * and isLandscapeGrid is passed on as the adapter's showTitle flag.
 */
package com.evsanor.dravino.android.ui;

import android.content.Context;
import android.graphics.Point;

import app.publications.ui.HubItemAdapter;

import util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsSectionView;

public final class SubItemsGrid extends PublicationsSectionView {
    public final boolean isFreeOnly;
    public final PublicationOrderFragment fragment;
    public final boolean isLandscapeGrid;

    public SubItemsGrid(boolean isFreeOnly, PublicationOrderFragment fragment, boolean isLandscapeGrid, Context ctx) {
        super(ctx);
        this.isFreeOnly = isFreeOnly;
        this.fragment = fragment;
        this.isLandscapeGrid = isLandscapeGrid;
    }

    @Override
    public final boolean isCarousel() {
        // The section is a carousel unless it is limited to free items.
        return !isFreeOnly;
    }

    @Override
    public final int getItemWidth() {
        // getDimensionPixelOffset converts the dimension to whole pixels by truncation.
        return getResources().getDimensionPixelOffset(R.dimen.publications_publication_cell_width);
    }

    @Override
    public final int getItemHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.publications_publication_cell_height);
    }

    @Override
    public int getGridSpanCount() {
        // A single column only for a tablet layout in portrait when isLargeScreen() holds
        boolean isLargeScreen = DeviceUtils.isLargeScreen();
        // Cases: a phone returns 2 at the last line. A tablet that is not a large screen returns 2
        // here in portrait and 2 below in landscape. A large-screen tablet returns 1 in portrait
        // (for example 1200 x 1920) and 2 in landscape.
        if (!isLargeScreen && fragment.isTablet) {
            Point screenSize = DeviceUtils.getScreenSize(fragment.requireContext());
            if (screenSize.y > screenSize.x) {
                return 2;
            }
        }
        // The screen size is read again because this point is also reached by large-screen tablets
        // and by tablets in landscape.
        boolean isLandscape = false;
        if (fragment.isTablet) {
            Point screenSize = DeviceUtils.getScreenSize(fragment.requireContext());
            isLandscape = screenSize.y <= screenSize.x;
        }
        return !fragment.isTablet || isLandscape ? 2 : 1;
    }

    @Override
    public int getGridEdgePadding() {
        // Tablets drop the edge padding; other devices keep the inherited value.
        return fragment.isTablet ? 0 : super.getGridEdgePadding();
    }

    @Override
    public final HubItemAdapter createAdapter(String key, Point size, NewspaperFilter.FilterMode mode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "baseUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(size, "pageSize");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        // isLandscapeGrid becomes showTitle, and !isFreeOnly becomes the initial showCover.
        var adapter = new GridItemFactory(key, size, mode, fragment, isLandscapeGrid, !isFreeOnly, getSubscription());
        // haveIssues and showCover are assigned after construction, and GridItemFactory reads both
        // each time it builds an item selector, so these values reach ItemSelectHandler and
        // replace whatever the constructor stored in showCover.
        adapter.haveIssues = getHaveIssues();
        adapter.showCover = linkedService;
        return adapter;
    }
}
