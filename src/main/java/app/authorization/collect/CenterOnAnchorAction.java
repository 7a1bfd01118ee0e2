/*
 * Kotlin Function0 that sets d's Y so that its vertical centre lines up with b's. It takes b's top
 * from getY, relative to its parent, when c is true, and from b's window position otherwise.
 */
package app.authorization.collect;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CenterOnAnchorAction extends Lambda implements Function0 {
    public final View b;
    public final boolean c;
    public final View d;

    public CenterOnAnchorAction(View view, boolean z, View view2) {
        super(0);
        this.b = view;
        this.c = z;
        this.d = view2;
    }

    @Override
    public final Object invoke() {
        View view = this.d;
        View view2 = this.b;
        boolean z = this.c;
        View view3 = this.d;
        // getLocationInWindow fills the array as [x, y], and only y is used.
        int[] iArr = new int[2];
        view2.getLocationInWindow(iArr);
        // Both halves use integer division. Example: anchor Y 100 and height 40, with d 20 tall,
        // gives 100 + 20 - 10 = 110.
        view.setY(((z ? view2.getY() : (float) iArr[1]) + ((float) (view2.getHeight() / 2))) - ((float) (view3.getHeight() / 2)));
        return Unit.INSTANCE;
    }
}
