/*
 * Filter action holding region info and an anchor view. The filter argument is accepted but not
 * stored, and only the anchor is null-checked.
 */
package app.catalog.filtermenu;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.RegionsInfo;

import kotlin.jvm.internal.Intrinsics;

public final class RegionFilterMenu extends PublicationFilterAction {
    public final RegionsInfo regions;
    public final View anchor;

    public RegionFilterMenu(NewspaperFilter newspaperfilter, RegionsInfo regionsinfo, View view) {
        super();
        Intrinsics.checkNotNullParameter(view, "anchor");
        this.regions = regionsinfo;
        this.anchor = view;
    }
}
