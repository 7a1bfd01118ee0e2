package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.MastheadInfo;

import io.reactivex.Single;

/** Loads the masthead images of a publication from the catalog of a service. */
public final class MastheadApi {

    private MastheadApi() {
    }

    /** Emits the masthead info of publication cid; errors reach the subscriber as onError. */
    public static Single<MastheadInfo> load(Service service, String cid) {
        return CatalogRepository.fetchMastheads(service, cid);
    }
}
