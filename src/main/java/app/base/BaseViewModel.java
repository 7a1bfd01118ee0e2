package app.base;

import androidx.lifecycle.MutableLiveData;

import viewmodel.ViewModelState;

/**
 * The screen view model base under the names the profile screen uses: getInitialState gives the
 * starting state, mutableState is the writable state, and postEffect sends an effect from any
 * thread (it is delivered on the main thread).
 */
public abstract class BaseViewModel extends qe.BaseViewModel {

    /** The same live data as state, for writing. */
    public final MutableLiveData<ViewModelState> mutableState = this.state;

    /** The one-shot effects, as the screen collects them (the same live data as effect). */
    public final app.access.SingleEventLiveData<Object> events = this.effect;

    /** Takes one action from the screen; the same as handleEvent. */
    public final void handleAction(viewmodel.ViewModelEvent action) {
        handleEvent(action);
    }

    /** The state the screen starts from. Called from the constructor, before subclass fields are set. */
    public abstract ViewModelState getInitialState();

    @Override
    public final ViewModelState createInitialState() {
        return getInitialState();
    }

    /** Sends one effect to the screen from any thread. */
    public void postEffect(Object viewEffect) {
        this.effect.postValue(viewEffect);
    }

    /** Same as postEffect: sends one effect to the screen from any thread. */
    public void emit(Object viewEffect) {
        postEffect(viewEffect);
    }
}
