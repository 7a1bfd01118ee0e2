/*
 * Swipe-to-refresh listener shared by two screens and chosen by kind. Kind 0 treats the controller
 * as a HomeFragment and refreshes its hub view model; any other kind treats it as a
 * PublicationsHubFragment and reloads its services.
 */
package app.home4;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fragments.BaseController;
import app.publications.PublicationsHubFragment;
import app.publications3.PublicationsHubViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseController fragment;

    /**
     * kind must match the controller's type: onRefresh casts by kind, so a mismatch throws
     * ClassCastException.
     */
    public PageRefreshListener(BaseController controller, int kind) {
        this.kind = kind;
        this.fragment = controller;
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            case 0: {
                HomeFragmentBase controller = (HomeFragment) fragment;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                controller.getViewModel().refresh();
                return;
            }
            default: {
                PublicationsHubFragment controller2 = (PublicationsHubFragment) fragment;
                PublicationsHubFragment.Companion companion2 = PublicationsHubFragment.Companion;
                Intrinsics.checkNotNullParameter(controller2, "this$0");
                PublicationsHubViewModel publicationsHubViewModel = controller2.viewModel;
                // The fragment's viewModel must be set before a refresh arrives; while it is null
                // this throws an uninitialized-property exception.
                if (publicationsHubViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                publicationsHubViewModel.loadServices();
                return;
            }
        }
    }

    public final int kind;
}
