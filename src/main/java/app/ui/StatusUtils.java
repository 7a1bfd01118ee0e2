package app.ui;

import app.access.Resource;

import com.evsanor.dravino.android.view.LoadingStatusView;

/** Binds a resource's state to a status view; see {@link LoadingStatusBinder}. */
public final class StatusUtils {
    private StatusUtils() {
    }

    public static void showStatus(Resource<?> resource, LoadingStatusView view, String loadingMessage, String emptyMessage) {
        LoadingStatusBinder.bind(resource, view, loadingMessage, emptyMessage);
    }
}
