/*
 * Function0 that returns the fragment it was built with, which serves as the view model owner.
 */
package app.collections;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
	public final Fragment fragment;

	public FragmentProvider(Fragment p1) {
		super(0);
		this.fragment = p1;
	}

	@Override
	public final Object invoke() {
		return this.fragment;
	}
}
