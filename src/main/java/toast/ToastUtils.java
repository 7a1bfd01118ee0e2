package toast;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts for a screen's views.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /**
     * Shows the text the view currently displays (for the order screen: the balance left after an
     * order) as a short toast. Nothing is shown for a missing view or an empty text.
     */
    public static void show(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        CharSequence text = ((TextView) view).getText();
        if (text == null || text.length() == 0 || view.getVisibility() != View.VISIBLE) {
            return;
        }
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
