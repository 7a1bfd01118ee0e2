package app.player;

import core.Lazy;
import extras.CreationExtras;
import functions.Completion;
import ktx.ViewModelLazies;
import lifecycle.ViewModelStoreOwner;
import runtime.Lambda;

/**
 * If the owner is not an androidx.lifecycle.e_2, or returns no default extras,
 * CreationExtras.Empty is used instead, so the factory never receives null extras.
 */
public final class CreationExtrasProvider extends Lambda implements Completion<CreationExtras> {
    public final Lazy owner;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner storeOwner = ViewModelLazies.ownerOf(this.owner);
        androidx.lifecycle.e_2 factoryOwner = storeOwner instanceof androidx.lifecycle.e_2 ? (androidx.lifecycle.e_2) storeOwner : null;

        CreationExtras defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
