package color;

import java.util.ArrayList;
import java.util.List;

/** Reads a color list written as text, e.g. "#FFFFFF" or "#FFFFFF,#000000". */
public final class ColorListParser {

    private ColorListParser() {
    }

    /** The colors in order, trimmed; empty entries are skipped. */
    public static List<String> parse(String value) {
        List<String> colors = new ArrayList<>();
        for (String part : value.split(",")) {
            String color = part.trim();
            if (!color.isEmpty()) {
                colors.add(color);
            }
        }
        return colors;
    }
}
