package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.MastheadInfo;

import io.reactivex.Single;

/** Loads the masthead info of a publication from the catalog of a service. */
public final class MastheadLoader {

    private MastheadLoader() {
    }

    public static Single<MastheadInfo> load(Service service, String cid) {
        return CatalogRepository.fetchMastheads(service, cid);
    }
}
