package app.player;

import androidx.fragment.app.Fragment;

import functions.Completion;
import runtime.Lambda;

/**
 * Returns the fragment itself as the store owner, so the view model is scoped to the fragment, not
 * to its activity.
 */
public final class FragmentOwnerProvider extends Lambda implements Completion<Fragment> {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
