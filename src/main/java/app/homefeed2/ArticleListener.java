/*
 * Callback through which a listener is told about one changed article.
 */
package app.homefeed2;

import app.issue.Article;

public interface ArticleListener {
    void onArticleChanged(Article article);
}
