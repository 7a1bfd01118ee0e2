/*
 * Single-method callback that takes an ArticleInfo and answers with a boolean.
 */
package app.player;

import reader.state.ArticleInfo;

public interface PlayerEventFilter {
    boolean onEvent(ArticleInfo articleInfo);
}
