/*
 * Coroutine body that collects the given flow and shows each non-null value as a short toast
 * through the fragment's current context. The fragment is asked for its context on each emission
 * rather than holding a context itself. Values that arrive while the fragment has no context are
 * dropped without a toast.
 */
package settings;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the settings view model's event flow while the view lives and shows each message as a
 * short toast.
 */
public final class SettingsStateObserver implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LifecycleOwner owner;
    public final Flow flow;
    public final SettingsFragment fragment;

    public SettingsStateObserver(LifecycleOwner owner, Flow flow, Continuation<? super Unit> continuation, SettingsFragment fragment) {
        this.owner = owner;
        this.flow = flow;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns what collect returns, so the coroutine stays here until the flow completes or
        // the coroutine is cancelled.
        return flow.collect(new FlowCollector<Object>() {
            @Override
            public Object emit(Object value, Continuation<? super Unit> emitContinuation) {
                Context context = fragment.getContext();
                if (context != null && value != null) {
                    Toast.makeText(context, value.toString(), Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}
