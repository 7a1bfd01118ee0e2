package commenting;

import app.issue.Article;
import social.gift.ArticleMenuAction;

/** Told when the reader posts a comment on an article of the screen. */
public interface OnCommentListener {
    void onComment(Article issue, ArticleMenuAction comment);
}
