package qe;

/**
 * Marker for the one-shot actions a view model sends to its screen (open a screen, finish, ...).
 * Each screen's action type implements it; the screen receives them from BaseViewModel.action.
 */
public interface ViewModelAction {
}
