/*
 * Returns the fragment it was built with on every call, so the view model lookup can use that
 * fragment as its owner.
 */
package app.account.details;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override public Object invoke() {
        return fragment;
    }
}
