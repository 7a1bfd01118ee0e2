package history;

import android.content.SharedPreferences;

import app.di.AppContainer;

/**
 * Titles of the documents the user opened most recently, by their position in the recent list.
 * The titles are kept in the user settings, so they survive a restart.
 */
public final class RecentDocuments {
    private static final String TITLE_KEY = "recent_document_title_";

    private SharedPreferences preferences() {
        return AppContainer.getExistingInstance().getUserSettings().preferences;
    }

    /** Stores the title of the recent document at listIndex. */
    public final void updateTitle(int listIndex, String title) {
        preferences().edit().putString(TITLE_KEY + listIndex, title).apply();
    }

    /** The stored title of the recent document at listIndex, or null. */
    public final String getTitle(int listIndex) {
        return preferences().getString(TITLE_KEY + listIndex, null);
    }
}
