package app.publications3;

import androidx.lifecycle.LiveData;

/**
 * A books screen's view model as its fragments see it: the filter state inherited from
 * FilterStateProvider plus the screen's view state.
 */
public interface ProfileEvent extends FilterStateProvider {
    LiveData<ViewState> getFilterData();

    /** Base of the states a books screen shows. */
    abstract class ViewState {
    }
}
