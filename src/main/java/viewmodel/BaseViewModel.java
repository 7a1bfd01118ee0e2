package viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Base of the flow-based screen view models: the screen sends events in through onEvent, collects
 * the state from stateFlow (it starts at initialState()) and collects one-shot effects from
 * effects, each sent with emit.
 */
public abstract class BaseViewModel extends ViewModel {
    /** The writable state; stateFlow is its read-only view. */
    public final MutableStateFlow<Object> mutableStateFlow;
    public final StateFlow<Object> stateFlow;
    /** One-shot effects; a slow collector loses the oldest ones past 64. */
    public final MutableSharedFlow<Object> mutableEffects = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
    public final SharedFlow<Object> effects = FlowKt.asSharedFlow(mutableEffects);

    public BaseViewModel() {
        mutableStateFlow = StateFlowKt.MutableStateFlow(initialState());
        stateFlow = FlowKt.asStateFlow(mutableStateFlow);
    }

    /** The state the screen starts from. Called from the constructor, before subclass fields are set. */
    public abstract ViewModelState initialState();

    /** Takes one event from the screen. */
    public abstract void onEvent(ViewModelEvent event);

    public Object getState() {
        return mutableStateFlow.getValue();
    }

    /** Replaces the current state. */
    public void setState(ViewModelState newState) {
        mutableStateFlow.setValue(newState);
    }

    /** Sends one effect to the screen. */
    public void emit(Object effect) {
        mutableEffects.tryEmit(effect);
    }
}
