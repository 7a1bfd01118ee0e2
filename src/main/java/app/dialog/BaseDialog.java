package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A plain themed dialog without a title bar; subclasses call initWindow() in their constructor,
 * before any content is set.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Drops the title bar, so the content fills the dialog window. */
    public final void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
