package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.access.SingleEventLiveData;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The base of the view models whose view observes one state (a LiveData), one-shot effects
 * (dialogs, navigation, progress) and events collected as a flow. The view sends its input to
 * handleEvent.
 */
public abstract class BaseViewModel extends ViewModel {
    /** The current state; it starts with initialState(). */
    public final MutableLiveData<Object> mutableState;
    /** The same holder as mutableState, for the readers. */
    public final MutableLiveData<Object> state;
    /** Effects are delivered once to each observer. */
    public final SingleEventLiveData<Object> effect = new SingleEventLiveData<>();
    /** Events for the view; the oldest is dropped when nobody collects 64 of them. */
    public final MutableSharedFlow<Object> mutableEvents = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
    public final SharedFlow<Object> events = FlowKt.asSharedFlow(this.mutableEvents);

    public BaseViewModel() {
        this.mutableState = new MutableLiveData<>(initialState());
        this.state = this.mutableState;
    }

    /** The state the view model starts with; by default the one getInitialState names. */
    public ViewModelState initialState() {
        return getInitialState();
    }

    /** A view model that names no initial state starts with none. */
    public ViewModelState getInitialState() {
        return null;
    }

    /** Input from the view; a view model that takes none ignores it. */
    public void handleEvent(ViewModelEvent event) {
    }

    /** Sets the state from the main thread. */
    public void setState(Object newState) {
        this.mutableState.setValue(newState);
    }

    /** Sets the state from any thread. */
    public void postState(Object newState) {
        this.mutableState.postValue(newState);
    }

    /** Sends a one-shot effect from any thread. */
    public void postEffect(Object viewEffect) {
        this.effect.postValue(viewEffect);
    }

    /** Sends an event to the collecting view. */
    public void sendEvent(Object event) {
        this.mutableEvents.tryEmit(event);
    }

    /** Disposes what the view model subscribed to; called when it is cleared. */
    public void disposeSubscriptions() {
    }

    @Override
    protected void onCleared() {
        disposeSubscriptions();
    }
}
