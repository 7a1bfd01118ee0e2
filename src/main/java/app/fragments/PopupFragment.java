package app.fragments;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown as a popup inside a RouterFragment. RouterFragment.removeFragments() removes
 * only children of this type and leaves the others in place.
 */
public abstract class PopupFragment extends Fragment {
    /** Read by PageSliderClickListener; reading it only makes sure this class is initialised. */
    public static int CLASS_INIT;
}
