package ui.auth;

import fc.ViewModelStores;

import fr.Lazy;

import sr.Function0;

import tr.Lambda;

public final class ServiceCheckFragment$special$$inlined$viewModels$default$4 extends Lambda implements Function0 {
    public final Lazy owner;

    /**
     * The store is taken from the lazy owner, resolving it on first call.
     */
    @Override
    public final Object invoke() {
        return ViewModelStores.fromLazyOwner(this.owner, "owner.viewModelStore");
    }

    public ServiceCheckFragment$special$$inlined$viewModels$default$4(Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
