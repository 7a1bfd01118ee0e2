package d8;

import app.player.PlayerEventFilter;

import reader.state.ArticleInfo;

/**
 * Filters a presenter starts with, before a player view model takes over.
 */
public final class PlayerEventFilters {
    /**
     * Lets every article through.
     */
    public static final PlayerEventFilter DEFAULT = new PlayerEventFilter() {
        @Override
        public boolean onEvent(ArticleInfo articleInfo) {
            return true;
        }
    };

    private PlayerEventFilters() {
    }
}
