/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; RadioFragment gives it
 * the fragment provider and resolves it once through a Lazy.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Function0 ownerProducer;

    public ViewModelStoreOwnerProvider(Function0 completion) {
        super(0);
        this.ownerProducer = completion;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
