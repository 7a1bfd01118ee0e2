package documents;

import com.evsanor.dravino.android.core.Service;

/**
 * Key under which a service's catalog data is kept: the service name and id, so two services
 * never share cached catalog entries.
 */
public final class CatalogKey {
    public final String value;

    public CatalogKey(String value) {
        this.value = value;
    }

    public static CatalogKey of(Service service) {
        return new CatalogKey(service.getName() + ":" + service.getId());
    }

    public final Object getValue() {
        return value;
    }
}
