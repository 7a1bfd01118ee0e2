package qe;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.access.SingleEventLiveData;
import viewmodel.ViewModelEvent;
import viewmodel.ViewModelState;

/**
 * Base of the screen view models: the screen sends events in through handleEvent, reads the state
 * from state (it starts at createInitialState()), and receives one-shot actions and effects, each
 * delivered once, through action and effect.
 */
public abstract class BaseViewModel extends ViewModel {

    /** The current screen state; holds createInitialState() until the first change. */
    public final MutableLiveData<ViewModelState> state;

    /** One-shot actions for the screen (sendAction). */
    public final SingleEventLiveData<ViewModelAction> action = new SingleEventLiveData<>();

    /** One-shot effects for the screen (sendEffect). */
    public final SingleEventLiveData<Object> effect = new SingleEventLiveData<>();

    public BaseViewModel() {
        state = new MutableLiveData<>(createInitialState());
    }

    /** The screen state as the screen observes it (read-only view of state). */
    public LiveData<ViewModelState> getUiState() {
        return state;
    }

    /** The writable screen state, for the view model itself (the same holder as state). */
    public MutableLiveData<ViewModelState> getMutableUiState() {
        return state;
    }

    /** Drops the view model's pending work; called once when the view model is cleared. */
    public void release() {
    }

    @Override
    protected void onCleared() {
        release();
    }

    /** The state the screen starts from. Called from the constructor, before subclass fields are set. */
    public abstract ViewModelState createInitialState();

    /** Takes one event from the screen. */
    public abstract void handleEvent(ViewModelEvent event);

    /** Replaces the current state. */
    public void setState(ViewModelState newState) {
        state.setValue(newState);
    }

    /** Sends one action to the screen. */
    public void sendAction(ViewModelAction viewModelAction) {
        action.setValue(viewModelAction);
    }

    /** Sends one effect to the screen; from another thread it is delivered on the main thread. */
    public void sendEffect(Object viewEffect) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            effect.setValue(viewEffect);
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> effect.setValue(viewEffect));
        }
    }
}
