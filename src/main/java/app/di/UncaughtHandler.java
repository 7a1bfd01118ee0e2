/*
 * An uncaught-exception handler that restores the handler it wraps, logs the crash, and then
 * passes it on to the thread's group.
 */
package app.di;

import java.util.Objects;

import logging.Log2;

public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtHandler(final Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Restored first, so later uncaught exceptions in threads without their own handler go to
        // the saved handler rather than back here.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        Log2.tree.error(ex, "UncaughtException", new Object[0]);
        try {
            ThreadGroup group = thread.getThreadGroup();
            Objects.requireNonNull(group);
            group.uncaughtException(thread, ex); // hand over to the thread group
        } catch (Exception lue) {
            Log2.tree.error(lue, "UncaughtException", new Object[0]);
        }
    }
}
