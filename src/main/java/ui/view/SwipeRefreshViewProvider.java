package ui.view;

import android.view.View;

import com.evsanor.dravino.android.view.SwipeRefreshLayoutEx;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two refresh layouts, but getRoot returns only the primary one. The secondary is reachable
 * only through its field.
 */
public final class SwipeRefreshViewProvider implements ViewBinding {
    public final SwipeRefreshLayoutEx primaryRefreshLayout;
    public final SwipeRefreshLayoutEx secondaryRefreshLayout;

    public SwipeRefreshViewProvider(SwipeRefreshLayoutEx primaryRefreshLayout, SwipeRefreshLayoutEx secondaryRefreshLayout) {
        this.primaryRefreshLayout = primaryRefreshLayout;
        this.secondaryRefreshLayout = secondaryRefreshLayout;
    }

    @Override
    public final View getRoot() {
        return primaryRefreshLayout;
    }

}
