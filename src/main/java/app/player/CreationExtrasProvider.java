/*
 * Supplies creation extras to a view model lazy by resolving the shared owner Lazy on each call
 * and asking that owner for its defaults.
 */
package app.player;

import kotlin.Lazy;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

/**
 * If the owner is not a HasDefaultViewModelProviderFactory, or returns no default extras,
 * CreationExtras.Empty is used instead, so the factory never receives null extras.
 */
public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    /**
     * RadioFragment passes the same Lazy to ViewModelStoreProvider, so the store and the extras
     * come from one owner instance.
     */
    public final Lazy owner;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        // Calling getValue here creates the owner on first use; the cast fails with
        // ClassCastException if the Lazy holds anything else.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;

        CreationExtras defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
