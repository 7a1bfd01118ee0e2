package reader;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.catalog6.FavoritesApi;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

/**
 * Turns the reader's favourite toggles into server updates; kind picks the job. 0: the
 * publication open in the reader (its catalog entry) is added to or removed from the favourites
 * of its service. Without a catalog entry or a known service nothing is sent.
 */
public final class FavoriteSyncMapper implements Function<Boolean, MaybeSource<Object>> {
    public final NewspaperView view;
    public final int kind;

    public FavoriteSyncMapper(NewspaperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final MaybeSource<Object> apply(Boolean favorite) {
        switch (kind) {
            case 0: {
                Publication2 publication = view.catalogItem;
                if (publication == null) {
                    return Maybe.empty();
                }
                Service service = view.serviceManager.findService(publication.getServiceName());
                if (service == null) {
                    return Maybe.empty();
                }
                return new FavoritesApi().setFavorite(service, publication.cid, favorite).toMaybe();
            }
            default:
                throw new IllegalStateException("Unknown favourite mapper " + kind);
        }
    }
}
