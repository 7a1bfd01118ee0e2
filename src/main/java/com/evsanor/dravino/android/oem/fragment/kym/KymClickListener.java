/*
 * Routes a click to one of two actions chosen by kind. Kind 0 passes the fragment in target and
 * the clicked view to the fragment's static container handler. Any other kind treats target as the
 * purchase popup and dismisses it. The type of target must match kind, or the cast throws.
 */
package com.evsanor.dravino.android.oem.fragment.kym;

import android.view.View;

import app.ui.BookPurchasePopup;

import kotlin.jvm.internal.Intrinsics;

public final class KymClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public KymClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                KymWebViewerFragment.onContainerClick((KymWebViewerFragment) target, v);
                break;
            default:
                BookPurchasePopup this$0 = (BookPurchasePopup) target;
                BookPurchasePopup.PurchaseMarker companion = BookPurchasePopup.instance;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                break;
        }
    }
}
