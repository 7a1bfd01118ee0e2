/*
 * Static entry points that pass the resource, status view and loading text to
 * LoadingStatusBinder's three-argument bind, which sets no empty text, so successful empty results
 * just hide the view.
 */
package app.ui;

import app.access.Resource;

import com.evsanor.dravino.android.view.LoadingStatusView;

/** Binds a resource's state to a status view; see {@link LoadingStatusBinder}. */
public final class LoadingStatusHelper {
    private LoadingStatusHelper() {
    }

    public static void bind(Resource<?> resource, LoadingStatusView view, String loadingMessage) {
        LoadingStatusBinder.bind(resource, view, loadingMessage);
    }

    /**
     * Identical to bind; both names lead to the same call.
     */
    public static void showStatus(Resource<?> resource, LoadingStatusView view, String loadingMessage) {
        LoadingStatusBinder.bind(resource, view, loadingMessage);
    }
}
