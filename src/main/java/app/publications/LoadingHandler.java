package app.publications;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Mirrors the hub view model's loading flag on the pull-to-refresh spinner. A null value counts as
 * not loading; before the spinner is bound nothing happens.
 */
public final class LoadingHandler extends Lambda implements Function1 {
    public final PublicationsHubFragment fragment;

    public LoadingHandler(PublicationsHubFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(Boolean.TRUE.equals(value));
        }
        return Unit.INSTANCE;
    }
}
