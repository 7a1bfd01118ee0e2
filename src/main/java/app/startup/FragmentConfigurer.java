/*
 * A single shared, stateless function that applies TransitionUtils.applyFade to the
 * FragmentTransaction it receives.
 */
package app.startup;

import androidx.fragment.app.FragmentTransaction;

import app.ralritia.TransitionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentConfigurer extends Lambda implements Function1 {
    public static final FragmentConfigurer INSTANCE = new FragmentConfigurer();

    public FragmentConfigurer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        FragmentTransaction add = (FragmentTransaction) obj;
        // A null transaction throws here, before any transition is applied.
        Intrinsics.checkNotNullParameter(add, "$this$add");
        TransitionUtils.applyFade(add);
        return Unit.INSTANCE;
    }
}
