package sync

import app.catalog4.CatalogRegistry
import com.evsanor.dravino.android.core.Service

/**
 * Makes the service's catalog check for updates: with refresh it loads again now, otherwise only
 * when the stored catalog is outdated. A catalog the registry creates for this call checks too.
 */
fun Service.syncCatalog(refresh: Boolean) {
    synchronized(CatalogRegistry::class.java) {
        val isNew = CatalogRegistry.catalogsByService.indexOfKey(id) < 0
        val catalog = CatalogRegistry.getOrCreateCatalog(this, refresh) ?: return
        if (isNew) {
            catalog.checkForUpdates(refresh)
        }
    }
}
