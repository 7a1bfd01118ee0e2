package app.ui;

import java.util.Collection;
import java.util.Map;

import app.access.Resource;

import com.evsanor.dravino.android.view.LoadingStatusView;

/**
 * Shows the state of a resource on a status view: the indicator while loading, the error text
 * (with retry when the error is retryable), the empty text for an empty result, and nothing once
 * data is there.
 */
public final class LoadingStatusBinder {
    private LoadingStatusBinder() {
    }

    public static void bind(Resource<?> resource, LoadingStatusView view, String loadingMessage) {
        bind(resource, view, loadingMessage, null);
    }

    public static void bind(Resource<?> resource, LoadingStatusView view, String loadingMessage, String emptyMessage) {
        bind(resource, view, loadingMessage, emptyMessage, null);
    }

    /** errorMessage, when given, replaces the error text the resource carries. */
    static void bind(Resource<?> resource, LoadingStatusView view, String loadingMessage, String emptyMessage, String errorMessage) {
        if (view == null || resource == null) {
            return;
        }
        if (resource instanceof Resource.Loading) {
            view.showLoading(loadingMessage);
        } else if (resource instanceof Resource.Error) {
            Resource.Error<?> error = (Resource.Error<?>) resource;
            view.showMessage(errorMessage != null ? errorMessage : error.message, error.isRetryable);
        } else if (resource instanceof Resource.Success && emptyMessage != null && isEmpty(resource.getData())) {
            view.showMessage(emptyMessage, false);
        } else {
            view.hide();
        }
    }

    private static boolean isEmpty(Object data) {
        if (data == null) {
            return true;
        }
        if (data instanceof Collection) {
            return ((Collection<?>) data).isEmpty();
        }
        if (data instanceof Map) {
            return ((Map<?, ?>) data).isEmpty();
        }
        return false;
    }
}
