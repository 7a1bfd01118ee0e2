package io.jalbetix.androidsdk.navigator;

/**
 * Settings applied to all pages (Navigator.setViewSettings / getViewSettings). Null fields are
 * left as they are on the JS side.
 */
public class ViewSettings {
    public ReadingMode readingMode;
    public Double fontSize;
    public SpreadMode spreadMode;

    public ViewSettings() {
    }

    public ViewSettings(ReadingMode readingMode, Double fontSize, SpreadMode spreadMode) {
        this.readingMode = readingMode;
        this.fontSize = fontSize;
        this.spreadMode = spreadMode;
    }

    public ReadingMode getReadingMode() {
        return readingMode;
    }

    public Double getFontSize() {
        return fontSize;
    }

    public SpreadMode getSpreadMode() {
        return spreadMode;
    }
}
