/*
 * Shared stateless Kotlin lambda, reached through INSTANCE, that sets scale-fade enter and exit
 * animations directly on a replace's FragmentTransaction.
 */
package navigation;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScaleFadeTransitionAction extends Lambda implements Function1 {
    public static final ScaleFadeTransitionAction INSTANCE = new ScaleFadeTransitionAction();

    public ScaleFadeTransitionAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        FragmentTransaction transaction = (FragmentTransaction) o;
        Intrinsics.checkNotNullParameter(transaction, "$this$replace");
        // The two-argument form sets the pop animations to none, so going back does not replay
        // these animations.
        transaction.setCustomAnimations(com.evsanor.eldoradonewstimes.android.R.anim.scale_fade_in,
                com.evsanor.eldoradonewstimes.android.R.anim.scale_fade_out);
        return Unit.INSTANCE;
    }
}
