package app.player;

import functions.Completion;
import lifecycle.ViewModelStoreOwner;
import runtime.Lambda;

/**
 * The produced owner is cast to ViewModelStoreOwner. A producer returning anything else fails with
 * a ClassCastException on invoke.
 */
public final class ViewModelStoreOwnerProvider extends Lambda implements Completion<ViewModelStoreOwner> {
    public final Completion ownerProducer;

    public ViewModelStoreOwnerProvider(Completion completion) {
        super(0);
        this.ownerProducer = completion;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
