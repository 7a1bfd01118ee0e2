package article.progress;

import fr.n_2;

import tr.l;

import app.access.AlertDialogsKt;
import app.access.ErrorEvent;

public final class ErrorResultHandler extends l implements sr.l {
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

        return n_2.a;
    }
}
