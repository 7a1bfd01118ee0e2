/*
 * Scroll listener on the browse grid. It turns the grid's scroll offset into a fraction measured
 * against the toolbar's height and hands it to the fragment's updateAppBarForScroll, which tints
 * the app bar and sets its elevation. It does nothing in search mode and throws when the view
 * model is unset.
 */
package app.onboarding2;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.mode.PublicationsMode;
import app.publications4.PublicationsViewModel;

import kotlin.jvm.internal.Intrinsics;

import ui.ext.RecyclerViewExtensionsKt;

public final class ToolbarScrollListener extends RecyclerView.OnScrollListener {
    public final Toolbar toolbar;
    public final OemOnboardingFragment fragment;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float scrollFraction;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        PublicationsViewModel publicationsViewModel = this.fragment.viewModel;
        if (publicationsViewModel != null) {
            if (publicationsViewModel.screenState.getValue() == PublicationsMode.Publications) {
                // The toolbar height is read on every scroll, so the fraction always uses the
                // current laid-out height. updateAppBarForScroll adds elevation only when the
                // fraction is exactly 1.0.
                scrollFraction = RecyclerViewExtensionsKt.getScrollOffsetFraction(recyclerView, this.toolbar.getHeight());
                this.fragment.updateAppBarForScroll(scrollFraction);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    public ToolbarScrollListener(OemOnboardingFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }
}
