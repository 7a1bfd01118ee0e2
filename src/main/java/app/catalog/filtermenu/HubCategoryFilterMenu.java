/*
 * Filter action carrying a filter, hub categories and an anchor view. Only the anchor is
 * null-checked, so the filter and the category list may be null.
 */
package app.catalog.filtermenu;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.HubItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HubCategoryFilterMenu extends PublicationFilterAction {
    public final NewspaperFilter filter;
    public final List<HubItem.Category> categories;
    public final View anchor;

    public HubCategoryFilterMenu(NewspaperFilter newspaperfilter, List<HubItem.Category> list, View view) {
        super();
        Intrinsics.checkNotNullParameter(view, "anchor");
        this.filter = newspaperfilter;
        this.categories = list;
        this.anchor = view;
    }
}
