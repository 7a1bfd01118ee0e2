/*
 * Slides the publication masthead sideways as the app bar collapses, by the share of the bar's
 * scroll range already used multiplied by the fragment's toolbarOffset.
 */
package app.publications;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PublicationDetailsFragment fragment;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        PublicationDetailsFragment hub = this.fragment;
        PublicationDetailsFragment.Companion companion = PublicationDetailsFragment.Companion;
        Intrinsics.checkNotNullParameter(hub, "this$0");
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // A bar with no scroll range is skipped, since the share below would divide by zero.
        if (totalScrollRange != 0) {
            // Offsets grow more negative as the bar collapses, so with a range of 200 and an
            // offset of -50 the share is 0.25.
            float abs = ((float) Math.abs(i)) / ((float) totalScrollRange);
            View view = hub.masthead;
            if (view != null) {
                view.setTranslationX(abs * hub.toolbarOffset);
            }
        }
    }

    public AppBarOffsetListener(PublicationDetailsFragment publicationDetailsFragment) {
        this.fragment = publicationDetailsFragment;
    }
}
