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
        ErrorEvent error = (ErrorEvent) errorResult;

        // Events without an error are ignored, so no alert is shown for them.
        if (error.getError() != null) {
            AlertDialogsKt.showAlert(error, fragment.getActivity());
        }

        return Unit.INSTANCE;
    }
}
