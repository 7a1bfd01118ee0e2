package templates;

import java.util.Map;

/** Fills the {name} placeholders of a text template. */
public final class TemplateFormatter {

    private TemplateFormatter() {
    }

    /**
     * Replaces every occurrence of each key of values (the placeholder with its braces) by its
     * value; a null value counts as empty text. A null template gives null.
     */
    public static String format(String template, Map<String, String> values) {
        if (template == null) {
            return null;
        }
        String result = template;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String value = entry.getValue();
            result = result.replace(entry.getKey(), value != null ? value : "");
        }
        return result;
    }
}
