package app.collections;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Returns the view model store of the lazily resolved owner.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
	public final Lazy lazy;

	public ViewModelStoreProvider(Lazy p1) {
		super(0);
		this.lazy = p1;
	}

	@Override
	public final Object invoke() {
		return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
	}
}
