/*
 * Observer callback for the subscriptions screen's error events. Each ErrorEvent whose content has
 * not yet been handled is shown as an alert in the fragment's activity.
 */
package article.progress;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.access.AlertDialogsKt;
import app.access.ErrorEvent;

public final class ErrorResultHandler extends Lambda implements Function1 {
    public final IxnotorFragment fragment;

    public ErrorResultHandler(IxnotorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object errorResult) {
        // The cast assumes the observed LiveData emits only ErrorEvent values; any other value
        // throws ClassCastException.
        ErrorEvent error = (ErrorEvent) errorResult;

        // An event already handled is ignored, so each error alert is shown once.
        if (error.getContentIfNotHandled() != null) {
            AlertDialogsKt.showAlert(error, fragment.getActivity());
        }

        return Unit.INSTANCE;
    }
}
