/*
 * On click, hands the held filter to the toolbar's filter selection listener; with no listener
 * set, the click does nothing.
 */
package app.publications.search;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarFilterClickListener implements View.OnClickListener {
    public final PublicationsToolbar toolbar;
    public final NewspaperFilter filter;

    public ToolbarFilterClickListener(PublicationsToolbar publicationsToolbar, NewspaperFilter newspaperFilter) {
        this.toolbar = publicationsToolbar;
        this.filter = newspaperFilter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublicationsToolbar publicationsToolbar = this.toolbar;
        NewspaperFilter newspaperFilter = this.filter;
        int i2 = PublicationsToolbar.DEFAULT_FILTER_TYPE;
        Intrinsics.checkNotNullParameter(publicationsToolbar, "this$0");
        // A null toolbar or filter throws here, before the listener is looked up.
        Intrinsics.checkNotNullParameter(newspaperFilter, "$filter");
        PublicationsToolbar.FilterSelectionListener filterSelectionListener = publicationsToolbar.getListener();
        if (filterSelectionListener != null) {
            // The listener is read on every click, so a listener set after this one was created
            // still receives the filter.
            filterSelectionListener.onFilterSelected(newspaperFilter);
        }
    }
}
