package reader;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.Optional;
import io.reactivex.functions.Consumer;

/**
 * Takes the catalog entry of the reader's publication (empty when the catalog does not hold it):
 * the reader keeps it and redraws its toolbars, so the favourite icon and panel actions follow it.
 */
public final class PublicationLoadedConsumer implements Consumer<Optional<Publication2>> {
    public final NewspaperView view;

    public PublicationLoadedConsumer(NewspaperView view) {
        this.view = view;
    }

    @Override
    public final void accept(Optional<Publication2> publication) {
        view.catalogItem = publication.value;
        if (!view.isFinishing()) {
            view.updateToolbars();
        }
    }
}
