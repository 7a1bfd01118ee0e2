package app.util;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared step of the lazily created view models: the store of the owner a Lazy produces.
 */
public final class ViewModelOwners {
    private ViewModelOwners() {
    }

    /**
     * The view model store of the lazily produced owner; a null store fails with the given
     * expression text.
     */
    public static ViewModelStore getViewModelStore(Lazy ownerLazy, String expression) {
        ViewModelStore store = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, expression);
        return store;
    }
}
