/*
 * Abstract base for dialog wrappers, holding the Context they are built with plus a message and
 * callback fields that stay null until assigned.
 */
package app.access;

import android.content.Context;

public abstract class DialogBase {
    public final Context context;
    public CancelListener completeCallback;
    public String message;
    public ActionListener actionListener;
    public BaseCallback tag;

    public interface BaseCallback {
    }

    public interface ActionListener {
        void onAction();
    }

    public DialogBase(Context context) {
        this.context = context;
    }

    public interface CancelListener {
        void onDismiss();
    }
}
