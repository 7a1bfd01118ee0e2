package io.jalbetix.androidsdk.navigator;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

/**
 * Moshi adapter for the enums of {@link ViewSettings}: they travel as their JS strings.
 */
public class ViewSettingsAdapter {
    @ToJson
    String readingModeToJson(ReadingMode mode) {
        return mode.getString();
    }

    @FromJson
    ReadingMode readingModeFromJson(String value) {
        return ReadingMode.fromString(value);
    }

    @ToJson
    String spreadModeToJson(SpreadMode mode) {
        return mode.getString();
    }

    @FromJson
    SpreadMode spreadModeFromJson(String value) {
        return SpreadMode.fromString(value);
    }
}
