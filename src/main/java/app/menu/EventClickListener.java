/*
 * Shared stateless click listener whose only effect is to post a new
 * IdleTimeoutActivity.ActivityEvent on the EventBus singleton for every click.
 */
package app.menu;

import android.view.View;

import app.events.EventBus;
import app.handlers2.IdleTimeoutActivity;

public final class EventClickListener implements View.OnClickListener {
    public static final EventClickListener INSTANCE = new EventClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.INSTANCE.post(new IdleTimeoutActivity.ActivityEvent());
    }
}
