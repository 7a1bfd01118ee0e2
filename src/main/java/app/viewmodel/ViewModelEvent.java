package app.viewmodel;

/** Marker for what a view sends to its BaseViewModel (a click, a retry, a selection). */
public interface ViewModelEvent {
}
