/*
 * Applies a publications mode change to OemOnboardingFragment's views by switching between the
 * grid and the search grid. The branch follows fragment.isSearchMode(), not the passed mode, and
 * nothing happens until gridView exists.
 */
package app.onboarding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mode.PublicationsMode;

import com.evsanor.dravino.android.view.SearchView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ui.ext.RecyclerViewExtensionsKt;

public final class SearchToggleHandler extends Lambda implements Function1 {

    public final OemOnboardingFragment fragment;

    public SearchToggleHandler(OemOnboardingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        PublicationsMode publicationsMode = (PublicationsMode) obj;
        RecyclerView recyclerView = fragment.gridView;
        if (recyclerView != null) {
            fragment.updateToolbarVisibility();
            boolean searchMode = fragment.isSearchMode();
            // Entering search mode focuses the search field; leaving it hides the keyboard.
            if (searchMode) {
                SearchView searchView = fragment.searchView;
                if (searchView != null) {
                    searchView.requestSearchFocus();
                }
            } else {
                SearchView searchView2 = fragment.searchView;
                if (searchView2 != null) {
                    searchView2.hideKeyboard();
                }
            }
            View toolbar = fragment.toolbar;
            Integer valueOf = toolbar != null ? Integer.valueOf(toolbar.getHeight()) : null;
            // In search mode, or when there is no toolbar, the app bar gets fraction 1.0;
            // otherwise it gets the grid's scroll offset relative to the toolbar height.
            fragment.updateAppBarForScroll(!searchMode && valueOf != null
                    ? RecyclerViewExtensionsKt.getScrollOffsetFraction(recyclerView, valueOf.intValue()) : 1.0F);
            // 4 and 0 are View.INVISIBLE and View.VISIBLE. The hidden grid keeps its layout space,
            // and the two grids always take opposite states.
            recyclerView.setVisibility(searchMode ? 4 : 0);
            View view = fragment.searchGridView;
            if (view != null) {
                view.setVisibility(searchMode ? 0 : 4);
            }
        }
        return Unit.INSTANCE;
    }
}
