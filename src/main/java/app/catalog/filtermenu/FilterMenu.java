/*
 * Plain filter action holding a filter and its anchor view; only the anchor is checked for null.
 */
package app.catalog.filtermenu;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import kotlin.jvm.internal.Intrinsics;

public final class FilterMenu extends PublicationFilterAction {
    public final NewspaperFilter filter;
    public final View anchor;

    public FilterMenu(NewspaperFilter newspaperfilter, View view) {
        super();
        Intrinsics.checkNotNullParameter(view, "anchor");
        this.filter = newspaperfilter;
        this.anchor = view;
    }
}
