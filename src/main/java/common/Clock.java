package common;

/**
 * The page technology codes built into the Compass tracker. A custom code must be greater than
 * 100; App configures the tracker with the built-in code 11.
 */
public final class Clock {
    public static final int[] values = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    private Clock() {
    }
}
