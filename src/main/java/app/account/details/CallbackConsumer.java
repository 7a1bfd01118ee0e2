/*
 * Bridges RxJava emissions to a Kotlin Function1: each accept call forwards the item to $tmp0. The
 * $r8$classId picks one of eight branches, but every branch performs the same null check and
 * invocation. Two branches also read a companion object first, which does not change the result.
 * The consumer holds no state beyond its two final fields.
 */
package app.account.details;

import app.home4.HomeFragment;
import onboarding2.OnboardingStatusController;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackConsumer implements Consumer {
    /**
     * Callback that receives each item; a null here makes every accept call fail in the null check
     * rather than in the invoke.
     */
    public final /* synthetic */ Function1 $tmp0;
    /**
     * Only chooses which branch runs; values 0 to 6 and any other value all end in the same call.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ CallbackConsumer(Function1 function1, int i) {
        this.$r8$classId = i;
        this.$tmp0 = function1;
    }

    @Override // iq.Consumer
    public final void accept(Object obj) {
        // Example: an instance built with id 4 reads HomeFragment.Companion, then invokes $tmp0
        // with obj exactly as an instance with id 0 would.
        switch (this.$r8$classId) {
            case 0:
                Function1 function1 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.$tmp0;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.$tmp0;
                OnboardingStatusController.Companion companion2 = OnboardingStatusController.Companion;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            default:
                Function1 function18 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
        }
    }
}
