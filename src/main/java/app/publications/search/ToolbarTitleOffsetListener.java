/*
 * Moves and scales the toolbar title as the app bar collapses, driven by the app bar's vertical
 * offset. The collapse fraction f runs from 0 when expanded to 1 when fully collapsed. The title
 * slides right by titleOffsetX times f and shrinks from full size to 0.6. When the app
 * configuration fixes the title, those values are overwritten with the collapsed offset and scale.
 * A toolbar marked always collapsed is left untouched.
 */
package app.publications.search;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import app.di.AppContainer;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PublicationsToolbar toolbar;

    public ToolbarTitleOffsetListener(PublicationsToolbar publicationsToolbar) {
        this.toolbar = publicationsToolbar;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i2) {
        float f;
        PublicationsToolbar publicationsToolbar = this.toolbar;
        int i3 = PublicationsToolbar.DEFAULT_FILTER_TYPE;
        Intrinsics.checkNotNullParameter(publicationsToolbar, "this$0");
        if (!publicationsToolbar.alwaysCollapsed) {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            if (totalScrollRange == 0) {
                f = 0.0f;
            } else {
                // The offset is 0 when expanded and grows negative while collapsing, so abs gives
                // the fraction; an offset of -75 on a range of 150 gives 0.5. A zero range is
                // handled first to avoid dividing by zero.
                f = Math.abs((float) i2 / totalScrollRange);
            }
            publicationsToolbar.getToolbarTitle().setTranslationX(publicationsToolbar.titleOffsetX * f);
            if (publicationsToolbar.hasVisibleFilters()) {
                // With filters shown, the title starts titleOffsetY above its place and reaches 0
                // when collapsed; at f 0.5 it sits half of titleOffsetY up.
                publicationsToolbar.getToolbarTitle().setTranslationY((f - 1) * publicationsToolbar.titleOffsetY);
            } else {
                publicationsToolbar.getToolbarTitle().setTranslationY(0.0f);
            }
            float f4 = 1 - f;
            publicationsToolbar.getToolbarTitle().setPivotX(0.0f);
            // The pivot is at the left edge, halfway down, so the title shrinks toward its left
            // edge and stays vertically centred.
            publicationsToolbar.getToolbarTitle().setPivotY(publicationsToolbar.getToolbarTitle().getHeight() / 2);
            // Scale runs from 1 at f 0 to 0.6 at f 1; at f 0.5 it is 0.8.
            publicationsToolbar.getToolbarTitle().setScaleX((f4 * 0.4f) + 0.6f);
            publicationsToolbar.getToolbarTitle().setScaleY((f4 * 0.4f) + 0.6f);
            if (AppContainer.getExistingInstance().getAppConfiguration().publications.fixedTitle) {
                publicationsToolbar.getToolbarTitle().setTranslationX(publicationsToolbar.titleOffsetX);
                // The title is raised by the toolbar's total scroll range plus the offset; with a
                // range of 150 and an offset of -50, it moves up by 100.
                publicationsToolbar.getToolbarTitle().setTranslationY(-(((float) publicationsToolbar.getTotalScrollRange()) + ((float) i2)));
                publicationsToolbar.getToolbarTitle().setPivotX(0.0f);
                publicationsToolbar.getToolbarTitle().setPivotY(publicationsToolbar.getToolbarTitle().getHeight() / 2);
                publicationsToolbar.getToolbarTitle().setScaleX(0.6f);
                publicationsToolbar.getToolbarTitle().setScaleY(0.6f);
            }
        }
    }
}
