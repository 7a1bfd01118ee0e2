/*
 * Replaces, inside a replaceAll pass, any article whose display title equals the held article's
 * short title with the held article; every other article passes through unchanged.
 */
package app.homefeed2;

import app.issue.Article;

import java.util.function.UnaryOperator;

public final class ArticleReplacer implements UnaryOperator<Article> {
    public final Article article;

    public ArticleReplacer(Article article) {
        this.article = article;
    }

    @Override
    public Article apply(Article candidate) {
        return candidate.getDisplayTitle().equals(article.shortTitle) ? article : candidate;
    }
}
