package app.catalog4;

/**
 * A catalog language with the number of titles the current filter finds for it, and the language
 * code form the servers expect.
 */
public class LanguageFilter {
    public final String name;
    public final int count;

    public LanguageFilter(String name, int count) {
        this.name = name;
        this.count = count;
    }

    /**
     * Maps the legacy codes that java.util.Locale still reports (iw, in, ji) to their current ISO
     * 639 forms (he, id, yi); any other code is returned as given.
     */
    public static String normalize(String language) {
        if (language == null) {
            return null;
        }
        switch (language) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            default:
                return language;
        }
    }
}
