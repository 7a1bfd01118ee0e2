package app.callbacks;

import app.homefeed2.HomeFeedBase;

/**
 * A feed change listener that belongs to a screen's view model. The feed reaches the view model
 * through it to send its article updates.
 */
public class ViewModelHolder implements HomeFeedBase.ChangeListener {
    public final Object viewModel;

    public ViewModelHolder(Object viewModel) {
        this.viewModel = viewModel;
    }
}
