/*
 * Supplies view-model creation extras from a lazily resolved store owner, the same Lazy that
 * ServiceCheckFragment also hands to ViewModelStoreProvider.
 */
package ui.auth;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy owner;

    @Override
    public final Object invoke() {
        // Reading the Lazy runs the owner producer on first use only; the cast throws if the value
        // is not a ViewModelStoreOwner.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        // An owner without defaults goes straight to the Empty fallback below.
        boolean hasDefaults = storeOwner instanceof HasDefaultViewModelProviderFactory;
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory defaultsOwner;
        if (hasDefaults) {
            defaultsOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        } else {
            defaultsOwner = null;
        }
        if (defaultsOwner != null) {
            extras = defaultsOwner.getDefaultViewModelCreationExtras();
        }
        // Uses the owner's default creation extras only when it has defaults and returns non-null
        // ones. Otherwise it falls back to CreationExtras.Empty.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

    public CreationExtrasProvider(Lazy owner) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
    }
}
