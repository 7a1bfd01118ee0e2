/*
 * Close-click action for the search field. It first focuses the field and then empties its text,
 * skipping either step while the view is null. It returns Unit so it fits Kotlin's no-argument
 * function type.
 */
package app.onboarding2;

import com.evsanor.dravino.android.view.SearchView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClearSearchAction extends Lambda implements Function0 {
    public final OemOnboardingFragment fragment;

    public ClearSearchAction(OemOnboardingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SearchView searchView = this.fragment.searchView;
        if (searchView != null) {
            searchView.requestSearchFocus();
        }

        searchView = this.fragment.searchView;
        if (searchView != null) {
            searchView.setText("");
        }

        return Unit.INSTANCE;
    }
}
