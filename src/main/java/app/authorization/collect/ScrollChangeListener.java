/*
 * Runs the stored no-argument callback each time the view tree reports a scroll change. A null
 * callback makes the first scroll throw.
 */
package app.authorization.collect;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Function0 callback;

    public ScrollChangeListener(Function0 completion) {
        this.callback = completion;
    }

    @Override
    public final void onScrollChanged() {
        Function0 completion = this.callback;
        AuthorizationFragment.Companion companion = AuthorizationFragment.companion;
        Intrinsics.checkNotNullParameter(completion, "$adjustGradientBackground");
        completion.invoke();
    }
}
