package listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores repeated taps: a click within 500 ms of the last handled one is
 * dropped. Subclasses handle the click in handleClick.
 */
public abstract class ClickListenerBase implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime;

    public abstract void handleClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        handleClick(view);
    }
}
