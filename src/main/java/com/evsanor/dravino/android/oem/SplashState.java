/*
 * Kinds of splash outcome posted to a LiveData; Authorized, Message and Toggle carry values, the
 * rest are plain markers, and every instance has a mutable active flag.
 */
package com.evsanor.dravino.android.oem;

public abstract class SplashState {
    public boolean active;

    public static final class Closed extends SplashState {
    }

    public static final class Dismissed extends SplashState {
    }

    public static final class Hidden extends SplashState {
    }

    /** The user skipped the splash result screen. */
    public static final class Skipped extends SplashState {
    }

    public static final class Toggle extends SplashState {
        public final boolean enabled;

        public Toggle(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class Authorized extends SplashState {
        public final long timestamp;
        public final boolean visible;
        public final boolean forced;

        /**
         * SplashViewModel passes the subscription's expired flag as visible and a day count, not a
         * clock time, as timestamp.
         */
        public Authorized(boolean visible, long timestamp, boolean forced) {
            this.visible = visible;
            this.timestamp = timestamp;
            this.forced = forced;
        }
    }

    public static final class Message extends SplashState {
        public final String text;

        public Message(String text) {
            this.text = text;
        }
    }

    public static final class Shown extends SplashState {
    }
}
