/*
 * Reads a localized text from JSON into an insertion-ordered map and writes it back. A map that
 * holds only the empty code is collapsed into a bare string, so a plain string comes back out
 * unchanged.
 */
package io.jalbetix.androidsdk.publication;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Moshi adapter for {@link LocalizedString}: a plain string, or an object of language code to
 * text. A text with only a plain string is written back as a string.
 */
public class LocalizedStringAdapter {
    @FromJson
    LocalizedString fromJson(JsonReader reader) throws IOException {
        Map<String, String> translations = new LinkedHashMap<>();
        // A JSON null gives a null LocalizedString rather than an empty one, and the map made
        // above is dropped.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        if (reader.peek() == JsonReader.Token.STRING) {
            translations.put("", reader.nextString());
        } else {
            // Any other token is read as an object, and each value is read with nextString, so a
            // nested object or array there throws.
            reader.beginObject();
            while (reader.hasNext()) {
                translations.put(reader.nextName(), reader.nextString());
            }
            reader.endObject();
        }
        return new LocalizedString(translations);
    }

    @ToJson
    void toJson(JsonWriter writer, LocalizedString value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // {"": "Hi"} is written as "Hi", while {"": "Hi", "fr": "Salut"} stays an object.
        if (value.translations.size() == 1 && value.translations.containsKey("")) {
            writer.value(value.translations.get(""));
            return;
        }
        writer.beginObject();
        for (Map.Entry<String, String> entry : value.translations.entrySet()) {
            writer.name(entry.getKey()).value(entry.getValue());
        }
        writer.endObject();
    }
}
