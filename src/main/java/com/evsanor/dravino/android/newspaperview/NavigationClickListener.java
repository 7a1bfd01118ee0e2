/*
 * Posts an IdleTimeoutActivity.InteractionEvent on the event bus for every click. The listener
 * holds no state, so the single INSTANCE can be attached to any number of views.
 */
package com.evsanor.dravino.android.newspaperview;

import android.view.View;

import app.handlers2.IdleTimeoutActivity;

import app.events.EventBus;

public final class NavigationClickListener implements View.OnClickListener {
    public static final NavigationClickListener INSTANCE = new NavigationClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.INSTANCE.post(new IdleTimeoutActivity.InteractionEvent());
    }
}
