/*
 * Filter action carrying a filter, country counts and an anchor view, with all three checked for
 * non-null. The unchecked cast only narrows the wildcard type for storage, and the same list
 * object is kept.
 */
package app.catalog.filtermenu;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import java.util.List;

import app.catalog4.CountryCount;

import kotlin.jvm.internal.Intrinsics;

public final class CountryFilterMenu extends PublicationFilterAction {
    public final NewspaperFilter filter;
    public final List<CountryCount> countries;
    public final View anchor;

    public CountryFilterMenu(NewspaperFilter newspaperfilter, List<? extends CountryCount> list, View anchor) {
        super();
        Intrinsics.checkNotNullParameter(newspaperfilter, "filter");
        Intrinsics.checkNotNullParameter(list, "countries");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        this.filter = newspaperfilter;
        this.countries = (List<CountryCount>) list;
        this.anchor = anchor;
    }
}
