/*
 * One-argument function that makes the target view VISIBLE (0) when given true and GONE (8) when
 * given false, so a hidden view takes no space, then returns Unit.
 */
package app.mylibrary;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisibilityBinder extends Lambda implements Function1 {
    public final View targetView;

    public VisibilityBinder(View view) {
        super(1);
        this.targetView = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.targetView.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
        return Unit.INSTANCE;
    }
}
