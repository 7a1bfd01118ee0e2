/*
 * Process-wide flag, initially false, that callers may change atomically.
 */
package app.handlers2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Flags {
    public static final AtomicBoolean isRunning = new AtomicBoolean(false);
}
