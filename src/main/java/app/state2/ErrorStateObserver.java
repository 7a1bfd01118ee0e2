/*
 * Called with each error Ref: a non-null Ref makes the view model recompute isOnline and publish
 * it to stateLive, while null is ignored. Returns Unit, as a Kotlin function must.
 */
package app.state2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.access.Ref;

public final class ErrorStateObserver extends Lambda implements Function1 {

    public final StateViewModel viewModel;

    public ErrorStateObserver(StateViewModel stateviewmodel) {
        super(1);
        this.viewModel = stateviewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        Ref ref = (Ref)obj;
        if (ref != null) {
            this.viewModel.stateLive.setValue(this.viewModel.isOnline());
        }
        return Unit.INSTANCE;
    }
}
