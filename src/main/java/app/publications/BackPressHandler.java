/*
 * Turns a no-argument callback into a back press on the search fragment's activity and returns
 * Unit.
 */
package app.publications;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BackPressHandler extends Lambda implements Function0 {
    public final SearchFragment fragment;

    public BackPressHandler(SearchFragment searchFragment) {
        super(0);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke() {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity is null while the fragment is detached, and the press is dropped then.
        if (activity != null) {
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
