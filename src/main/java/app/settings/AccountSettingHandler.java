package app.settings;

import app.catalog4.CatalogRegistry;
import app.events.AccountSettingUpdate;
import io.reactivex.functions.Consumer;

/**
 * Application-wide handler of AccountSettingUpdate events: a service that was enabled gets its
 * catalog created or refreshed, a service that was disabled loses its cached catalog. Updates
 * without a service are ignored.
 */
public final class AccountSettingHandler implements Consumer<AccountSettingUpdate> {
    public static final AccountSettingHandler INSTANCE = new AccountSettingHandler();

    private AccountSettingHandler() {
    }

    @Override
    public final void accept(AccountSettingUpdate update) {
        if (update.service == null) {
            return;
        }
        if (update.enabled) {
            CatalogRegistry.getOrCreateCatalog(update.service, true);
        } else {
            synchronized (CatalogRegistry.class) {
                CatalogRegistry.catalogsByService.remove(update.service.id);
            }
        }
    }
}
