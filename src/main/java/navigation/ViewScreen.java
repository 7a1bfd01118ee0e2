package navigation;

import androidx.fragment.app.DialogFragment;

/**
 * A screen the ScreenProvider builds. It is a DialogFragment, so navigators either show it as a
 * dialog through show(FragmentManager, String) (tablets) or put it into a RouterFragment
 * (phones). BaseFragment extends it.
 */
public abstract class ViewScreen extends DialogFragment {
}
