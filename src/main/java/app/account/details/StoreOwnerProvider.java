/*
 * Invokes the wrapped provider and casts the result to ViewModelStoreOwner, throwing
 * ClassCastException if it is not one.
 */
package app.account.details;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public StoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }
    @Override public Object invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
