package po;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function3;

/**
 * Fragment lifecycle callback that reports each fragment attached to the watched fragment
 * manager to function (fragment manager, fragment, context). Without a function it does nothing.
 */
public final class ViewAttachCallback extends FragmentManager.FragmentLifecycleCallbacks {
    public Function3 function;

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Function3 function = this.function;
        if (function != null) {
            function.invoke(fm, f, context);
        }
    }
}
