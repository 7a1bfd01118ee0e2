package app.language;

/**
 * Languages a text can be shown in (the issue's own language and its translations).
 */
public final class LanguageOptions {
    private LanguageOptions() {
    }

    /**
     * One language: its code (as sent to the server, e.g. "de"), its readable name and an optional
     * note shown with it.
     */
    public static final class Option {
        public final String code;
        public final String name;
        public final String note;

        public Option(String code, String name, String note) {
            this.code = code;
            this.name = name;
            this.note = note;
        }
    }
}
