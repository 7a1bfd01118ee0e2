package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.access.SingleEventLiveData;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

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
    /**
     * Events for the view, each delivered once; they wait while nobody collects (the view collects
     * only while resumed), and the oldest is dropped when 64 wait.
     */
    public final Channel<Object> mutableEvents = ChannelKt.Channel(64, BufferOverflow.DROP_OLDEST, null);
    public final Flow<Object> events = FlowKt.receiveAsFlow(this.mutableEvents);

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
        this.mutableEvents.offer(event);
    }

    /** Disposes what the view model subscribed to; called when it is cleared. */
    public void disposeSubscriptions() {
    }

    @Override
    protected void onCleared() {
        disposeSubscriptions();
    }
}
