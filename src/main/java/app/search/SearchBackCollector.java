package app.search;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Started on the view lifecycle's scope: the Idle effect (the user dismissed the search) leaves the
 * search screen.
 */
public final class SearchBackCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LifecycleOwner owner;
    public final LiveData<Object> effects;
    public final SearchFragment fragment;

    public SearchBackCollector(LifecycleOwner owner, LiveData<Object> effects, Continuation<? super Unit> continuation, SearchFragment fragment) {
        this.owner = owner;
        this.effects = effects;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        effects.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(Object effect) {
                if (effect instanceof SearchEffect.Idle) {
                    // 0 is Activity.RESULT_CANCELED: the search closes without a result.
                    fragment.popBackStack(0, null);
                }
            }
        });
        return Unit.INSTANCE;
    }
}
