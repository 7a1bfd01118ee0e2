/*
 * Filter action carrying a filter, language filters and an anchor view, with all three checked for
 * non-null. The cast keeps the caller's list object under a narrower element type.
 */
package app.catalog.filtermenu;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import java.util.List;

import app.catalog4.LanguageFilter;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageFilterMenu extends PublicationFilterAction {
    public final NewspaperFilter filter;
    public final List<LanguageFilter> languages;
    public final View anchor;

    public LanguageFilterMenu(NewspaperFilter newspaperfilter, List<? extends LanguageFilter> list, View anchor) {
        super();
        Intrinsics.checkNotNullParameter(newspaperfilter, "filter");
        Intrinsics.checkNotNullParameter(list, "languages");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        this.filter = newspaperfilter;
        this.languages = (List<LanguageFilter>) list;
        this.anchor = anchor;
    }
}
