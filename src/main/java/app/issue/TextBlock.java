/*
 * Piece of article text with its page rectangles, a kind code and inline markups, built from JSON
 * either as a bare string or as an object with text, role and markup entries. TextRectParser wires
 * SAX listeners on a parent element and exposes the block they share, returning it only when it
 * has text or rects. Formatting maps the integer codes found in markup JSON to named styles.
 */
package app.issue;

import android.sax.Element;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.json.JsonUtils;

public final class TextBlock {
    public String text;
    public final ArrayList<PageRect> items = new ArrayList<>();
    /**
     * Codes set in this class: 0 by default, 1 for an annotation role or quote markup, 2 for a
     * title or paratitle role, 3 for HTML markup.
     */
    public int kind = 0;
    public ArrayList<Markup> markups = new ArrayList<>();

    public TextBlock() {
    }

    public TextBlock(String text) {
        this.text = text;
    }

    public TextBlock(JsonElement element) {
        if (element.isJsonPrimitive()) {
            this.text = element.getAsString();
        } else if (element.isJsonObject()) {
            JsonObject json = element.getAsJsonObject();
            this.text = JsonUtils.getString(json, "", "Text", "text");

            // Markups are read only inside the role branch, so an object without a role keeps kind
            // 0 and no markups.
            String role = JsonUtils.getString(json, null, "Role", "type");
            if (role != null) {
                switch (role) {
                    case "title":
                    case "paratitle":
                        this.kind = 2;
                        break;
                    case "annotation":
                        this.kind = 1;
                }

                JsonArray markupsJson = null;
                // "markups" is tried before "Markups", and the first key that yields an array
                // wins.
                for (String key : new String[]{"markups", "Markups"}) {
                    markupsJson = JsonUtils.getArray(json, key);
                    if (markupsJson != null) {
                        break;
                    }
                }

                if (markupsJson != null) {
                    for (JsonElement jElement : markupsJson) {
                        if (jElement.isJsonObject()) {
                            Markup markup = new Markup(jElement);

                            // Bold, italic, link, uppercase and lowercase markups are dropped when
                            // start is not below end, e.g. bold from 5 to 5; other codes such as
                            // quote or HTML are kept even for an empty range.
                            final boolean isKnownFormatting = markup.formatting == Formatting.BOLD
                                    || markup.formatting == Formatting.ITALIC
                                    || markup.formatting == Formatting.LINK
                                    || markup.formatting == Formatting.UPPERCASE
                                    || markup.formatting == Formatting.LOWERCASE;
                            final boolean isStyledRange = markup.startIndex < markup.endIndex;

                            // inline formatting is only kept for a non-empty range
                            if (!isKnownFormatting || isStyledRange) {
                                this.markups.add(markup);
                                // Quote and HTML markups override kind, so the last such markup
                                // wins over the role and over earlier markups.
                                if (markup.formatting == Formatting.QUOTE) {
                                    this.kind = 1;
                                } else if (markup.formatting == Formatting.HTML) {
                                    this.kind = 3;
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * True when the block is empty, with no text and no rects.
     */
    public final boolean getBlock() {
        return TextUtils.isEmpty(text) && items.size() == 0;
    }

    @Override
    public final String toString() {
        return text;
    }

    public static final class TextRectParser {

        public TextBlock block;

        /**
         * The listeners for the parent's start and for the text of each text and rect child all
         * receive this parser, so they share its block field.
         */
        public TextRectParser(Element parentElement) {
            parentElement.setStartElementListener(new NewHolderStartListener(this));
            parentElement.getChild("text").setEndTextElementListener(new ElementEndListener(this, 0));
            parentElement.getChild("rect").setEndTextElementListener(new TextEndListener(this, 0));
        }

        /**
         * Empty blocks come back as null, as does a parser that never received a block.
         */
        public final TextBlock getBlock() {
            return block != null && !block.getBlock() ? block : null;
        }
    }

    public enum Formatting {
        UNDEFINED(0),
        BOLD(1),
        ITALIC(2),
        LINK(3),
        QUOTE(4),
        UPPERCASE(5),
        LOWERCASE(6),
        HTML(7);

        public final int value;

        Formatting(int value) {
            this.value = value;
        }

        /**
         * Linear search over the codes: 4 gives QUOTE and any unknown code such as 9 gives
         * UNDEFINED, never null.
         */
        public static Formatting valueOf(int value) {
            for (Formatting formatting : Formatting.values()) {
                if (formatting.value == value) {
                    return formatting;
                }
            }
            return UNDEFINED;
        }
    }

    public static final class Markup {
        public final Formatting formatting;
        public final int startIndex;
        public final int endIndex;
        public final String href;
        public final String html;

        /**
         * Start, end and formatting default to 0, i.e. UNDEFINED, when absent; href and html stay
         * null unless an attributes object is present.
         */
        public Markup(JsonElement element) {
            this.startIndex = JsonUtils.getInt(element, "start", 0);
            this.endIndex = JsonUtils.getInt(element, "end", 0);
            this.formatting = Formatting.valueOf(JsonUtils.getInt(element, "formatting", 0));

            JsonObject attrs = JsonUtils.getObject(element, "attributes");
            if (attrs != null) {
                href = JsonUtils.getString(attrs, "href");
                html = JsonUtils.getString(attrs, "html");
                JsonUtils.getNumber(attrs, "width");
                JsonUtils.getNumber(attrs, "height");
            } else {
                href = null;
                html = null;
            }
        }
    }
}
