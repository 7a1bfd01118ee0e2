/*
 * Dialog click handler that dismisses the dialog at most once, using a shared Boolean holder as
 * the flag. The flag is set even while the activity is finishing, and dismissal is skipped in that
 * case.
 */
package com.evsanor.dravino.android.newspaperview;

import android.app.Activity;
import android.content.DialogInterface;

import app.access.Ref;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final Ref dismissedFlag;
    public final Activity activity;

    public DismissDialogListener(Ref dismissedFlag, Activity activity) {
        this.dismissedFlag = dismissedFlag;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The Ref must already hold a Boolean, because a null value fails on unboxing.
        if (!((Boolean) dismissedFlag.value)) {
            dismissedFlag.value = Boolean.TRUE;
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        }
    }
}
