package fragments;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Base of the app's dialog screens that report a result back: resultTarget is the fragment that
 * receives it (weakly held, so an open dialog does not keep it alive) and resultTargetId that
 * fragment's instance id, for finding it again after recreation.
 */
public class BaseDialogFragment extends DialogFragment {
    public WeakReference<Fragment> resultTarget;
    public String resultTargetId;
}
