package app.state2;

import fr.n_2;

import tr.l;

public final class AccountStateObserver extends l implements sr.l {

    public final StateViewModel viewModel;

    public AccountStateObserver(StateViewModel stateviewmodel) {
        super(1);
        this.viewModel = stateviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean boolean1 = (Boolean)obj;
        // This observer listens to AppState.loading. Null values are ignored, and any other value
        // recomputes isOnline.
        if (boolean1 != null) {
            this.viewModel.stateLive.k(this.viewModel.isOnline());
        }
        return n_2.a;
    }
}
