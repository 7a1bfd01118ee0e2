/*
 * Runs once the toolbar is laid out and gives the publication list a top offset taken from the
 * start-section spacing dimension.
 */
package app.publications;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.PublicationsListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TopOffsetUpdater extends Lambda<Unit> implements Function1<View, Unit> {
    public final PublicationsListFragment fragment;

    @Override
    public final Unit invoke(View view) {
        // The dimension is read from the laid-out view's resources, truncated to whole pixels.
        int dimensionPixelOffset = view.getResources().getDimensionPixelOffset(R.dimen.publications_start_section_spacing);
        PublicationsListView publicationsListView = this.fragment.listView;
        // The list may already be gone if the view was destroyed before layout.
        if (publicationsListView != null) {
            publicationsListView.setTopOffset(dimensionPixelOffset);
        }
        return Unit.INSTANCE;
    }

    public TopOffsetUpdater(PublicationsListFragment publicationsListFragment) {
        super(1);
        this.fragment = publicationsListFragment;
    }
}
