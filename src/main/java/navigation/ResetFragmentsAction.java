/*
 * Shared stateless Kotlin lambda, reached through INSTANCE, that takes the FragmentTransaction of
 * a replace and applies the plain TransitionUtils fade setup to it.
 */
package navigation;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import app.ralritia.TransitionUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetFragmentsAction extends Lambda implements Function1 {
    public static final ResetFragmentsAction INSTANCE = new ResetFragmentsAction();

    public ResetFragmentsAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // A non-FragmentTransaction argument fails this cast, and a null one fails the null check
        // below.
        FragmentTransaction transaction = (FragmentTransaction) o;
        Intrinsics.checkNotNullParameter(transaction, "$this$replace");
        TransitionUtils.applyFade(transaction);
        return Unit.INSTANCE;
    }
}
