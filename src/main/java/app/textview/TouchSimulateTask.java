/*
 * Runnable with two jobs chosen by kind. For 0 it parses a count from the bridge's data map and
 * reports it to the dialog listener. For any other kind it simulates a tap at the centre of a
 * video web view by sending a down event and then an up event to the parent.
 */
package app.textview;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.evsanor.dravino.android.view.VideoWebView;

import java.util.Map;

public final class TouchSimulateTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TouchSimulateTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                TextViewDialog.JsBridge iframeTouched = (TextViewDialog.JsBridge) first;
                Map<Object, Object> data = (Map<Object, Object>) second;
                // count arrives as a string, and a missing or non-numeric value makes parseInt
                // throw NumberFormatException.
                iframeTouched.dialog.listener.onCountChanged((String) data.get("artid"),
                        Integer.parseInt((String) data.get("count")));
                break;
            }
            default: {
                VideoWebView webView = (VideoWebView) first;
                ViewGroup parent = (ViewGroup) second;
                MotionEvent motionEvent;

                final int TOUCH_DOWN_DELAY = 100;
                final int TOUCH_UP_DELAY = 100;
                int duration = TOUCH_UP_DELAY * 3;
                // create a touch down event
                long downTime = SystemClock.uptimeMillis();
                long eventTime = downTime + TOUCH_DOWN_DELAY;
                ViewGroup.MarginLayoutParams params = webView.mViewParams;
                // The tap point is the centre of the view's margin box, so leftMargin 20 and width
                // 200 give x = 120.
                int x = params.leftMargin + params.width / 2;
                int y = params.topMargin + params.height / 2;
                // The down event is stamped 100 ms after the current uptime and the up event at
                // 300 ms, so the press lasts about 200 ms.
                motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0);

                parent.dispatchTouchEvent(motionEvent);

                // create a touch up event right after the touch down event
                motionEvent = MotionEvent.obtain(eventTime + 1, downTime + duration, MotionEvent.ACTION_UP, x, y, 0);
                parent.dispatchTouchEvent(motionEvent);
                break;
            }
        }
    }
}
