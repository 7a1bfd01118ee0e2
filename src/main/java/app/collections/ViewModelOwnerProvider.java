/*
 * Calls the wrapped provider and casts its result to ViewModelStoreOwner, so any other result
 * throws ClassCastException.
 */
package app.collections;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
	public final Function0 provider;

	public ViewModelOwnerProvider(Function0 p1) {
		super(0);
		this.provider = p1;
	}

	@Override
	public final Object invoke() {
		return (ViewModelStoreOwner) this.provider.invoke();
	}
}
