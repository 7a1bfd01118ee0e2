package settings;


import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the settings view model's state flow while the view lives (it runs in the view
 * lifecycle's scope) and redraws the hotspot section on each hotspot state.
 */
public final class InterestsObserver implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LifecycleOwner owner;
    public final Flow flow;
    public final SettingsFragment fragment;

    public InterestsObserver(LifecycleOwner owner, Flow flow, Continuation<? super Unit> continuation, SettingsFragment fragment) {
        this.owner = owner;
        this.flow = flow;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return flow.collect(new FlowCollector<Object>() {
            @Override
            public Object emit(Object value, Continuation<? super Unit> emitContinuation) {
                if (fragment.getView() != null) {
                    fragment.setupHotspotSection();
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}
