package com.evsanor.dravino.android.newspaperview;

/**
 * A shared stateless instance for places that need an action with no effect.
 */
public final class NoOpRunnable implements iq.a_2 {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
