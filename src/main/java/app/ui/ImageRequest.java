package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ListPopupWindow;

/**
 * A drop-down menu popup: a list of items shown under an anchor view. Callers fill in the
 * adapter and {@link #anchorView}, then call {@link #show()}.
 */
public final class ImageRequest extends ListPopupWindow {
    /** The view the popup drops down from; taken when the popup is shown. */
    public View anchorView;

    public ImageRequest(Context context) {
        super(context);
        setModal(true);
    }

    public static ImageRequest create(Context context) {
        return new ImageRequest(context);
    }

    @Override
    public void show() {
        if (anchorView != null) {
            setAnchorView(anchorView);
        }
        super.show();
    }
}
