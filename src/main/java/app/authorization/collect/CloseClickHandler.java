package app.authorization.collect;

import android.view.View;

import app.fragments.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Close button of a screen's toolbar (kind 6, used by the payment options screen): closes the
 * screen the listener was made for.
 */
public final class CloseClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = (BaseFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.finish();
    }
}
