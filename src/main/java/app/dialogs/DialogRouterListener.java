package app.dialogs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function3;

/**
 * Registered on a dialog router (RouterFragment.addDialogListener): each screen the router attaches
 * is a dialog being shown, and onDialogShown runs with the router's fragment manager, the screen
 * and its context.
 */
public final class DialogRouterListener extends FragmentManager.FragmentLifecycleCallbacks {
    public Function3<? super FragmentManager, ? super Fragment, ? super Context, ?> onDialogShown;

    @Override
    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        Function3<? super FragmentManager, ? super Fragment, ? super Context, ?> callback = onDialogShown;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, context);
        }
    }
}
