/*
 * On each service element start, looks up the cached FileLocations by the element's name attribute
 * and places it in the shared holder, so that later url listeners write to it.
 */
package app.catalog6;

import android.sax.StartElementListener;

import app.access.Ref;
import app.paths.FileLocations;

import java.util.Map;

import org.xml.sax.Attributes;

public final class ServiceStartListener implements StartElementListener {
    public final Ref<FileLocations> holder;
    public final Map<String, FileLocations> cache;

    public ServiceStartListener(Ref<FileLocations> holder, Map<String, FileLocations> cache) {
        this.holder = holder;
        this.cache = cache;
    }

    @Override
    public final void start(Attributes attributes) {
        Ref<FileLocations> holder = this.holder;
        Map<String, FileLocations> cache = this.cache;
        String name = attributes.getValue("name");
        String version = attributes.getValue("version");
        // An unknown or missing name leaves the holder null, and the version and paths steps are
        // skipped.
        holder.value = cache.get(name);
        if (holder.value != null) {
            FileLocations service = holder.value;
            // A missing version attribute is stored as an empty string.
            service.version = (version == null) ? "" : version;
            // Purge all of this service's mappings.
            synchronized (service.paths) {
                service.paths.clear();
            }
        }

    }
}
