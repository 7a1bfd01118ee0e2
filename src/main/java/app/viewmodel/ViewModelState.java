package app.viewmodel;

/** Marker for a state that a BaseViewModel holds for its view. */
public interface ViewModelState {
}
