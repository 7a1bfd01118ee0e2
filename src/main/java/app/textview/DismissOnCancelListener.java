/*
 * Cancel listener that dismisses the TextViewDialog it was built with whenever any dialog is
 * cancelled, whichever interface fired it.
 */
package app.textview;

import android.content.DialogInterface;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final TextViewDialog fragment;

    public DismissOnCancelListener(TextViewDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.dismiss();
    }
}
