package app.ui;

import app.access.Resource;

import com.evsanor.dravino.android.view.LoadingStatusView;

/** Binds a resource's state to a status view, with its own text for errors. */
public final class ViewStateBinder {
    private ViewStateBinder() {
    }

    /** A null errorMessage keeps the error text of the resource. */
    public static void bind(Resource<?> resource, LoadingStatusView view, String loadingMessage, String errorMessage) {
        LoadingStatusBinder.bind(resource, view, loadingMessage, null, errorMessage);
    }
}
