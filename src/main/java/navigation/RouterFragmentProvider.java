/*
 * Gives access to a host's primary and secondary router fragments, accepts activity results for
 * dispatch, and lets callers finish the host activity.
 */
package navigation;

import android.content.Intent;

import com.evsanor.dravino.android.core.RouterFragment;

public interface RouterFragmentProvider {

    RouterFragment getPrimaryFragment();

    RouterFragment getSecondaryFragment();

    void dispatchActivityResult(int requestCode, int resultCode, Intent data);

    /** Finishes the activity that holds the routers. */
    void finishActivity2();
}
