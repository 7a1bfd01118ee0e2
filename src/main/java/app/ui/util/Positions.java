package app.ui.util;

/** Positions given as a major index and a minor index within it (see PositionComparator). */
public final class Positions {
    public static final int defaultValue = 0;

    private Positions() {
    }

    public static final class Position {
        public final int major;
        public final int minor;

        public Position(int major, int minor) {
            this.major = major;
            this.minor = minor;
        }
    }
}
