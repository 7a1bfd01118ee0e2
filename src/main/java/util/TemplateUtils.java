package util;

import java.util.Map;

/**
 * Fills a text template: every occurrence of each key (such as "{price}") is replaced by its value.
 */
public final class TemplateUtils {
    private TemplateUtils() {
    }

    public static String apply(String template, Map<String, String> vars) {
        if (template == null) {
            return null;
        }
        String result = template;
        for (Map.Entry<String, String> entry : vars.entrySet()) {
            String value = entry.getValue();
            result = result.replace(entry.getKey(), value != null ? value : "");
        }
        return result;
    }
}
