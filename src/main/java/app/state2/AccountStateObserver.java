/*
 * Called with each loading value: a non-null value makes the view model recompute isOnline and
 * publish it to stateLive, while null is ignored. Returns Unit, as a Kotlin function must.
 */
package app.state2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountStateObserver extends Lambda implements Function1 {

    public final StateViewModel viewModel;

    public AccountStateObserver(StateViewModel stateviewmodel) {
        super(1);
        this.viewModel = stateviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean boolean1 = (Boolean)obj;
        if (boolean1 != null) {
            this.viewModel.stateLive.setValue(this.viewModel.isOnline());
        }
        return Unit.INSTANCE;
    }
}
