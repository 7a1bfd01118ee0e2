/*
 * Reactive Consumer that hands each item it receives to a Kotlin Function1, with the branch chosen
 * by kind. Nearly every branch does the same two things: it checks that the callback is not null
 * and then invokes it with the item. Kinds 5 and 7 first read a Companion field. Kind 6 instead
 * delegates to KyMWebViewerLayout.acceptForLoad. The callback's return value is always discarded.
 */
package app.account.userinfo;

import dalsanor.DalsaNorFragment;
import onboarding2.OnboardingStatusController;

import com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    /**
     * Cases exist for kinds 0 to 12. Any other value reaches default, which forwards the item in
     * the same way.
     */
    public final int kind;
    public final Function1 callback;

    public FunctionConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                // A null callback makes the check throw before invoke runs, and the item is not
                // delivered.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 5:
                // Reading the Companion field initializes DalsaNorFragment's class before the
                // callback runs.
                DalsaNorFragment.Companion pianoCompanion = DalsaNorFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 6:
                // This is the only branch with no null check of its own; the callback and the item
                // both go to acceptForLoad.
                KyMWebViewerLayout.acceptForLoad(callback, obj);
                return;
            case 7:
                // Same pattern as kind 5, here for OnboardingStatusController's Companion.
                OnboardingStatusController.Companion onboardingCompanion = OnboardingStatusController.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                // Unknown kinds still forward the item, so a wrong kind number does not drop it.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }
}
