/*
 * Supplies creation extras for the lazily created view model. It reads the owner from the given
 * Lazy and returns that owner's default extras when the owner has a default factory. Otherwise, or
 * when those extras are null, it returns CreationExtras.Empty.
 */
package app.collections;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
	public final Lazy lazy;

    public CreationExtrasProvider(Lazy p2) {
		super(0);

		lazy = p2;
	}

	@Override
	public final Object invoke() {
		ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();

		HasDefaultViewModelProviderFactory hasFactory = null;
		if (owner instanceof HasDefaultViewModelProviderFactory) {
			hasFactory = (HasDefaultViewModelProviderFactory) owner;
		}
		CreationExtras extras = hasFactory != null ? hasFactory.getDefaultViewModelCreationExtras() : null;

		return extras == null ? CreationExtras.Empty.INSTANCE : extras;
	}
}
