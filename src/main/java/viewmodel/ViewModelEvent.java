package viewmodel;

/**
 * Marker for the events a view model takes in (user actions and requests). Each screen's event
 * type extends it; the view model's event handler receives them.
 */
public interface ViewModelEvent {
}
