/*
 * Handles a dialog button click by dismissing the dialog and then, depending on the kind fixed at
 * construction, running the callback held in target. Every branch dismisses before any callback
 * runs.
 */
package app.activity;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 only dismisses. kind 1 runs an optional Runnable after dismissing. Other kinds invoke
 * target as a Function0, which must be non-null.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                {
                    // For kind 0 the target is never read, so callers may pass any object, as
                    // TrialEligibilityConsumer passes its presenter.
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    // The cast runs before dismiss, so a target of another type throws
                    // ClassCastException and the dialog stays open.
                    Runnable action = (Runnable) this.target;
                    dialog.dismiss();
                    if (action != null) {
                        action.run();
                    }
                    return;
                }
            default:
                {
                    Function0 completion = (Function0) this.target;
                    dialog.dismiss();
                    // A null target gets past the cast but throws NullPointerException here, after
                    // the dialog is already dismissed.
                    completion.invoke();
                    return;
                }
        }
    }

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
