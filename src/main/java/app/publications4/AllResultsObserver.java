package app.publications4;

import com.evsanor.dravino.android.core.catalog.Publication2;

/** The retry of a failed favorite change: toggles the same newspaper again with the same flag. */
public final class AllResultsObserver implements Runnable {
    public final PublicationsViewModel viewModel;
    public final boolean favorite;
    public final Publication2 newspaper;

    public AllResultsObserver(PublicationsViewModel viewModel, boolean favorite, Publication2 newspaper) {
        this.viewModel = viewModel;
        this.favorite = favorite;
        this.newspaper = newspaper;
    }

    @Override
    public final void run() {
        viewModel.toggleFavorite(favorite, newspaper);
    }
}
