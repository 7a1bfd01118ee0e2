/*
 * Stateless RxJava Action whose run does nothing, so the single INSTANCE can be shared.
 */
package com.evsanor.dravino.android.newspaperview;

import io.reactivex.functions.Action;

public final class NoOpRunnable implements Action {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
