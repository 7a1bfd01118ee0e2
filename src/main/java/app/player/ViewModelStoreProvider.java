package app.player;

import core.Lazy;
import functions.Completion;
import runtime.Lambda;
import stores.ViewModelStores;

/**
 * The store is read from the same lazy owner that CreationExtrasProvider uses, so both resolve one
 * owner instance.
 */
public final class ViewModelStoreProvider extends Lambda implements Completion {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        return ViewModelStores.storeOf(this.owner, "owner.viewModelStore");
    }
}
