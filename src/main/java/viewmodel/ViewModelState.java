package viewmodel;

/**
 * Marker for the states a view model publishes to its screen. Each screen's state type extends
 * it; the view model starts from its initial state.
 */
public interface ViewModelState {
}
