package ui.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the coordinator layout. The refresh provider is held alongside it and is
 * reachable only through its field.
 */
public final class CoordinatorViewProvider implements ViewBinding {

    public final SwipeRefreshViewProvider refreshProvider;
    public final CoordinatorLayout layout;

    public CoordinatorViewProvider(CoordinatorLayout layout, SwipeRefreshViewProvider refreshProvider, CoordinatorLayout coordinatorLayout) {
        this.layout = layout;
        this.refreshProvider = refreshProvider;
    }

    @Override
    public final View getRoot() {
        return layout;
    }

}
