/*
 * Dispatches one Consumer on a type code fixed at construction. Code 1 treats the value as a
 * Bootstrap: it clears the loading flag, pushes the value to Bootstrap.updates and posts a
 * GiftEvent. Every other code logs the value, which must then be a Throwable.
 */
package com.evsanor.dravino.android.newspaperview;

import social.gift.Bootstrap;
import social.gift.GiftEvent;

import app.events.EventBus;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class EventConsumer implements Consumer {
    public static final EventConsumer ERROR_LOGGER = new EventConsumer(0);
    public static final EventConsumer BOOTSTRAP_RECEIVER = new EventConsumer(1);
    public static final EventConsumer FALLBACK_ERROR_LOGGER = new EventConsumer(2);
    public final int type;

    public EventConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                // The cast means a non-Throwable value passed to codes 0 or 2 raises
                // ClassCastException rather than being logged.
                Timber.Forest.e((Throwable) value);
                return;
            case 1: {
                Bootstrap bootstrap = (Bootstrap) value;
                // The loading flag is cleared before the value is published, so subscribers
                // reacting to the update already see isLoading as false.
                Bootstrap.isLoading = false;
                Bootstrap.updates.onNext(bootstrap);
                EventBus.INSTANCE.post(new GiftEvent());
                return;
            }
            default:
                Timber.Forest.e((Throwable) value);
                return;
        }
    }
}
