package app.catalog6;

import android.text.TextUtils;

import app.access.Ref;
import app.catalog4.CatalogRegistry;

import com.evsanor.dravino.android.core.Service;

import java.util.concurrent.Callable;

/**
 * kind 0: the base URL of the service's image resources (XML command get-images-url, reply
 * text of response/imagesUrl); an empty reply throws so that callers fall back to their default.
 * Any other kind: whether the service's stored catalog is still empty (true means there is
 * nothing to load from it); the catalog is created without a refresh when not loaded yet.
 */
public final class ResourceCallable implements Callable {
    public final Service service;
    public final int kind;

    public ResourceCallable(Service service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                final Ref<String> url = new Ref<String>();
                ServerRequest request = new ServerRequest("get-images-url", false);
                request.includeAuth = false;
                request.responseElement.getChild("imagesUrl").setEndTextElementListener(text -> url.value = text);
                request.sendWithDefaultTimeout(service, null);
                if (TextUtils.isEmpty(url.value)) {
                    throw new IllegalStateException("No images URL for " + (service != null ? service.getName() : null));
                }
                return url.value;
            }
            default:
                return Boolean.valueOf(CatalogRegistry.getOrCreateCatalog(service, false).isEmpty());
        }
    }
}
