/*
 * Supplies the ReadingMode value a menu takes its settings from.
 */
package app.ui.articleactions;

import app.reader.actions.ReadingMode;

public interface MenuSettingsProvider {
    ReadingMode getSettings();
}
