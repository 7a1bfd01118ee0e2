package navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A router back-stack listener that hands each fragment attached to the router's fragment manager
 * to the callbacks added to it, in the order they were added.
 */
public final class RouterCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    public final List<Function3<? super FragmentManager, ? super Fragment, ? super Context, Unit>> callbacks = new CopyOnWriteArrayList<>();

    public final boolean add(@NonNull Function3<? super FragmentManager, ? super Fragment, ? super Context, Unit> callback) {
        return callbacks.add(callback);
    }

    public final boolean remove(@NonNull Function3<? super FragmentManager, ? super Fragment, ? super Context, Unit> callback) {
        return callbacks.remove(callback);
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull Context context) {
        for (Function3<? super FragmentManager, ? super Fragment, ? super Context, Unit> callback : callbacks) {
            callback.invoke(fm, fragment, context);
        }
    }
}
