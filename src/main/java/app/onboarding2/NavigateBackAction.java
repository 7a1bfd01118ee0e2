/*
 * Back-click action for the search field that passes the press to the view model's back handling.
 * If the fragment has not assigned its view model yet, it throws Kotlin's uninitialized-property
 * exception.
 */
package app.onboarding2;

import app.publications4.PublicationsViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateBackAction extends Lambda implements Function0 {
    public final OemOnboardingFragment fragment;

    public NavigateBackAction(OemOnboardingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        PublicationsViewModel publicationsViewModel = this.fragment.viewModel;
        if (publicationsViewModel != null) {
            publicationsViewModel.onBackPressed();
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            // The call above always throws, so this line only satisfies the compiler.
            throw null;
        }
    }
}
