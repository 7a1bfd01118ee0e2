package app.access;

/**
 * Options of an order placed from the order screen. Options.Key names each option the screen can
 * set (the subscribe and include-supplements switches, and the download flags of downloadIssue).
 */
public final class OrderState {
    private OrderState() {
    }

    public static final class Options {
        private Options() {
        }

        public enum Key {
            SUBSCRIBE,
            INCLUDE_SUPPLEMENTS,
            EXCLUDE_ADS,
            INCLUDE_AUDIO
        }
    }
}
