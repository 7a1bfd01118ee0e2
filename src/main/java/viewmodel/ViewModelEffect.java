package viewmodel;

/**
 * Marker for the one-off effects a view model sends to its screen (navigation, dialogs, toasts).
 * Each screen's effect type extends it.
 */
public interface ViewModelEffect {
}
