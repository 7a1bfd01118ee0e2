package app.ralritia;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import app.di.AppContainer;

/**
 * Makes links in a text view clickable and opens them through the app's navigation controller
 * (in-app browser or matching screen) rather than by a bare ACTION_VIEW intent.
 */
public final class LinkMovementHelper {
    public static final LinkMovementHelper instance = new LinkMovementHelper();

    private LinkMovementHelper() {
    }

    /** A movement method for one text view; tapping a link opens it from the given context. */
    public MovementMethod createMovementMethod(final Context context) {
        return new LinkMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return super.onTouchEvent(widget, buffer, event);
                }
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout == null) {
                    return super.onTouchEvent(widget, buffer, event);
                }
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
                if (links.length == 0) {
                    return super.onTouchEvent(widget, buffer, event);
                }
                AppContainer.getExistingInstance().getNavigationController().openUrl(context, links[0].getURL());
                return true;
            }
        };
    }
}
