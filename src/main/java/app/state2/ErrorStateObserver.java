package app.state2;

import fr.n_2;

import tr.l;

import app.access.Ref;

public final class ErrorStateObserver extends l implements sr.l {

    public final StateViewModel viewModel;

    public ErrorStateObserver(StateViewModel stateviewmodel) {
        super(1);
        this.viewModel = stateviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        Ref ref = (Ref)obj;
        // This observer listens to AppState.errors. Null values are ignored, and any other value
        // recomputes isOnline.
        if (ref != null) {
            this.viewModel.stateLive.k(this.viewModel.isOnline());
        }
        return n_2.a;
    }
}
