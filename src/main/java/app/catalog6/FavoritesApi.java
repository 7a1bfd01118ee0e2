package app.catalog6;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The user's favorite publications of a service: the server's "my newspapers" list, kept in step
 * with the local library by MyNewspapersRepository.
 */
public final class FavoritesApi {

    /** Emits the cids of the user's favorite publications; region may be null. */
    public Single<List<String>> getFavorites(Service service, String region) {
        return new MyNewspapersRepository().getMyNewspaperCids(service, region);
    }

    /** Adds publication cid to the favorites, or removes it when favorite is false. */
    public Completable setFavorite(Service service, String cid, boolean favorite) {
        return new MyNewspapersRepository().updateMyNewspaperByCid(service, cid, favorite);
    }
}
